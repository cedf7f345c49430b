package com.belsalia.screentextcopyclipboard;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class MainAdListener extends AdListener{

    final MainActivity mainActivity;
    MainAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Each closed interstitial hands interstitialAd a newly built AdRequest.
     */
    @Override
    public void onAdClosed() {
        mainActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
