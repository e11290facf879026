/*
 * Runs when a song ends. With "repeat" on it plays the same song again; else with "shuffle" on it
 * plays a random song of songPaths; else it moves to the next song as NextSongService does.
 * MusicPlayService sets it on every player it makes.
 */
package com.ik.eq.music.equalizer;

import android.content.Intent;
import android.media.MediaPlayer;

import java.util.Random;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    private AudioFxActivity activity;
    private final Random random = new Random();

    PlaybackCompletionListener(AudioFxActivity actv) {
        activity = actv;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        if (activity.prefs.getString("repeat", "off").equalsIgnoreCase("on")) {
            // Starting a player whose playback completed plays it from the beginning.
            player.start();
        } else if (activity.prefs.getString("shuffle", "off").equalsIgnoreCase("on")) {
            activity.playSong(random.nextInt(AudioFxActivity.songPaths.length));
        } else {
            activity.startService(new Intent(activity, NextSongService.class));
        }
    }
}
