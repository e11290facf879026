/*
 * Items of the preset wheel: the equalizer's own presets (presetList) followed by the presets saved
 * in PresetDatabase (presetNameValues), each shown by name. It reads the activity's lists on every
 * call, so it follows what is added to them.
 */
package com.ik.eq.music.equalizer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.WheelViewAdapter;

final class PresetWheelAdapter implements WheelViewAdapter {
    private Context context;
    private AudioFxActivity activity;

    PresetWheelAdapter(Context ctx, AudioFxActivity actv) {
        context = ctx;
        activity = actv;
    }

    @Override
    public final int getItemsCount() {
        return activity.presetList.size() + activity.presetNameValues.size();
    }

    @Override
    public final View getItem(int index, View convertView, ViewGroup parent) {
        TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int builtIn = activity.presetList.size();
        item.setText(String.valueOf(index < builtIn ? activity.presetList.get(index)
                : activity.presetNameValues.get(index - builtIn)));
        item.setTextColor(Color.WHITE);
        item.setTextSize(18);
        item.setGravity(Gravity.CENTER);
        return item;
    }
}
