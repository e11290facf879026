/*
 * "I hate it" in the rate dialog: records "rate_hate" under "ratemsg", so the dialog stops
 * coming, and closes it.
 */
package com.ik.eq.music.equalizer;

import android.view.View;

final class RateHateClickListener implements View.OnClickListener {
    private AudioFxActivity activity;

    RateHateClickListener(AudioFxActivity actv) {
        activity = actv;
    }

    @Override
    public final void onClick(View v) {
        activity.answerRateDialog("rate_hate");
    }
}
