// Stand-in for the Google Mobile Ads SDK, serving no ads.
package com.google.android.gms.ads;

/**
 * Ad events; every callback does nothing unless overridden. Here only onAdFailedToLoad is ever
 * called.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
