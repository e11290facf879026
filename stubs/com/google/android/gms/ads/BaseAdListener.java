/*
 * Stand-in, not the ad SDK's code: the listener base class that InterstitialAd.setAdListener takes.
 * Every callback does nothing until a subclass overrides it.
 */
package com.google.android.gms.ads;

public abstract class BaseAdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
