/*
 * The equalizer's on/off button: flips the "systemonoff" preference between "on" and "off", shows
 * the matching art and enables or disables the equalizer.
 */
package com.ik.eq.music.equalizer;

import android.view.View;

final class OnOffClickListener implements View.OnClickListener {
    private AudioFxActivity activity;

    OnOffClickListener(AudioFxActivity actv) {
        activity = actv;
    }

    @Override
    public final void onClick(View v) {
        boolean on = activity.togglePreference("systemonoff", "on");
        activity.onOffButton.setBackgroundResource(on ? R.drawable.on : R.drawable.off);
        activity.equalizer.setEnabled(on);
    }
}
