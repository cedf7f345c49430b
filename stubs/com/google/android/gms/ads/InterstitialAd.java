/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: only the members this
 * app calls, and no ad ever loads or shows.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public void a(AdRequest request) {
    }

    /** Whether an ad is loaded: never. */
    public boolean b() {
        return false;
    }

    public void c() {
    }

    public void show() {
    }
}
