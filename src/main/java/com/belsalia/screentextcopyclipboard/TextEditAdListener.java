package com.belsalia.screentextcopyclipboard;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class TextEditAdListener extends AdListener{

    final TextEditActivity textEditActivity;
    TextEditAdListener(TextEditActivity textEditActivity) {
        this.textEditActivity = textEditActivity;
    }

    /**
     * Each closed interstitial hands interstitialAd a newly built AdRequest.
     */
    @Override
    public void onAdClosed() {
        textEditActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
