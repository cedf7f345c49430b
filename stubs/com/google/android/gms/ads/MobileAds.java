/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: only the members this
 * app calls, and no ad ever loads or shows.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
