/*
 * The shuffle button: switches the "shuffle" preference on or off and shows which on its icon.
 * PlaybackCompletionListener reads it.
 */
package com.ik.eq.music.equalizer;

import android.view.View;

final class ShuffleClickListener implements View.OnClickListener {
    private AudioFxActivity activity;

    ShuffleClickListener(AudioFxActivity actv) {
        activity = actv;
    }

    @Override
    public final void onClick(View v) {
        boolean on = activity.togglePreference("shuffle", "off");
        activity.shuffleIcon.setImageResource(on ? R.drawable.shuffle_on : R.drawable.shuffle_off);
    }
}
