/*
 * Saving a preset. On the screen's save button it opens newBandsDialog; on the dialog's OK button
 * it reads the name and the five band levels, saves them as a Preset in PresetDatabase, adds them
 * to the activity's lists and to the wheel, and closes the dialog. An empty name or a band value
 * that is not a whole number shows a Toast and saves nothing.
 */
package com.ik.eq.music.equalizer;

import android.view.View;
import android.widget.Toast;

final class SaveEffectClickListener implements View.OnClickListener {
    private AudioFxActivity activity;

    SaveEffectClickListener(AudioFxActivity actv) {
        activity = actv;
    }

    @Override
    public final void onClick(View v) {
        if (v != activity.okButton) {
            activity.newBandsDialog.show();
            return;
        }
        Preset preset = new Preset();
        preset.name = activity.presetNameInput.getText().toString().trim();
        if (preset.name.length() == 0) {
            Toast.makeText(activity, "Please enter a preset name", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            preset.band1 = Integer.parseInt(activity.band1Input.getText().toString().trim());
            preset.band2 = Integer.parseInt(activity.band2Input.getText().toString().trim());
            preset.band3 = Integer.parseInt(activity.band3Input.getText().toString().trim());
            preset.band4 = Integer.parseInt(activity.band4Input.getText().toString().trim());
            preset.band5 = Integer.parseInt(activity.band5Input.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(activity, "Band values must be whole numbers", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.presetDb.savePreset(preset);
        activity.presetNameValues.add(preset.name);
        activity.band1Values.add(preset.band1);
        activity.band2Values.add(preset.band2);
        activity.band3Values.add(preset.band3);
        activity.band4Values.add(preset.band4);
        activity.band5Values.add(preset.band5);
        activity.presetCount++;
        activity.presetWheel.setViewAdapter(new PresetWheelAdapter(activity, activity));
        activity.newBandsDialog.dismiss();
    }
}
