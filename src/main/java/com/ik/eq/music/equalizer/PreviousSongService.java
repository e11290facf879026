/*
 * Started by the notification's previous button, and does all its work in onCreate. It stops the
 * playback service and itself, then, unless the decremented index would be -1 or past the end of
 * songPaths, saves that index under "keysong" and starts MusicPlayService with the path at that
 * position. When nothing is
 * saved yet, currentSongIndex is the starting point.
 */
package com.ik.eq.music.equalizer;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.widget.Toast;

public class PreviousSongService extends Service {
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
        // Stopping MusicPlayService runs its onDestroy, which stops and releases the current
        // player before a new one is created.
        stopService(new Intent(PreviousSongService.this,
                MusicPlayService.class));
        PreviousSongService.this.stopService(new Intent(
                PreviousSongService.this, PreviousSongService.class));
        // Worked example: saved index 1 gives 0, so playback moves to 0; at saved index 0 the
        // difference is -1 and a toast is shown instead, with the index unchanged, as it is when
        // the saved index is past the end of a list that has since grown shorter.
        if (prefs.getInt("keysong",
                MusicPlayService.currentSongIndex)
                - 1 >= 0 && prefs.getInt("keysong",
                MusicPlayService.currentSongIndex)
                - 1 < AudioFxActivity.songPaths.length) {
            prefsEditor = prefs.edit();

            prefsEditor.putInt("keysong",
                    prefs.getInt("keysong",
                            MusicPlayService.currentSongIndex)
                            - 1);
            // commit writes synchronously, so the reads below return the decremented index.
            prefsEditor.commit();

            MusicPlayService.notificationManager.notify(
                    MusicPlayService.NOTIFICATION_ID,
                    MusicPlayService.notification);
            PreviousSongService.this.startForeground(
                    MusicPlayService.NOTIFICATION_ID,
                    MusicPlayService.notification);
            Intent songIntent = new Intent(
                    getApplicationContext(),
                    MusicPlayService.class);

            // The path and the index string are both read from the value just saved.
            songIntent.putExtra("audiouristring",
                    AudioFxActivity.songPaths[prefs.getInt("keysong",
                            MusicPlayService.currentSongIndex)]);
            songIntent.putExtra("audiouristringId",
                    "" + prefs.getInt("keysong",
                            MusicPlayService.currentSongIndex));
            this.startService(songIntent);
        } else {
            Toast.makeText(getApplicationContext(), "No Previous songs",
                    200).show();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }

}
