/*
 * What the job tests share: the phone's audio effects (PhoneEqualizer, PhoneVirtualizer,
 * PhoneVisualizer), the app's static state reset before each test, AsyncTasks run at once, and the
 * steps that start the screen, put songs in the media store, play one and touch a view.
 */
package com.ik.eq.music.equalizer;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { PhoneEqualizer.class, PhoneVirtualizer.class, PhoneVisualizer.class })
public abstract class AppTestSupport {
    static final int SONG_MILLIS = 60000;

    @Before
    public void resetApp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MusicPlayService.mediaPlayer = new MediaPlayer();
        MusicPlayService.notification = null;
        MusicPlayService.notificationView = null;
        MusicPlayService.notificationManager = null;
        MusicPlayService.completionListener = null;
        MusicPlayService.currentSongIndex = 0;
        AudioFxActivity.songPaths = null;
    }

    static AudioFxActivity startScreen() {
        AudioFxActivity activity = Robolectric.buildActivity(AudioFxActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts a playable song in the media store and returns its path. */
    static String addSong(String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, name);
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, name + ".mp3");
        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        Uri row = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        String path = null;
        try (android.database.Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(row, new String[] { MediaStore.MediaColumns.DATA }, null, null, null)) {
            cursor.moveToFirst();
            path = cursor.getString(0);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse(path)), new ShadowMediaPlayer.MediaInfo(SONG_MILLIS, 0));
        return path;
    }

    /** Runs MusicPlayService for the intent, as the system does for startService. */
    static MusicPlayService runPlayService(Intent intent) {
        return Robolectric.buildService(MusicPlayService.class, intent).create().startCommand(0, 1).get();
    }

    /** The intent that plays the song at index of AudioFxActivity.songPaths. */
    static Intent songIntent(int index) {
        return new Intent(RuntimeEnvironment.getApplication(), MusicPlayService.class)
                .putExtra("audiouristring", AudioFxActivity.songPaths[index])
                .putExtra("audiouristringId", "" + index);
    }

    /** Touch events of the given actions, all at (x, y), told to the view. */
    static void touch(View view, float x, float y, int... actions) {
        for (int action : actions) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
            view.onTouchEvent(event);
            event.recycle();
        }
    }

    static int resourceOf(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }
}
