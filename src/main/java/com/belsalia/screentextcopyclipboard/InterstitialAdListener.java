package com.belsalia.screentextcopyclipboard;

import com.google.android.gms.ads.e_2;

class InterstitialAdListener extends com.google.android.gms.ads.c_2 {
    final ScreenTextCopyActivity activity;

    InterstitialAdListener(final ScreenTextCopyActivity activity){
        this.activity = activity;
    }

    @Override
    public void a() {
        // Load the next interstitial.
        this.activity.interstitialAd.a(new e_2.a_2().a());
    }
}
