package com.belsalia.screentextcopyclipboard;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class TextEditAdListener extends AdListener{

    final TextEditActivity textEditActivity;
    TextEditAdListener(TextEditActivity textEditActivity) {
        this.textEditActivity = textEditActivity;
    }

    /**
     * Each call to a() hands interstitialAd a newly built AdRequest.
     */
    @Override
    public void a() {
        textEditActivity.interstitialAd.a(new AdRequest.Builder().a());
    }
}
