package com.belsalia.screentextcopyclipboard;

import android.content.Intent;

class MainOpenRunnable implements Runnable {
  MainOpenRunnable(SplashLoadActivity activity) {
    this.activity = activity;
  }
  @Override
  public void run() {
    Intent intent = new Intent(this.activity, MainActivity.class);
    this.activity.startActivity(intent);
    // The splash screen finishes before the interstitial call, so Back never returns to it. The ad
    // shows only when one is loaded.
    this.activity.finish();
    if(this.activity.interstitialAd.isLoaded()) {
      this.activity.interstitialAd.show();
    }
  }
  final SplashLoadActivity activity;
}
