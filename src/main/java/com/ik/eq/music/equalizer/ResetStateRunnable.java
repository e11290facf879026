/*
 * When run, sets the static ratePromptShown flag and clears the activity's backPressedOnce flag.
 */
package com.ik.eq.music.equalizer;

final class ResetStateRunnable implements Runnable {
    private AudioFxActivity activity;

    ResetStateRunnable(AudioFxActivity actv) {
        activity = actv;
    }

    @Override
    public final void run() {
        AudioFxActivity.ratePromptShown = true;
        activity.backPressedOnce = false;
    }
}
