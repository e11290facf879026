/*
 * Stand-in, not the ad SDK's code: the remote listener that AdListenerProxy calls across processes,
 * so each call may throw RemoteException.
 */
package com.google.android.gms.crypto;

import android.os.RemoteException;

public interface RemoteAdListener {
    void onAdLoaded() throws RemoteException;

    void onAdFailedToLoad(int errorCode) throws RemoteException;

    void onAdOpened() throws RemoteException;

    void onAdClosed() throws RemoteException;

    void onAdLeftApplication() throws RemoteException;

    void onAdClicked() throws RemoteException;
}
