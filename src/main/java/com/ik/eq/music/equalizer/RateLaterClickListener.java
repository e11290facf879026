/*
 * "Later" in the rate dialog: records "rate_lator" under "ratemsg", so the dialog comes again, and
 * closes it.
 */
package com.ik.eq.music.equalizer;

import android.view.View;

final class RateLaterClickListener implements View.OnClickListener {
    private AudioFxActivity activity;

    RateLaterClickListener(AudioFxActivity actv) {
        activity = actv;
    }

    @Override
    public final void onClick(View v) {
        activity.answerRateDialog("rate_lator");
    }
}
