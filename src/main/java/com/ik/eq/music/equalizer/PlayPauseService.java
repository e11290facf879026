/*
 * Started by the notification's play/pause button. onCreate toggles the shared player, swaps the
 * icon in both the notification and the activity's play button, reposts the notification and stops
 * itself. It needs the MusicPlayService and AudioFxActivity statics to be set already.
 */
package com.ik.eq.music.equalizer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PlayPauseService extends Service {

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("onCreate(); of PlayPauseService");
        if (MusicPlayService.mediaPlayer.isPlaying()) {

            MusicPlayService.mediaPlayer.pause();
            // The icon shows the next action: play while paused, pause while playing.
            MusicPlayService.notificationView.setImageViewResource(
                    R.id.imagePlayP, R.drawable.click_effect_play);

            // Changing the RemoteViews alone does not change what is on screen; notifying with the
            // same id replaces the visible notification.
            MusicPlayService.notificationManager.notify(
                    MusicPlayService.NOTIFICATION_ID,
                    MusicPlayService.notification);
            AudioFxActivity.playButton
                    .setImageResource(R.drawable.click_effect_play);
        } else {

            MusicPlayService.mediaPlayer.start();
            MusicPlayService.notificationView.setImageViewResource(
                    R.id.imagePlayP, R.drawable.click_effect_pause);

            MusicPlayService.notificationManager.notify(
                    MusicPlayService.NOTIFICATION_ID,
                    MusicPlayService.notification);
            AudioFxActivity.playButton
                    .setImageResource(R.drawable.click_effect_pause);
        }
        // Stopping right away means the next button press creates a new instance and runs onCreate
        // again; a service still running would only get onStartCommand and would not toggle.
        stopService(
                new Intent(PlayPauseService.this, PlayPauseService.class));
    }

}
