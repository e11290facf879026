/*
 * Foreground playback service. Each start command reads a song path and its list index from the
 * intent, releases the shared static MediaPlayer and replaces it with a new one for that path,
 * starts it, and posts a custom notification; when the path can't be opened, or the system
 * restarts the service with no intent, an empty player takes its place and the service stops.
 * That notification's buttons start PreviousSongService, PlayPauseService, NextSongService and
 * ServiceStop. The player, session id, notification, its RemoteViews and the NotificationManager
 * are static so those services and the activity can reach them directly; the notification fields
 * stay null until onStartCommand has run. onDestroy stops and releases the player.
 */
package com.ik.eq.music.equalizer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.widget.RemoteViews;

public class MusicPlayService extends Service {

    private String currentSongUri = "";
    /**
     * Replaced on every start command; other classes call isPlaying, pause and start on whichever
     * instance is current.
     */
    static MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Position of the current song in AudioFxActivity.songPaths. NextSongService and
     * PreviousSongService fall back to it when no index is saved in preferences.
     */
    static int currentSongIndex = 0;

    /**
     * Session id of the latest player, read right after that player is created.
     */
    static int audioSessionId;

    /**
     * Told when a song ends; AudioFxActivity sets it, and each new player gets it.
     */
    static MediaPlayer.OnCompletionListener completionListener;

    // Notification ID; it should be unique within the app.
    static int NOTIFICATION_ID = 1337;
    static RemoteViews notificationView;
    static Notification notification;
    static NotificationManager notificationManager;
    private PendingIntent stopPendingIntent;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        notificationManager = (NotificationManager) getSystemService(
                NOTIFICATION_SERVICE);
        try {
            // The extras are the path under "audiouristring" and the index as a decimal string
            // under "audiouristringId". If parsing the index fails, the exception is only printed,
            // so the path may already be updated while the index keeps its old value.
            currentSongUri = intent
                    .getStringExtra("audiouristring");
            currentSongIndex = Integer.parseInt(
                    intent.getStringExtra("audiouristringId"));
        } catch (Exception e) {

            e.printStackTrace();
        }
        // MediaPlayer.create returns a player that is already prepared, so start can be called on
        // it right away, or null when the path can't be opened.
        mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(MusicPlayService.this,
                Uri.parse(currentSongUri));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            stopSelf();
            return START_NOT_STICKY;
        }
        audioSessionId = mediaPlayer.getAudioSessionId();
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.start();

        notificationView = new RemoteViews(getPackageName(),
                R.layout.customnotification);
        // The button shows the action the next tap will take: a pause icon while playing, a play
        // icon otherwise.
        if (mediaPlayer.isPlaying()) {
            notificationView.setImageViewResource(R.id.imagePlayP,
                    R.drawable.click_effect_pause);
        } else {
            mediaPlayer.start();
            notificationView.setImageViewResource(R.id.imagePlayP,
                    R.drawable.click_effect_play);
        }
        Intent notificationIntent = new Intent(this, AudioFxActivity.class);
        notificationIntent.putExtra("title", "strtitle");
        notificationIntent.putExtra("text", "strtext");
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationView.setImageViewResource(R.id.imagenotileft,
                R.drawable.ic_launcher);
        notificationView.setImageViewResource(R.id.imagenotiright,
                R.drawable.click_effect_closewidget);
        // The title is the last path segment, so "/music/a.mp3" is shown as "a.mp3".
        notificationView.setTextViewText(R.id.title, currentSongUri
                .split("/")[currentSongUri.split("/").length - 1]);
        notificationView.setTextViewText(R.id.text, " Playing");

        Intent stopIntent = new Intent(getApplicationContext(),
                ServiceStop.class);

        // All four PendingIntents use request code 0, but each targets a different service class,
        // so they do not replace each other.
        stopPendingIntent = PendingIntent.getService(getApplicationContext(), 0,
                stopIntent, 0);

        Intent previousIntent = new Intent(getApplicationContext(),
                PreviousSongService.class);
        // The receiving services do their work in onCreate and do not read this extra.
        previousIntent.putExtra("audiouristring", "");

        PendingIntent previousPendingIntent = PendingIntent
                .getService(getApplicationContext(), 0, previousIntent, 0);

        Intent nextIntent = new Intent(getApplicationContext(),
                NextSongService.class);
        nextIntent.putExtra("audiouristring", "");

        PendingIntent nextPendingIntent = PendingIntent
                .getService(getApplicationContext(), 0, nextIntent, 0);

        Intent playPauseIntent = new Intent(getApplicationContext(),
                PlayPauseService.class);

        PendingIntent playPausePendingIntent = PendingIntent.getService(
                getApplicationContext(), 0, playPauseIntent, 0);

        notificationView.setOnClickPendingIntent(R.id.imagenotiright,
                stopPendingIntent);
        notificationView.setOnClickPendingIntent(R.id.imageNextS,
                nextPendingIntent);
        notificationView.setOnClickPendingIntent(R.id.imagePlayP,
                playPausePendingIntent);

        notificationView.setOnClickPendingIntent(R.id.imageprevs,
                previousPendingIntent);

        // The deprecated constructor builds a basic notification that opens the activity; its
        // contentView is then replaced by the custom layout so the buttons appear.
        notification = new Notification(R.drawable.ic_launcher, "Equalizer",
                System.currentTimeMillis());
        notification.contentIntent = pendingIntent;

        notification.contentView = notificationView;
        notificationManager.notify(NOTIFICATION_ID, notification);
        // Using the same id makes the posted notification the foreground one; START_STICKY asks
        // the system to recreate the service if it is killed.
        startForeground(NOTIFICATION_ID, notification);
        return START_STICKY;
    }

    @Override
    public void onStart(Intent intent, int startId) {

    }

    @Override
    public void onDestroy() {

        mediaPlayer.stop();
        // After release, the static field still refers to the released player until the next start
        // command replaces it; releasing it again there does nothing.
        mediaPlayer.release();
    }

    @Override
    public void onLowMemory() {

    }

}
