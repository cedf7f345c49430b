package com.belsalia.screentextcopyclipboard;

import android.content.Intent;
import android.view.View;

class HistoryOpenListener implements View.OnClickListener{
    final MainActivity mainActivity;
    HistoryOpenListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        Intent txtIntent = new Intent(mainActivity, MySavedTextActivity.class);
        // The "languages" extra is "history" here and "favourite" in FavouriteOpenListener.
        txtIntent.putExtra("languages", "history");
        mainActivity.startActivity(txtIntent);

        // The ad shows only when one is loaded, after the list activity starts.
        if (mainActivity.interstitialAd.isLoaded()) {
            mainActivity.interstitialAd.show();
        }
    }
}
