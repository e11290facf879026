/*
 * Decides whether the ad banner is shown: an ad can only come over a network, so it is shown only
 * while the device has a connected network.
 */
package com.ik.eq.music.equalizer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class AdDisplayCheck {
    private AudioFxActivity activity;

    AdDisplayCheck(AudioFxActivity actv) {
        activity = actv;
    }

    final boolean shouldShowAds() {
        ConnectivityManager connectivity = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
