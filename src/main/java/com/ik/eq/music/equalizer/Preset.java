/*
 * A preset saved by the user: its name and the levels of the five equalizer bands, in the
 * equalizer's own unit. PresetDatabase stores one per row.
 */
package com.ik.eq.music.equalizer;

final class Preset {
    String name;
    int band1, band2, band3, band4, band5;
}
