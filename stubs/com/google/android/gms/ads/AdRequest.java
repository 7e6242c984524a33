// Stand-in for the Google Mobile Ads request (com.google.android.gms.ads.AdRequest and its
// Builder); it carries nothing. The ad service is not rebuilt.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
