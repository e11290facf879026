/*
 * Tests of the equalizer screen (band bars and lights, preset wheel, save dialog and on/off
 * button), with PhoneEqualizer standing in for the audio effect. They act on views as a user would
 * and then read the equalizer, the preferences and PresetDatabase; saved presets and preferences
 * outlive a screen, which some tests check by starting a second one.
 */
package com.ik.eq.music.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EqualizerScreenTest extends AppTestSupport {

    @Test
    public void movingABandBarSetsItsLevelAndLight() {
        AudioFxActivity activity = startScreen();
        LinearLayout bands = (LinearLayout) activity.findViewById(R.id.linearLayoutEqual);
        assertEquals(5, bands.getChildCount());
        // Band bars use the band index as their view id, and lights use 10 + band, as
        // BandSeekBarListener.showLight expects.
        BandSeekBar bar = (BandSeekBar) activity.findViewById(2);
        // In each band's column the third child is the frequency label.
        assertEquals("910 Hz", ((TextView) ((LinearLayout) bands.getChildAt(2)).getChildAt(2)).getText());
        ImageView light = (ImageView) activity.findViewById(12);
        assertEquals(R.drawable.red_light, resourceOf(light.getDrawable()));

        // Level is progress plus minBandLevel: progress 2700 gives 1200, and later 300 gives
        // -1200, so minBandLevel is -1500. 2700 is above the middle of the range, 1500, so the
        // light turns green.
        touch(bar, 5, bar.getHeight() / 10f, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE);

        assertEquals(2700, bar.getProgress());
        assertEquals(1200, activity.equalizer.getBandLevel((short) 2));
        assertEquals(R.drawable.green_light, resourceOf(light.getDrawable()));

        touch(bar, 5, bar.getHeight() * 0.9f, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        assertEquals(-1200, activity.equalizer.getBandLevel((short) 2));
        assertEquals(R.drawable.red_light, resourceOf(light.getDrawable()));
    }

    @Test
    public void choosingABuiltInPresetOnTheWheelUsesIt() {
        AudioFxActivity activity = startScreen();
        assertEquals(java.util.Arrays.asList(PhoneEqualizer.PRESETS), activity.presetList);
        // The wheel's first child shows the current item, "Normal" at start and "Jazz" after
        // moving to 2.
        assertEquals("Normal", ((TextView) activity.presetWheel.getChildAt(0)).getText());

        // Index 2 is below presetList's size, so PresetWheelListener calls usePreset(2).
        activity.presetWheel.setCurrentItem(2);

        assertEquals(2, activity.equalizer.getCurrentPreset());
        assertEquals(2, activity.savedPreset);
        assertEquals("Jazz", ((TextView) activity.presetWheel.getChildAt(0)).getText());
    }

    @Test
    public void savedPresetComesBackOnTheWheelAndSetsTheBars() {
        AudioFxActivity first = startScreen();
        saveFromDialog(first, "Party", "300", "-600", "0", "900", "1500");
        assertFalse(first.newBandsDialog.isShowing());

        // The second screen loads "Party" from PresetDatabase; index 3 is the first item after the
        // three built-in presets.
        AudioFxActivity activity = startScreen();
        activity.presetWheel.setCurrentItem(3);

        assertEquals("Party", ((TextView) activity.presetWheel.getChildAt(0)).getText());
        assertEquals(-600, activity.equalizer.getBandLevel((short) 1));
        assertEquals(1500, activity.equalizer.getBandLevel((short) 4));
        // Band 1 at -600 gives progress -600 - (-1500) = 900.
        assertEquals(900, ((BandSeekBar) activity.findViewById(1)).getProgress());
        ImageView light = (ImageView) activity.findViewById(14);
        // Light 14 is band 4, whose level 1500 gives progress 3000, above the middle, so it is
        // green.
        assertEquals(R.drawable.green_light, resourceOf(light.getDrawable()));
        assertEquals(3, activity.savedPreset);
    }

    @Test
    public void savingAPresetAddsItToTheWheel() {
        AudioFxActivity activity = startScreen();
        saveFromDialog(activity, "Mine", "1", "2", "3", "4", "5");

        activity.presetWheel.setCurrentItem(3);

        assertEquals("Mine", ((TextView) activity.presetWheel.getChildAt(0)).getText());
        assertEquals(5, activity.equalizer.getBandLevel((short) 4));
        assertEquals(1, activity.presetDb.loadPresets().size());
    }

    @Test
    public void badInputShowsAToastAndSavesNothing() {
        AudioFxActivity activity = startScreen();
        // A blank name trims to empty; "2.5" then fails Integer.parseInt.
        saveFromDialog(activity, "  ", "1", "2", "3", "4", "5");
        assertEquals("Please enter a preset name", ShadowToast.getTextOfLatestToast());
        saveFromDialog(activity, "Odd", "1", "2.5", "3", "4", "5");
        assertEquals("Band values must be whole numbers", ShadowToast.getTextOfLatestToast());

        // Neither failure dismisses the dialog or writes a row.
        assertTrue(activity.newBandsDialog.isShowing());
        assertEquals(0, activity.presetDb.loadPresets().size());
        // With no saved preset there is no item 3, and savedPreset stays 0.
        activity.presetWheel.setCurrentItem(3);
        assertEquals(0, activity.savedPreset);

        activity.newBandsDialog.findViewById(R.id.CancbuttonId).performClick();
        assertFalse(activity.newBandsDialog.isShowing());
    }

    @Test
    public void onOffButtonSwitchesTheEqualizer() {
        AudioFxActivity activity = startScreen();
        assertTrue(activity.equalizer.getEnabled());

        activity.onOffButton.performClick();
        assertEquals("off", activity.prefs.getString("systemonoff", ""));
        assertFalse(activity.equalizer.getEnabled());
        assertEquals(R.drawable.off, resourceOf(activity.onOffButton.getBackground()));

        // A new screen reads "off" from the preferences and starts with the equalizer disabled.
        activity = startScreen();
        assertFalse(activity.equalizer.getEnabled());
        assertEquals(R.drawable.off, resourceOf(activity.onOffButton.getBackground()));

        activity.onOffButton.performClick();
        assertEquals("on", activity.prefs.getString("systemonoff", ""));
        assertTrue(activity.equalizer.getEnabled());
        assertEquals(R.drawable.on, resourceOf(activity.onOffButton.getBackground()));
        assertTrue(startScreen().equalizer.getEnabled());
    }

    private static void saveFromDialog(AudioFxActivity activity, String name, String... levels) {
        // The save button opens newBandsDialog, since it is not okButton; okButton then runs the
        // save path of SaveEffectClickListener.
        activity.findViewById(R.id.buttonSaveNewEffect).performClick();
        assertTrue(activity.newBandsDialog.isShowing());
        activity.presetNameInput.setText(name);
        TextView[] inputs = { activity.band1Input, activity.band2Input, activity.band3Input,
                activity.band4Input, activity.band5Input };
        for (int i = 0; i < inputs.length; i++) {
            inputs[i].setText(levels[i]);
        }
        activity.okButton.performClick();
    }
}
