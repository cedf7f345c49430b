/*
 * Loads a fresh ad request into the splash activity's interstitial each time a shown ad is closed,
 * so another ad is ready for a later show.
 */
package com.belsalia.screentextcopyclipboard;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class SplashAdListener extends AdListener {
  SplashAdListener(SplashLoadActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onAdClosed() {
    AdRequest adRequest = new AdRequest.Builder().build();
    this.activity.interstitialAd.loadAd(adRequest);
  }
  final SplashLoadActivity activity;
}
