/*
 * Requests a new interstitial ad for the screen-text activity each time one is closed, so another
 * is ready for the next showing.
 */
package com.belsalia.screentextcopyclipboard;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class InterstitialAdListener extends AdListener {
    final ScreenTextCopyActivity activity;

    InterstitialAdListener(final ScreenTextCopyActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Load the next interstitial.
        this.activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
