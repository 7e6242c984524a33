// Stand-in for the Google Mobile Ads listener (com.google.android.gms.ads.AdListener): the
// callbacks the app overrides, doing nothing by default. The ad service is not rebuilt.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
