/*
 * Stand-in, not the ad SDK's code: the listener type that AdListenerBridge implements. It has no
 * members because nothing calls any.
 */
package com.google.ads.core;

public interface LegacyAdListener {
}
