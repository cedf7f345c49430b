package com.belsalia.screentextcopyclipboard;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class CropAdListener extends AdListener {

    final CropImageActivity cropActivity;
    CropAdListener(CropImageActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    /**
     * Each call to a() hands interstitialAd a newly built AdRequest.
     */
    @Override
    public void a() {
        cropActivity.interstitialAd.a(new AdRequest.Builder().a());
    }
}
