/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: only the members this
 * app calls, and no ad ever loads or shows.
 */
package com.google.android.gms.ads;

public class AdListener {
    /** Told when an interstitial closes; with no ad shown, it never is. */
    public void onAdClosed() {
    }
}
