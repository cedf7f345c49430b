package com.belsalia.screentextcopyclipboard;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class CropAdListener extends AdListener {

    final CropImageActivity cropActivity;
    CropAdListener(CropImageActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    /**
     * Each closed interstitial hands interstitialAd a newly built AdRequest.
     */
    @Override
    public void onAdClosed() {
        cropActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
