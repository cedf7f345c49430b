/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: only the members this
 * app calls, and no ad ever loads or shows.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

/** What com.google.android.gms.ads.InterstitialAd hands its calls to: it takes them and loads nothing. */
public class Upa {
    public Upa(Context context) {
    }

    public Bundle a() {
        return new Bundle();
    }

    public void a(Object value) {
    }

    public void b(boolean value) {
    }

    /** Whether an ad is loaded: never. */
    public boolean b() {
        return false;
    }

    public void c() {
    }
}
