/*
 * Connects the bass knob to the BassBoost effect. While "systemonoff" is "on", each progress change
 * sets the strength to the progress scaled from the knob's 0..100 to the effect's 0..1000, enables
 * the effect and turns the knob picture. Scrolling of the activity's Customscroll is off during a
 * gesture, so a drag turns the knob.
 */
package com.ik.eq.music.equalizer;

final class BassSeekListener implements SeekArcListener {
    private AudioFxActivity activity;

    BassSeekListener(AudioFxActivity actv) {
        activity = actv;
    }

    @Override
    public final void onProgressChanged(SeekArc seekArc, int progress) {
        if (activity.prefs.getString("systemonoff", "on").equalsIgnoreCase("on")) {
            activity.bassBoost.setStrength((short) (progress * 10));
            activity.bassBoost.setEnabled(true);
            activity.rotateKnob((int) Math.round(progress * 2.7), activity.bassIcon);
        }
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
