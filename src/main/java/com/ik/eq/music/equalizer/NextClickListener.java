/*
 * The activity's next button: does what the notification's next button does, by starting
 * NextSongService.
 */
package com.ik.eq.music.equalizer;

import android.content.Intent;
import android.view.View;

final class NextClickListener implements View.OnClickListener {
    private AudioFxActivity activity;

    NextClickListener(AudioFxActivity actv) {
        activity = actv;
    }

    @Override
    public final void onClick(View v) {
        activity.startService(new Intent(activity, NextSongService.class));
    }
}
