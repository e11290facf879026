/*
 * Connects the volume knob to the music stream: each progress change sets STREAM_MUSIC to the
 * progress and turns the knob picture by 18 degrees a step, as onCreate does. Scrolling of the
 * activity's Customscroll is off during a gesture, so a drag turns the knob.
 */
package com.ik.eq.music.equalizer;

import android.media.AudioManager;

final class VolumeSeekListener implements SeekArcListener {
    private AudioFxActivity activity;

    VolumeSeekListener(AudioFxActivity actv) {
        activity = actv;
    }

    @Override
    public final void onProgressChanged(SeekArc seekArc, int progress) {
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        activity.rotateKnob(progress * 18, activity.volumeIcon);
    }

    @Override
    public final void onTrackingStart() {
        activity.scrollView.setScrollEnabled(false);
    }

    @Override
    public final void onTrackingStop() {
        activity.scrollView.setScrollEnabled(true);
    }
}
