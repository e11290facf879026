/*
 * Stand-in, not the ad SDK's code: the round type that cQ, cR and cW implement.
 */
package com.google.android.gms.d;

interface cL {
    void a(byte[] input, byte[] output);
}
