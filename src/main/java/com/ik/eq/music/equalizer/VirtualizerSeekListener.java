/*
 * Connects the virtualizer knob to the audio effect. During a gesture it turns off scrolling in
 * the activity's Customscroll so drags turn the knob. Each progress change releases the last
 * Virtualizer it made and creates another on the shared player's session, sets its strength from
 * the progress on the bass knob's scale, enables it and rotates the knob icon.
 */
package com.ik.eq.music.equalizer;

import android.media.audiofx.Virtualizer;

final class VirtualizerSeekListener implements SeekArcListener {
    private AudioFxActivity activity;

    VirtualizerSeekListener(AudioFxActivity actv) {
        activity = actv;
    }

    @Override
    public final void onTrackingStop() {
        activity.scrollView.setScrollEnabled(true);
    }

    @Override
    public final void onProgressChanged(SeekArc seekArc, int progress) {
        // onProgressChanged also runs for setProgress calls made in code, and those leave
        // scrolling off until the next tracking stop.
        activity.scrollView.setScrollEnabled(false);
        System.out.println("circularSeekBar.getArcRotation: "
                + seekArc.getProgress());
        System.out.println("progressVirtu: " + progress);

        if (activity.prefs.getString("systemonoff", "on")
                .equalsIgnoreCase("on")
                && MusicPlayService.mediaPlayer != null) {
            // A new Virtualizer with priority 0 is made on every change, and only while the
            // "systemonoff" preference is "on", which is its default. Its strength is the
            // progress scaled from 0..100 to 0..1000; at progress 0 it is released.
            if (activity.virtualizerEffect != null) {
                activity.virtualizerEffect.release();
            }
            activity.virtualizerEffect = new Virtualizer(0,
                    MusicPlayService.mediaPlayer
                            .getAudioSessionId());
            Virtualizer.Settings settings = activity.virtualizerEffect
                    .getProperties();
            settings.strength = (short) (progress * 10);
            activity.virtualizerEffect.setProperties(settings);
            activity.virtualizerEffect.setEnabled(true);
            if (progress == 0) {
                activity.virtualizerEffect.release();
            }

            // Progress is scaled by 2.7 and rounded: 50 gives 135 and 100 gives 270.
            activity.rotateKnob(
                    (int) Math.round(progress * 2.7),
                    activity.virtualizerIcon);
        }
    }

    @Override
    public final void onTrackingStart() {
        activity.scrollView.setScrollEnabled(false);
    }
}
