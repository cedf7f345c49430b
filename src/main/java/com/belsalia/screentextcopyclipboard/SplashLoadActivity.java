/*
 * Splash screen that starts loading an interstitial ad, animates a progress bar and, after three
 * seconds, opens the main screen. ProgressTickRunnable reads and writes the progress, progressBar,
 * handler and progressInterval fields. MainOpenRunnable opens MainActivity and shows the
 * interstitial if it has loaded by then.
 */
package com.belsalia.screentextcopyclipboard;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SplashLoadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_load);
        MobileAds.initialize(this, getString(R.string.ads_app));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new SplashAdListener(SplashLoadActivity.this));
        this.progressBar = findViewById(R.id.roundeprogress);
        this.progressBar.setMax(100);
        // At 3.8 per 100 ms tick, the 27th tick at 2700 ms would give 102.6, which the bar limits
        // to its max of 100 before the 3000 ms hand-off.
        this.handler.postDelayed(new ProgressTickRunnable(this), this.progressInterval);
        new Handler().postDelayed(new MainOpenRunnable(this), 3000);
    }

    InterstitialAd interstitialAd;
    ProgressBar progressBar;
    float progress = 0;
    /**
     * The ticker reposts itself on this handler, while the hand-off at the end of onCreate uses a
     * separate Handler.
     */
    Handler handler = new Handler();
    int progressInterval = 100;
}
