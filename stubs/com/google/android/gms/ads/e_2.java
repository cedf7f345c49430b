/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: only the members this
 * app calls, and no ad ever loads or shows.
 */
package com.google.android.gms.ads;

public class e_2 {

    public static class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }

    public e_2 a() {
        return this;
    }
}
