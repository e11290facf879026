/*
 * Stand-in, not the ad SDK's code: the session type that AdListenerForwarder holds. It has no
 * members because nothing calls any.
 */
package com.google.ads.core.listener;

public class AdSession {
}
