package com.belsalia.screentextcopyclipboard;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class InterstitialAdListener2 extends AdListener {
  InterstitialAdListener2(SplashLoadActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onAdClosed() {
    AdRequest adRequest = new AdRequest.Builder().build();
    this.activity.interstitialAd.loadAd(adRequest);
  }
  final SplashLoadActivity activity;
}
