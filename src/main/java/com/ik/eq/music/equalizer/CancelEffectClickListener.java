/*
 * Cancel button of newBandsDialog: closes the dialog without saving.
 */
package com.ik.eq.music.equalizer;

import android.view.View;

final class CancelEffectClickListener implements View.OnClickListener {
    private AudioFxActivity activity;

    CancelEffectClickListener(AudioFxActivity actv) {
        activity = actv;
    }

    @Override
    public final void onClick(View v) {
        activity.newBandsDialog.dismiss();
    }
}
