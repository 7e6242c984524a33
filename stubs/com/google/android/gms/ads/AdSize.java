// Stand-in for the Google Mobile Ads banner size (com.google.android.gms.ads.AdSize); only the
// field `a` the app names (its banner size) exists. The ad service is not rebuilt.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize a = new AdSize();

    private AdSize() {
    }
}
