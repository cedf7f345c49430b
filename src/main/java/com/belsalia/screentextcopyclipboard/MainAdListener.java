package com.belsalia.screentextcopyclipboard;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class MainAdListener extends AdListener{

    final MainActivity mainActivity;
    MainAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Each call to a() hands interstitialAd a newly built AdRequest.
     */
    @Override
    public void a() {
        mainActivity.interstitialAd.a(new AdRequest.Builder().a());
    }
}
