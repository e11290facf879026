/*
 * Applies the preset chosen on the wheel. An index within presetList is one of the equalizer's own
 * presets; a higher one is a saved preset, whose five band levels are set one by one. The band bars
 * and lights then show the new levels, and savedPreset keeps the choice.
 */
package com.ik.eq.music.equalizer;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

final class PresetWheelListener implements OnWheelChangedListener {
    private AudioFxActivity activity;

    PresetWheelListener(AudioFxActivity actv) {
        activity = actv;
    }

    @Override
    public final void onChanged(WheelView wheel, int oldValue, int newValue) {
        int builtIn = activity.presetList.size();
        if (newValue < builtIn) {
            activity.equalizer.usePreset((short) newValue);
        } else {
            int saved = newValue - builtIn;
            Object[] levels = { activity.band1Values.get(saved), activity.band2Values.get(saved),
                    activity.band3Values.get(saved), activity.band4Values.get(saved),
                    activity.band5Values.get(saved) };
            for (short band = 0; band < levels.length; band++) {
                activity.equalizer.setBandLevel(band, ((Integer) levels[band]).shortValue());
            }
        }
        activity.savedPreset = newValue;
        for (short band = 0; band < activity.bandCount; band++) {
            int progress = activity.equalizer.getBandLevel(band) - activity.minBandLevel;
            ((BandSeekBar) activity.findViewById(band)).setProgress(progress);
            BandSeekBarListener.showLight(activity, band, progress);
        }
    }
}
