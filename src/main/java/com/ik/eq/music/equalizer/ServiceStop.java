/*
 * Started by the notification's close button. onCreate stops the playback service, the three
 * button services and then itself. Stopping MusicPlayService runs its onDestroy, which stops and
 * releases the shared player.
 */
package com.ik.eq.music.equalizer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ServiceStop extends Service {

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        stopService(new Intent(ServiceStop.this, MusicPlayService.class));
        stopService(new Intent(ServiceStop.this, NextSongService.class));
        stopService(
                new Intent(ServiceStop.this, PreviousSongService.class));
        stopService(new Intent(ServiceStop.this, PlayPauseService.class));
        stopService(new Intent(ServiceStop.this, ServiceStop.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
