/*
 * The interstitial ad's listener: shows the ad once it has loaded.
 */
package com.ik.eq.music.equalizer;

import com.google.android.gms.ads.BaseAdListener;

final class InterstitialListener extends BaseAdListener {
    private AudioFxActivity activity;

    InterstitialListener(AudioFxActivity actv) {
        activity = actv;
    }

    @Override
    public final void onAdLoaded() {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }
}
