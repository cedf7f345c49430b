package com.belsalia.screentextcopyclipboard;

import android.content.Intent;
import android.view.View;

class FavouriteOpenListener implements View.OnClickListener{

    final  MainActivity mainActivity;
    FavouriteOpenListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        Intent txtIntent = new Intent(mainActivity, MySavedTextActivity.class);
        // The "languages" extra is "favourite" here and "history" in HistoryOpenListener.
        txtIntent.putExtra("languages", "favourite");
        mainActivity.startActivity(txtIntent);

        // The ad shows only when one is loaded, after the list activity starts.
        if (mainActivity.interstitialAd.isLoaded()) {
            mainActivity.interstitialAd.show();
        }
    }
}
