/*
 * Lists saved clipboard entries in one of two modes chosen by the "languages" intent extra:
 * "history", in any case, loads rows through getHistory, and any other value through
 * getFavourites. Each query opens ClipboardDatabase, maps every cursor row to a ClipItem, records
 * its id, toggles the empty-state text, and closes the cursor and the database. The resulting list
 * goes into the static ClipboardApplication.items and is shown through SavedTextAdapter, whose
 * rows carry open, delete and share listeners. On restart the activity relaunches itself with the
 * same intent, so the list is read again.
 */
package com.belsalia.screentextcopyclipboard;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belsalia.screentextcopyclipboard.data.ClipboardApplication;
import com.belsalia.screentextcopyclipboard.data.ClipboardDatabase;
import com.belsalia.screentextcopyclipboard.data.ClipItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MySavedTextActivity extends AppCompatActivity {

    private AdView adView;
    ListView listView;
    TextView emptyText, titleText;
    /**
     * Static, so both flags outlive this instance; isHistoryMode is set in onCreate to match the
     * list that gets loaded.
     */
    public static Boolean isHistoryMode = false, isSavedTextOpen = false;
    ClipboardDatabase database;
    /**
     * Collects the _id of every row loaded, appended in row order by both query methods.
     */
    ArrayList<String> idList = new ArrayList<>();

    ClipboardDatabase favouriteDatabase;
    ImageView backButton;

    /**
     * Reads the history rows and makes one list object serve as both the static
     * ClipboardApplication.items and the adapter's data.
     */
    private void loadHistoryList() {
        listView = findViewById(R.id.list);
        ClipboardApplication.items = queryHistory();
        listView.setAdapter(new SavedTextAdapter(MySavedTextActivity.this, ClipboardApplication.items));

    }

    /**
     * Works like loadHistoryList but fills the list from the favourites query.
     */
    private void loadFavouriteList() {
        listView = findViewById(R.id.list);
        ClipboardApplication.items = queryFavourites();
        listView.setAdapter(new SavedTextAdapter(MySavedTextActivity.this, ClipboardApplication.items));
    }

    /**
     * Each row becomes a ClipItem: strlang1 is its text, shown as the title, and strlang2 its date
     * and time. The other columns go to the members of their own names.
     */
    private ArrayList<ClipItem> queryFavourites() {

        String dateTime;
        ArrayList<ClipItem> list = new ArrayList<>();

        // Favourites use their own open call; the query must follow it, and database.close() comes
        // only after the cursor is closed.
        database.openFavouriteReadable();
        Cursor query = database.getFavourites();
        // Positions the cursor on the first row before the loop reads it. When there are no rows,
        // only emptyText is shown. The cursor and the database are closed either way.
        query.moveToFirst();
        if (query.getCount() > 0) {
            emptyText.setVisibility(View.GONE);
            // Runs getCount() times, reading the current row and then advancing, so it stops at
            // the last row.
            for (int i = 0; i < query.getCount(); i++) {


                ClipItem clipItem = new ClipItem();
                // Every column value is trimmed before it is stored on the ClipItem.
                String id = query.getString(query.getColumnIndex("_id")).trim();
                String text = query.getString(query.getColumnIndex("strlang1")).trim();
                dateTime = query.getString(query.getColumnIndex("strlang2")).trim();
                String tagLang1 = query.getString(query.getColumnIndex("taglang1")).trim();
                String tagLang2 = query.getString(query.getColumnIndex("taglang2")).trim();
                String fav = query.getString(query.getColumnIndex("fav")).trim();
                clipItem.setId(id);
                clipItem.setText(text);
                clipItem.setDateTime(dateTime);
                clipItem.setTagLang1(tagLang1);
                clipItem.setTagLang2(tagLang2);
                clipItem.setFav(fav);
                list.add(clipItem);
                // idList receives each id in the same order that list receives its item.
                idList.add(id);
                query.moveToNext();

            }
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
        query.close();
        database.close();
        return list;
    }

    /**
     * Mirrors queryFavourites but reads through openReadable and getHistory; the column mapping,
     * empty-state handling and closing order are the same.
     */
    private ArrayList<ClipItem> queryHistory() {


        String dateTime;
        ArrayList<ClipItem> list = new ArrayList<>();
        database.openReadable();
        Cursor query = database.getHistory();
        query.moveToFirst();
        if (query.getCount() > 0) {
            emptyText.setVisibility(View.GONE);
            for (int i = 0; i < query.getCount(); i++) {
                ClipItem clipItem = new ClipItem();
                String id = query.getString(query.getColumnIndex("_id")).trim();
                String text = query.getString(query.getColumnIndex("strlang1")).trim();
                dateTime = query.getString(query.getColumnIndex("strlang2")).trim();
                String tagLang1 = query.getString(query.getColumnIndex("taglang1")).trim();
                String tagLang2 = query.getString(query.getColumnIndex("taglang2")).trim();
                String fav = query.getString(query.getColumnIndex("fav")).trim();
                clipItem.setId(id);
                clipItem.setText(text);
                clipItem.setDateTime(dateTime);
                clipItem.setTagLang1(tagLang1);
                clipItem.setTagLang2(tagLang2);
                clipItem.setFav(fav);
                list.add(clipItem);
                idList.add(id);
                query.moveToNext();
            }
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
        query.close();
        database.close();
        return list;


    }


    @Override
    protected void onCreate(Bundle savedInstance) {

        super.onCreate(savedInstance);
        setContentView(R.layout.activity_mysavedtext);
        MobileAds.initialize(this, getString(R.string.ads_app));

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        emptyText = findViewById(R.id.txt_no_option);
        titleText = findViewById(R.id.tv_title);
        // One database helper serves both modes; each query opens and closes it.
        database = new ClipboardDatabase(this);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new BackPressListener(MySavedTextActivity.this));

        // Any value other than "history", compared ignoring case, selects the favourites list.
        String mode = getIntent().getStringExtra("languages");
        if (mode.equalsIgnoreCase("history")) {
            isHistoryMode = true;
            titleText.setText("History Text");
            loadHistoryList();
        } else {
            isHistoryMode = false;
            titleText.setText("Favourite Text");
            loadFavouriteList();
        }


    }

    @Override
    public View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, str, context, attributeSet);
    }

    @Override
    public View onCreateView(String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(str, context, attributeSet);
    }

    // Reload the list by restarting the activity without a transition animation
    @Override
    protected void onRestart() {
        super.onRestart();
        finish();
        overridePendingTransition(0, 0);
        // Relaunching with getIntent() keeps the same "languages" extra, so the new instance
        // reloads the same mode from the database.
        startActivity(getIntent());
        overridePendingTransition(0, 0);
    }

    /**
     * Binds each ClipItem to a history_text_item row. getItem returns null and getItemId returns
     * 0, so getView reads row data straight from items by position.
     */
    public class SavedTextAdapter extends BaseAdapter {


        Context context;
        /**
         * Captures the enclosing activity instance, separate from the context passed to the
         * constructor.
         */
        final MySavedTextActivity activity = MySavedTextActivity.this;
        ArrayList<ClipItem> items;

        /**
         * Keeps a reference to the list passed in; the list is not copied.
         */
        public SavedTextAdapter(Context context, ArrayList<ClipItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call, so each row gets fresh views and listeners.
            convertView = inflater.inflate(R.layout.history_text_item, null);

            RelativeLayout layout = convertView.findViewById(R.id.textlayout);
            TextView itemText = convertView.findViewById(R.id.tv_speech_title);
            TextView dateText = convertView.findViewById(R.id.date_txt);
            TextView timeText = convertView.findViewById(R.id.time_txt);

            // The date and time are expected as "<date> <H:mm>" separated by a single space. Part 0
            // is shown as the date.
            dateText.setText(items.get(i).getDateTime().split(" ")[0]);

            try {
                // Reformats 24-hour time to 12-hour. "14:05" becomes "2:05 PM" and "12:30" becomes
                // "12:30 PM". On ParseException the time view keeps its layout text.
                Date time = new SimpleDateFormat("H:mm").parse(items.get(i).getDateTime().split(" ")[1]);
                timeText.setText(new SimpleDateFormat("h:mm a").format(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            ImageView deleteButton = convertView.findViewById(R.id.delete_text);
            ImageView shareButton = convertView.findViewById(R.id.share_text);


            itemText.setText(items.get(i).getText());
            // Each listener receives the adapter and row position i; SavedTextClickListener also
            // receives this row's text view.
            layout.setOnClickListener(new SavedTextClickListener(this, itemText, i));
            deleteButton.setOnClickListener(new DeleteClickListener(this, i));
            shareButton.setOnClickListener(new ShareClickListener(this, i));
            return convertView;

        }
    }
}
