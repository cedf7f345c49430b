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

        // c() is called only when b() returns true, after the list activity starts.
        if (mainActivity.interstitialAd.b()) {
            mainActivity.interstitialAd.c();
        }
    }
}
