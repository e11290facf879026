package com.google.ads.core;

import com.google.android.gms.crypto.RemoteAdListener;

/**
 * A {@link LegacyAdListener} created from a remote ad listener. The given
 * listener is not kept.
 */
public class AdListenerBridge implements LegacyAdListener {
  

  public AdListenerBridge(final RemoteAdListener listener) {
  }
}
