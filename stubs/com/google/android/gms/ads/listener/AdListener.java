/*
 * Stand-in, not the ad SDK's code: the five ad callbacks that AdListenerProxy implements and
 * AdListenerForwarder forwards to.
 */
package com.google.android.gms.ads.listener;

public interface AdListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();
}
