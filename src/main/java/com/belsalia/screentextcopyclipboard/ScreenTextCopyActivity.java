package com.belsalia.screentextcopyclipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belsalia.screentextcopyclipboard.Commonutils.PreferenceUtils;
import com.belsalia.screentextcopyclipboard.Service.CopyService;
import com.belsalia.screentextcopyclipboard.TextCopyUtil.SelectableText;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

/**
 * Shows the texts CopyService read from the app on screen as boxes at their places, over that
 * app. The bar below copies, edits or clears the selected texts.
 */
public class ScreenTextCopyActivity extends AppCompatActivity {

    /**
     * Told when a box is tapped (toggled) or long-pressed (added or removed, then shown).
     */
    public interface SelectionCallback {
        void onSelectionAdded(SelectableText selectableText, boolean addSelectable);

        void onSelectionToggled(SelectableText selectableText, boolean selected);
    }

    final ArrayList<SelectableText> selectedTexts = new ArrayList<>();
    final SelectionCallback selectionCallback = new SelectionListener(this);
    FrameLayout boxLayout;
    TextView selectedTextView;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_text_copy);
        MobileAds.initialize(this, getString(R.string.ads_app));
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.ads_interstitial));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new InterstitialAdListener(this));
        boxLayout = findViewById(R.id.box_layout);
        selectedTextView = findViewById(R.id.selected_text);
        findViewById(R.id.copy_btn).setOnClickListener(new CopyClickListener(this));
        findViewById(R.id.copy_close_btn).setOnClickListener(new CopyAndFinishClickListener(this));
        findViewById(R.id.ok_btn).setOnClickListener(new CheckSelectionClickListener(this));
        findViewById(R.id.clear_btn).setOnClickListener(new ClearSelectionClickListener(this));
        findViewById(R.id.close_btn).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.refresh_btn).setOnClickListener(new RefreshClickListener(this));
        findViewById(R.id.reset_btn).setOnClickListener(new ResetClickListener(this));
        findViewById(R.id.edit_btn).setOnClickListener(new TextSelectClickListener(this));
        findViewById(R.id.open_btn).setOnClickListener(new OpenClickListener(this));
        findViewById(R.id.toggle_btn).setOnClickListener(new ToggleClickListener(this));
        loadScreenInUiThread(false);
    }

    /**
     * The selected texts in screen order, joined by separator; null joins them one a line.
     */
    String getSelectedText(String separator) {
        StringBuilder text = new StringBuilder();
        for (SelectableText selectableText : TextCopyUtil.lastReading) {
            if (selectedTexts.contains(selectableText)) {
                if (text.length() > 0) {
                    text.append(separator == null ? "\n" : separator);
                }
                text.append(selectableText.text);
            }
        }
        return text.toString();
    }

    /**
     * Puts the selected texts on the clipboard under label; null gives the app's name.
     */
    void copySelectedText(String label) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label == null ? getString(R.string.app_name) : label,
                getSelectedText(null)));
        Toast.makeText(this, "Text Copied", Toast.LENGTH_SHORT).show();
    }

    void onTextSelected() {
        selectedTextView.setText(getSelectedText(null));
    }

    /**
     * The text of view; null reads the bar's text view.
     */
    String getTextFromView(TextView view) {
        return (view == null ? selectedTextView : view).getText().toString();
    }

    void updateSelectionViews() {
        for (SelectableText selectableText : TextCopyUtil.lastReading) {
            selectableText.setSelected(selectedTexts.contains(selectableText));
        }
    }

    void refreshSelection() {
        updateSelectionViews();
        selectedTextView.setText("");
    }

    /**
     * Has CopyService read the app window under this screen again, and shows the new reading.
     */
    void refresh() {
        if (CopyService.instance != null && CopyService.instance.readScreen()) {
            loadScreenInUiThread(false);
        }
    }

    /**
     * Rebuilds the boxes from the last reading, on the UI thread. Unless keepSelection is true,
     * nothing stays selected. The boxes are placed from box_layout's own place on screen, known
     * once it is laid out.
     */
    void loadScreenInUiThread(boolean keepSelection) {
        boxLayout.post(() -> {
            int[] origin = new int[2];
            boxLayout.getLocationOnScreen(origin);
            boxLayout.removeAllViews();
            if (!keepSelection) {
                selectedTexts.clear();
            }
            for (SelectableText selectableText : TextCopyUtil.lastReading) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        selectableText.bounds.width(), selectableText.bounds.height());
                params.leftMargin = selectableText.bounds.left - origin[0];
                params.topMargin = selectableText.bounds.top - origin[1];
                boxLayout.addView(selectableText.createBox(this, selectionCallback), params);
            }
            updateSelectionViews();
            onTextSelected();
        });
    }

    void handleSelectedText() {
        Intent intent = new Intent(this, TextEditActivity.class);
        intent.putExtra("copiedtext", getTextFromView(null));
        startActivity(intent);
        finish();
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Text that the screen shows only as pictures is read from a screenshot instead.
     */
    void handleOpenClick() {
        startActivity(new Intent(this, ImageCaptureActivity.class));
        finish();
    }

    /**
     * Flips "is_copy_enable" as the main screen's button does, and starts CopyService so that its
     * floating button follows. With finishScreen this screen closes.
     */
    void toggleService(boolean finishScreen) {
        PreferenceUtils.setBoolean("is_copy_enable", !PreferenceUtils.getBoolean("is_copy_enable", false));
        startService(new Intent(this, CopyService.class));
        if (finishScreen) {
            finish();
        }
    }
}
