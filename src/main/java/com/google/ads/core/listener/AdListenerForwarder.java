package com.google.ads.core.listener;

import com.google.android.gms.ads.BaseAdListener;
import com.google.android.gms.ads.listener.AdListener;

/**
 * This delegating {@link BaseAdListener} passes its method
 * calls onto a delegate {@link AdListener}.
 */
final class AdListenerForwarder extends BaseAdListener {
  /** The delegate. */
  private final AdListener listener;

  /** The session. */
  private final AdSession session;

  /**
   * Instantiates a new ad listener forwarder.
   * 
   * @param session the session
   * @param listener the delegate
   */
  public AdListenerForwarder(final AdSession session, final AdListener listener) {
    this.session = session;
    this.listener = listener;
  }
  
  /**
   * This method is called when a request to obtain an ad has succeeded.
   *
   * {@inheritDoc}
   */
  @Override
  public final void onAdLoaded() {
    listener.onAdLoaded();
  }
  
  @Override
  public final void onAdFailedToLoad(int errorCode) {
    listener.onAdFailedToLoad(errorCode);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onAdOpened() {
    listener.onAdOpened();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onAdClosed() {
    listener.onAdClosed();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onAdLeftApplication() {
    listener.onAdLeftApplication();
  }
}
