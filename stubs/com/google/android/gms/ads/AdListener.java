// Stand-in for Google Mobile Ads' AdListener: callbacks apps override; the stand-in never calls them.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
