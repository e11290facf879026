/*
 * Stand-in, not the ad SDK's code: the thread check and logging that AdListenerProxy calls.
 */
package com.google.ads.core;

import android.os.Looper;
import android.util.Log;

public final class AdUtil {
    private static final String TAG = "Ads";

    private AdUtil() {
    }

    public static void checkMainThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logWarning(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
