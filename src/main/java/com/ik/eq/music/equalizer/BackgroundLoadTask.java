/*
 * Loads the device's audio files from the media store off the main thread, with the columns of the
 * activity's mediaProjection. On the main thread it then fills fileList with their paths and
 * fileNames with their display names, makes AudioFxActivity.songPaths the array of the paths,
 * which NextSongService and PreviousSongService index, and gives the activity's songListDialog the
 * list of the names, where picking one plays it.
 */
package com.ik.eq.music.equalizer;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

final class BackgroundLoadTask extends AsyncTask<String, Void, Void> {
    private AudioFxActivity activity;
    private final ArrayList<String> paths = new ArrayList<String>();
    private final ArrayList<String> names = new ArrayList<String>();

    BackgroundLoadTask(AudioFxActivity actv) {
        activity = actv;
    }

    @Override
    protected final Void doInBackground(String... params) {
        Cursor cursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                activity.mediaProjection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndex(MediaColumns.DISPLAY_NAME)));
                paths.add(cursor.getString(cursor.getColumnIndex(MediaColumns.DATA)));
            }
            cursor.close();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        activity.fileList.clear();
        activity.fileList.addAll(paths);
        activity.fileNames.clear();
        activity.fileNames.addAll(names);
        AudioFxActivity.songPaths = paths.toArray(new String[paths.size()]);
        ListView songs = new ListView(activity);
        songs.setAdapter(new ArrayAdapter<Object>(activity, android.R.layout.simple_list_item_1,
                activity.fileNames));
        songs.setOnItemClickListener(new FilesListClickListener(activity));
        activity.songListDialog.setContentView(songs);
    }
}
