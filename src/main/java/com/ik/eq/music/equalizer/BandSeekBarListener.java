/*
 * Connects one band's vertical bar to the equalizer. Each change sets that band's level to the
 * bar's progress plus the lowest band level, and turns the band's light green above the middle of
 * the range and red otherwise. Scrolling of the activity's Customscroll is off during a gesture, so
 * a drag moves the bar.
 */
package com.ik.eq.music.equalizer;

import android.widget.ImageView;
import android.widget.SeekBar;

final class BandSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private AudioFxActivity activity;
    private BandSeekBar seekBar;
    private short band;

    BandSeekBarListener(AudioFxActivity actv, BandSeekBar bar, short bandIndex) {
        activity = actv;
        seekBar = bar;
        band = bandIndex;
    }

    /** Shows the light of a band (view id 10 + band) for the given bar progress. */
    static void showLight(AudioFxActivity activity, int band, int progress) {
        ImageView light = (ImageView) activity.findViewById(10 + band);
        if (progress > ((activity.maxBandLevel - activity.minBandLevel) / 2)) {
            light.setImageResource(R.drawable.green_light);
        } else {
            light.setImageResource(R.drawable.red_light);
        }
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        activity.equalizer.setBandLevel(band, (short) (progress + activity.minBandLevel));
        showLight(activity, band, seekBar.getProgress());
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
        activity.scrollView.setScrollEnabled(false);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
        activity.scrollView.setScrollEnabled(true);
    }
}
