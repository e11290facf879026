/*
 * Relays ad lifecycle events from an adapter to a remote ad listener. Each method first checks
 * through AdUtil that it runs on the main UI thread, then logs the event, then makes the matching
 * remote call. A RemoteException from the remote side is caught and logged as a warning, so the
 * caller never sees it and that event is dropped. Each notify method with a matching AdListener
 * override forwards to the same remote call as that override, so such an event can arrive by
 * either name.
 */
package com.google.android.gms.ads.listener;

import android.os.RemoteException;

import com.google.ads.core.AdUtil;
import com.google.android.gms.crypto.RemoteAdListener;

public class AdListenerProxy implements AdListener {
  /**
   * Target of every forwarded event; set once in the constructor and never replaced.
   */
  private final RemoteAdListener remoteListener;

  public AdListenerProxy(final RemoteAdListener remoteListener) {
    this.remoteListener = remoteListener;
  }
  /**
   * Same check, log and remote call as the onAdLoaded override below.
   */
  public void notifyAdLoaded() {
    AdUtil.checkMainThread("onAdLoaded must be called on the main UI thread.");
    AdUtil.logInfo("Adapter called onAdLoaded.");
    // The info log is written before this call, so it appears even when the remote call then
    // fails.
    try {
      remoteListener.onAdLoaded();
    } catch (RemoteException e) {
      AdUtil.logWarning("Could not call onAdLoaded.", e);
    }
  }

  /**
   * Differs from the onAdFailedToLoad override only in log text: for code 3 this logs "with error.
   * 3", the override logs "with error 3.".
   */
  public void notifyAdFailedToLoad(int errorCode) {
    AdUtil.checkMainThread("onAdFailedToLoad must be called on the main UI thread.");
    AdUtil.logInfo("Adapter called onAdFailedToLoad with error. " + errorCode);
    try {
      remoteListener.onAdFailedToLoad(errorCode);
    } catch (RemoteException e) {
      AdUtil.logWarning("Could not call onAdFailedToLoad.", e);
    }
  }

  public void notifyAdOpened() {
    AdUtil.checkMainThread("onAdOpened must be called on the main UI thread.");
    AdUtil.logInfo("Adapter called onAdOpened.");
    try {
      remoteListener.onAdOpened();
    } catch (RemoteException e) {
      AdUtil.logWarning("Could not call onAdOpened.", e);
    }
  }

  /**
   * Reached through the AdListener interface; notifyAdFailedToLoad makes the same remote call.
   */
  @Override
  public void onAdFailedToLoad(int errorCode) {
    AdUtil.checkMainThread("onAdFailedToLoad must be called on the main UI thread.");
    AdUtil.logInfo("Adapter called onAdFailedToLoad with error " + errorCode + ".");
    try {
      remoteListener.onAdFailedToLoad(errorCode);
    } catch (RemoteException e) {
      AdUtil.logWarning("Could not call onAdFailedToLoad.", e);
    }
  }

  public void notifyAdClosed() {
    AdUtil.checkMainThread("onAdClosed must be called on the main UI thread.");
    AdUtil.logInfo("Adapter called onAdClosed.");
    try {
      remoteListener.onAdClosed();
    } catch (RemoteException e) {
      AdUtil.logWarning("Could not call onAdClosed.", e);
    }
  }

  public void notifyAdLeftApplication() {
    AdUtil.checkMainThread("onAdLeftApplication must be called on the main UI thread.");
    AdUtil.logInfo("Adapter called onAdLeftApplication.");
    try {
      remoteListener.onAdLeftApplication();
    } catch (RemoteException e) {
      AdUtil.logWarning("Could not call onAdLeftApplication.", e);
    }
  }

  /**
   * Among the methods here, only this one forwards a click, since no AdListener override calls
   * onAdClicked.
   */
  public void notifyAdClicked() {
    AdUtil.checkMainThread("onAdClicked must be called on the main UI thread.");
    AdUtil.logInfo("Adapter called onAdClicked.");
    try {
      remoteListener.onAdClicked();
    } catch (RemoteException e) {
      AdUtil.logWarning("Could not call onAdClicked.", e);
    }
  }

  @Override
  public void onAdClosed() {
    AdUtil.checkMainThread("onAdClosed must be called on the main UI thread.");
    AdUtil.logInfo("Adapter called onAdClosed.");
    try {
      remoteListener.onAdClosed();
    } catch (RemoteException e) {
      AdUtil.logWarning("Could not call onAdClosed.", e);
    }
  }

  @Override
  public void onAdLeftApplication() {
    AdUtil.checkMainThread("onAdLeftApplication must be called on the main UI thread.");
    AdUtil.logInfo("Adapter called onAdLeftApplication.");
    try {
      remoteListener.onAdLeftApplication();
    } catch (RemoteException e) {
      AdUtil.logWarning("Could not call onAdLeftApplication.", e);
    }
  }

  @Override
  public void onAdOpened() {
    AdUtil.checkMainThread("onAdOpened must be called on the main UI thread.");
    AdUtil.logInfo("Adapter called onAdOpened.");
    try {
      remoteListener.onAdOpened();
    } catch (RemoteException e) {
      AdUtil.logWarning("Could not call onAdOpened.", e);
    }
  }

  @Override
  public void onAdLoaded() {
    AdUtil.checkMainThread("onAdLoaded must be called on the main UI thread.");
    AdUtil.logInfo("Adapter called onAdLoaded.");
    try {
      remoteListener.onAdLoaded();
    } catch (RemoteException e) {
      AdUtil.logWarning("Could not call onAdLoaded.", e);
    }
  }
}
