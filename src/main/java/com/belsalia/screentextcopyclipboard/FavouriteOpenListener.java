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

        // c() is called only when b() returns true, after the list activity starts.
        if (mainActivity.interstitialAd.b()) {
            mainActivity.interstitialAd.c();
        }
    }
}
