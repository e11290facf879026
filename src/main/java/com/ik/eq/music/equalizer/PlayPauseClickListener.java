/*
 * Play/pause button handler in the activity, doing the same toggle as PlayPauseService on the
 * notification icon, the activity's button and the shared player. The notification updates sit in
 * their own try blocks, so a notification that was never built does not stop the player and button
 * from changing. Any other failure shows the activity's songListDialog.
 */
package com.ik.eq.music.equalizer;

import android.view.View;

final class PlayPauseClickListener implements View.OnClickListener {
    private AudioFxActivity activity;

    PlayPauseClickListener(AudioFxActivity actv) {
        activity = actv;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Checked on whatever static player is current, which exists from class load even
            // before the service has started.
            if (MusicPlayService.mediaPlayer.isPlaying()) {

                try {
                    MusicPlayService.notificationView.setImageViewResource(
                            R.id.imagePlayP, R.drawable.click_effect_play);
                    MusicPlayService.notificationManager
                            .notify(MusicPlayService.NOTIFICATION_ID,
                                    MusicPlayService.notification);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The button shows play while paused, matching the icon just set in the
                // notification.
                AudioFxActivity.playButton
                        .setImageResource(R.drawable.click_effect_play);
                if (MusicPlayService.mediaPlayer != null) {
                    MusicPlayService.mediaPlayer.pause();
                }
            } else {

                try {
                    MusicPlayService.notificationView.setImageViewResource(
                            R.id.imagePlayP, R.drawable.click_effect_pause);
                    MusicPlayService.notificationManager.notify(
                            MusicPlayService.NOTIFICATION_ID,
                            MusicPlayService.notification);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                AudioFxActivity.playButton
                        .setImageResource(R.drawable.click_effect_pause);
                if (MusicPlayService.mediaPlayer != null) {
                    MusicPlayService.mediaPlayer.start();
                }

            }
        } catch (Exception e) {
            // Reached for failures outside the inner blocks, such as from isPlaying or the play
            // button.
            activity.songListDialog.show();
            e.printStackTrace();
        }
    }
}
