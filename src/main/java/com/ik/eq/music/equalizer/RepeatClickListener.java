/*
 * The repeat button: switches the "repeat" preference on or off and shows which on its icon.
 * PlaybackCompletionListener reads it.
 */
package com.ik.eq.music.equalizer;

import android.view.View;

final class RepeatClickListener implements View.OnClickListener {
    private AudioFxActivity activity;

    RepeatClickListener(AudioFxActivity actv) {
        activity = actv;
    }

    @Override
    public final void onClick(View v) {
        boolean on = activity.togglePreference("repeat", "off");
        activity.repeatIcon.setImageResource(on ? R.drawable.repeat_on : R.drawable.repeat_off);
    }
}
