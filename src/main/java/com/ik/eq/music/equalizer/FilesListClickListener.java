/*
 * The song list. The button shows the activity's songListDialog, which BackgroundLoadTask fills
 * with the loaded songs by name, or a Toast when there are none; picking a song plays it and closes
 * the list.
 */
package com.ik.eq.music.equalizer;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class FilesListClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    private AudioFxActivity activity;

    FilesListClickListener(AudioFxActivity actv) {
        activity = actv;
    }

    @Override
    public final void onClick(View v) {
        if (activity.fileNames.isEmpty()) {
            Toast.makeText(activity, "No songs found", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.songListDialog.show();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.playSong(position);
        activity.songListDialog.dismiss();
    }
}
