/*
 * Tests playback with songs added to the media store. It covers the song list dialog,
 * MusicPlayService started with the chosen path and index, the foreground notification, what
 * follows a song's end under repeat and shuffle, and the services that the notification buttons
 * create. State carries between steps through static fields (AudioFxActivity.songPaths and
 * playButton, MusicPlayService.mediaPlayer and notification) and through the song index saved
 * under "keysong" in the "sharepp" preferences. Started and stopped services are read from the
 * application shadow's queues, and each read takes the entry off its queue.
 */
package com.ik.eq.music.equalizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class MusicPlayerTest extends AppTestSupport {
    /**
     * The test application: its shadow queues started and stopped services, and its preferences
     * hold the saved song index.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private String[] addSongs() {
        // The paths are returned in the order the songs were added, so paths[i] is the song at
        // index i.
        return new String[] { addSong("one"), addSong("two"), addSong("three") };
    }

    private Intent nextStartedService() {
        // Each call takes the oldest queued start, or null once the queue is empty, so a null
        // shows that nothing has started since the last read.
        return shadowOf(app).getNextStartedService();
    }

    private int savedSongIndex() {
        // -1 means no index has been saved.
        return app.getSharedPreferences("sharepp", Context.MODE_PRIVATE).getInt("keysong", -1);
    }

    /** Names of the services stopped since the last call. */
    private List<String> stoppedServices() {
        List<String> names = new ArrayList<String>();
        // The loop drains the queue. Calling it and discarding the result, as some tests do,
        // clears older stops so that the next call sees only new ones.
        for (Intent stop; (stop = shadowOf(app).getNextStoppedService()) != null;) {
            names.add(stop.getComponent().getClassName());
        }
        return names;
    }

    private static void finishSong() {
        // Moves the main looper clock past the song's length by a second, so the playing song
        // reaches its end and its completion work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SONG_MILLIS + 1000));
    }

    /**
     * Depth-first search of the view tree; it returns the first ListView found, or null if there
     * is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void songListLoadsTheMediaStoreAndPlaysThePickedSong() {
        ActivityController<AudioFxActivity> controller = Robolectric.buildActivity(AudioFxActivity.class).setup();
        AudioFxActivity activity = controller.get();
        activity.findViewById(R.id.buttonFileslist).performClick();
        // With an empty media store, the button shows a toast and the dialog stays closed.
        assertEquals("No songs found", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.songListDialog.isShowing());

        String[] paths = addSongs();
        // The songs were added after the screen first loaded, so the activity is taken through
        // stop and restart before the list is checked.
        controller.pause().stop().restart().start().resume();
        idle();
        assertArrayEquals(paths, AudioFxActivity.songPaths);
        assertEquals(Arrays.asList("one.mp3", "two.mp3", "three.mp3"), activity.fileNames);

        // Play with no song chosen fails and falls back to the same song list.
        AudioFxActivity.playButton.performClick();
        assertTrue(activity.songListDialog.isShowing());
        ListView list = findList(activity.songListDialog.getWindow().getDecorView());
        // One row for each of the three songs.
        assertEquals(3, list.getAdapter().getCount());
        activity.songListDialog.dismiss();

        activity.findViewById(R.id.buttonFileslist).performClick();
        assertTrue(activity.songListDialog.isShowing());
        // Reopening the dialog shows the same ListView, so the list is built once and reused.
        assertSame(list, findList(activity.songListDialog.getWindow().getDecorView()));
        // Position 1 picks the second song.
        list.performItemClick(null, 1, 1);

        Intent play = nextStartedService();
        assertEquals(MusicPlayService.class.getName(), play.getComponent().getClassName());
        assertEquals(paths[1], play.getStringExtra("audiouristring"));
        // The index travels as a string extra and is also saved as an int in the preferences.
        assertEquals("1", play.getStringExtra("audiouristringId"));
        assertEquals(1, savedSongIndex());
        assertFalse(activity.songListDialog.isShowing());
    }

    @Test
    public void playingPostsTheNotificationAndAnEndedSongMovesToTheNext() {
        addSongs();
        startScreen();
        MusicPlayService service = runPlayService(songIntent(0));

        assertTrue(MusicPlayService.mediaPlayer.isPlaying());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The static field holds the same notification that the service posted in the foreground.
        assertEquals(MusicPlayService.notification, notification);
        assertEquals(R.layout.customnotification, notification.contentView.getLayoutId());
        assertEquals(AudioFxActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        finishSong();
        // With repeat off, a finished song starts NextSongService.
        assertEquals(NextSongService.class.getName(), nextStartedService().getComponent().getClassName());

        MediaPlayer first = MusicPlayService.mediaPlayer;
        // A new start command releases the old MediaPlayer, whose shadow then reports the END
        // state, and plays the new song on a fresh one.
        service.onStartCommand(songIntent(1), 0, 2);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(MusicPlayService.mediaPlayer.isPlaying());

        // The system restarts the sticky service with no intent: nothing to play, so it stops.
        MusicPlayService restarted = Robolectric.buildService(MusicPlayService.class).create().get();
        assertEquals(Service.START_NOT_STICKY, restarted.onStartCommand(null, 0, 1));
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }

    @Test
    public void playButtonPausesAndResumes() {
        addSongs();
        AudioFxActivity activity = startScreen();
        runPlayService(songIntent(0));

        // Clicking while the song plays pauses it and switches the shared play button to the play
        // image.
        AudioFxActivity.playButton.performClick();
        assertFalse(MusicPlayService.mediaPlayer.isPlaying());
        assertEquals(R.drawable.click_effect_play, resourceOf(AudioFxActivity.playButton.getDrawable()));

        activity.findViewById(R.id.imageViewPlay).performClick();
        assertTrue(MusicPlayService.mediaPlayer.isPlaying());
        assertEquals(R.drawable.click_effect_pause, resourceOf(AudioFxActivity.playButton.getDrawable()));
    }

    @Test
    public void nextAndPreviousButtonsStartTheirServices() {
        AudioFxActivity activity = startScreen();
        activity.findViewById(R.id.imageViewNext).performClick();
        assertEquals(NextSongService.class.getName(), nextStartedService().getComponent().getClassName());
        activity.findViewById(R.id.imageViewPrevious).performClick();
        assertEquals(PreviousSongService.class.getName(), nextStartedService().getComponent().getClassName());
    }

    @Test
    public void repeatAndShuffleChooseWhatPlaysWhenASongEnds() {
        String[] paths = addSongs();
        AudioFxActivity activity = startScreen();
        // The last song (index 2) is chosen, so the checks below cannot be passed by plain
        // next-song behaviour.
        runPlayService(songIntent(2));

        activity.repeatIcon.performClick();
        assertEquals(R.drawable.repeat_on, resourceOf(activity.repeatIcon.getDrawable()));
        finishSong();
        assertTrue(MusicPlayService.mediaPlayer.isPlaying());
        // With repeat on, the same song restarts and no service is started.
        assertNull(nextStartedService());

        // A second click turns repeat off, which is saved as "off" under "repeat"; then shuffle is
        // turned on.
        activity.repeatIcon.performClick();
        activity.shuffleIcon.performClick();
        assertEquals("off", activity.prefs.getString("repeat", ""));
        assertEquals(R.drawable.repeat_off, resourceOf(activity.repeatIcon.getDrawable()));
        assertEquals(R.drawable.shuffle_on, resourceOf(activity.shuffleIcon.getDrawable()));
        finishSong();
        Intent play = nextStartedService();
        assertEquals(MusicPlayService.class.getName(), play.getComponent().getClassName());
        // Shuffle picks its index at random, so the test reads the index from the intent and
        // checks that the path and the saved index agree with it.
        int index = Integer.parseInt(play.getStringExtra("audiouristringId"));
        assertEquals(paths[index], play.getStringExtra("audiouristring"));
        assertEquals(index, savedSongIndex());
    }

    @Test
    public void notificationButtonsToggleMoveAndStopPlayback() {
        String[] paths = addSongs();
        startScreen();
        runPlayService(songIntent(0));

        // Creating PlayPauseService is enough to toggle playback; the first creation pauses and
        // the second resumes.
        Robolectric.buildService(PlayPauseService.class).create();
        assertFalse(MusicPlayService.mediaPlayer.isPlaying());
        assertEquals(R.drawable.click_effect_play, resourceOf(AudioFxActivity.playButton.getDrawable()));
        Robolectric.buildService(PlayPauseService.class).create();
        assertTrue(MusicPlayService.mediaPlayer.isPlaying());

        // Drains stops left from earlier steps so that the check below sees only those caused by
        // NextSongService.
        stoppedServices();
        // From index 0, next stops the playing service and restarts it with index 1.
        Robolectric.buildService(NextSongService.class).create();
        assertTrue(stoppedServices().contains(MusicPlayService.class.getName()));
        Intent next = nextStartedService();
        assertEquals(paths[1], next.getStringExtra("audiouristring"));
        assertEquals("1", next.getStringExtra("audiouristringId"));
        Robolectric.buildService(NextSongService.class).create();
        assertEquals(paths[2], nextStartedService().getStringExtra("audiouristring"));
        // At index 2 there is no next song: a toast is shown and nothing is started.
        Robolectric.buildService(NextSongService.class).create();
        assertEquals("No Next songs", ShadowToast.getTextOfLatestToast());
        assertNull(nextStartedService());

        Robolectric.buildService(PreviousSongService.class).create();
        assertEquals(paths[1], nextStartedService().getStringExtra("audiouristring"));
        Robolectric.buildService(PreviousSongService.class).create();
        assertEquals(paths[0], nextStartedService().getStringExtra("audiouristring"));
        assertEquals(0, savedSongIndex());
        // At index 0 there is no previous song, so the same refusal applies.
        Robolectric.buildService(PreviousSongService.class).create();
        assertEquals("No Previous songs", ShadowToast.getTextOfLatestToast());
        assertNull(nextStartedService());
        // A saved index past the end of the list, as when songs were removed since it was saved.
        app.getSharedPreferences("sharepp", Context.MODE_PRIVATE).edit().putInt("keysong", 5).commit();
        // From 5, the previous index would be 4, still beyond the three songs (0 to 2), so nothing
        // starts.
        Robolectric.buildService(PreviousSongService.class).create();
        assertNull(nextStartedService());

        stoppedServices();
        // Creating ServiceStop stops MusicPlayService.
        Robolectric.buildService(ServiceStop.class).create();
        assertTrue(stoppedServices().contains(MusicPlayService.class.getName()));
    }
}
