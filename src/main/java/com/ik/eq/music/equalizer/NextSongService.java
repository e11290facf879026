/*
 * Started by the notification's next button, and does all its work in onCreate. It stops the
 * playback service and itself, then, unless the next index would be past the end of songPaths,
 * saves the incremented index under "keysong" and starts MusicPlayService with the path at that
 * index. The saved preference carries the position between presses; currentSongIndex
 * is used only when nothing is saved yet.
 */
package com.ik.eq.music.equalizer;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.widget.Toast;

public class NextSongService extends Service {
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences("sharepp", MODE_PRIVATE);
        stopService(
                new Intent(NextSongService.this, MusicPlayService.class));
        NextSongService.this.stopService(
                new Intent(NextSongService.this, NextSongService.class));
        // Worked example with five names: saved index 3 gives 4, which is below 5, so playback
        // moves to 4; at saved index 4 the sum is 5 and a toast is shown instead, with nothing
        // changed.
        if (prefs.getInt("keysong",
                MusicPlayService.currentSongIndex)
                + 1 < AudioFxActivity.songPaths.length) {
            prefsEditor = prefs.edit();

            prefsEditor.putInt("keysong",
                    prefs.getInt("keysong",
                            MusicPlayService.currentSongIndex)
                            + 1);
            // commit writes synchronously, so the getInt reads below see the new index.
            prefsEditor.commit();

            // Reposts the existing notification and makes this service foreground with it before
            // MusicPlayService is started again and builds a new one.
            MusicPlayService.notificationManager.notify(
                    MusicPlayService.NOTIFICATION_ID,
                    MusicPlayService.notification);
            NextSongService.this.startForeground(
                    MusicPlayService.NOTIFICATION_ID,
                    MusicPlayService.notification);
            Intent songIntent = new Intent(
                    getApplicationContext(),
                    MusicPlayService.class);

            // The path and the index string both come from the index just saved, so the two extras
            // always match.
            songIntent.putExtra("audiouristring",
                    AudioFxActivity.songPaths[prefs.getInt("keysong",
                            MusicPlayService.currentSongIndex)]);
            songIntent.putExtra("audiouristringId",
                    "" + prefs.getInt("keysong",
                            MusicPlayService.currentSongIndex));
            startService(songIntent);
        } else {
            Toast.makeText(getApplicationContext(), "No Next songs", 200)
                    .show();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }

}
