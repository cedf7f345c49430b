package com.belsalia.screentextcopyclipboard;

import android.view.View;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class FavoriteClickListener implements View.OnClickListener{

    final TextEditActivity textEditActivity;
    FavoriteClickListener(TextEditActivity textEditActivity) {
        this.textEditActivity = textEditActivity;
    }

    @Override
    public void onClick(View view) {
        // Saving happens only in history mode and only once per activity, since favouriteAdded is
        // never cleared here.
        if (MySavedTextActivity.isHistoryMode) {
            if (!textEditActivity.favouriteAdded) {
                // Set before the save so a second click cannot add a duplicate entry.
                textEditActivity.favouriteAdded = true;
                textEditActivity.favouriteImage.setImageResource(R.mipmap.favorite_press);
                textEditActivity.database.openFavouriteWritable();
                String hrs = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
                String date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
                // The timestamp reads "dd-MM-yyyy HH:mm:ss", the 24-hour form the list reads back.
                textEditActivity.database.insertFavourite(textEditActivity.textEditor.getText().toString(), date + " " + hrs, "0", "0", "0");
                textEditActivity.database.close();
                Toast.makeText(textEditActivity, "Added To Favourite", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
