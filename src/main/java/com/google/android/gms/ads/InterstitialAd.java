/*
 * Forwards every interstitial ad call to the single delegate kept in field a, which holds the
 * listener, ad unit id, loading and showing state. The constructor builds the delegate from the
 * context, and Preconditions throws if that context is null.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.h.d;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.Upa;
import com.google.android.gms.internal.ads._na;

public final class InterstitialAd {
    private final Upa a;

    public InterstitialAd(Context context) {
        this.a = new Upa(context);
        Preconditions.checkNotNull(context, "Context cannot be null");
    }

    public final Bundle a() {
        return this.a.a();
    }

    /**
     * A non-null listener goes to the first overload. If it is also an instance of _na, it is
     * passed again through the _na overload. A null listener sends null to both.
     */
    public final void setAdListener(AdListener c) {
        this.a.a(c);
        if (c == null || !(c instanceof _na)) {
            if (c == null) {
                this.a.a((_na) null);
                return;
            }
            return;
        }
        this.a.a((_na) c);
    }

    public final void loadAd(AdRequest eVar) {
        // Passes the value returned by eVar.a(), not the request itself; a null request throws
        // NullPointerException.
        this.a.a(eVar.a());
    }

    public final void a(com.google.android.gms.ads.h.a_2 aVar) {
        this.a.a(aVar);
    }

    public final void a(d dVar) {
        this.a.a(dVar);
    }

    public final void setAdUnitId(String str) {
        this.a.a(str);
    }

    public final void a(boolean z) {
        this.a.a(z);
    }

    // Always passes true, whatever the argument.
    public final void b(boolean z) {
        this.a.b(true);
    }

    /**
     * Reports the delegate's state; it does not start a load.
     */
    public final boolean isLoaded() {
        return this.a.b();
    }

    public final void show() {
        this.a.c();
    }
}
