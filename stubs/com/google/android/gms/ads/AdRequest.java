/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: only the members this
 * app calls, and no ad ever loads or shows.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    public AdRequest a() {
        return this;
    }
}
