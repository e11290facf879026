/*
 * "I love it" in the rate dialog: records "rate_love" under "ratemsg", so the dialog stops coming,
 * closes the dialog and opens the app's store page.
 */
package com.ik.eq.music.equalizer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateLoveClickListener implements View.OnClickListener {
    private AudioFxActivity activity;

    RateLoveClickListener(AudioFxActivity actv) {
        activity = actv;
    }

    @Override
    public final void onClick(View v) {
        activity.answerRateDialog("rate_love");
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
