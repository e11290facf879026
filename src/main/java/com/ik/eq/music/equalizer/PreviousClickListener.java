/*
 * The activity's previous button: does what the notification's previous button does, by starting
 * PreviousSongService.
 */
package com.ik.eq.music.equalizer;

import android.content.Intent;
import android.view.View;

final class PreviousClickListener implements View.OnClickListener {
    private AudioFxActivity activity;

    PreviousClickListener(AudioFxActivity actv) {
        activity = actv;
    }

    @Override
    public final void onClick(View v) {
        activity.startService(new Intent(activity, PreviousSongService.class));
    }
}
