/*
 * Drives the player screen's knobs with simulated touches and checks what each turn changes: the
 * effect strength, the music stream volume and the knob's icon. A held knob must keep the scroll
 * view from taking touches, and the scroll view must take them again once the knob is released.
 * Other tests check that a knob draws its inflated progress as an arc, that leaving the screen
 * releases every audio effect, and how the visualizer view draws a captured waveform.
 * RecordingCanvas stands in for the screen and keeps what the draw calls were given, so the tests
 * can read it back.
 */
package com.ik.eq.music.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.audiofx.Virtualizer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVisualizer;

public class KnobsAndVisualizerTest extends AppTestSupport {

    /**
     * Puts a finger down on the knob at (x, y), checks that the screen does not scroll meanwhile,
     * and lifts it.
     */
    private static void turn(View knob, AudioFxActivity activity, float x, float y) {
        // The scroll check sits between the down and the up touch, so it runs while the finger
        // rests on the knob, and the knob must claim the touch for that whole time.
        touch(knob, x, y, MotionEvent.ACTION_DOWN);
        assertFalse(scrolls(activity));
        touch(knob, x, y, MotionEvent.ACTION_UP);
    }

    /** A finger right of the knob's centre: a quarter turn. */
    private static void turnQuarter(View knob, AudioFxActivity activity) {
        // The point is 4 px inside the right edge at mid-height, which these tests read as a
        // quarter of the knob's range.
        turn(knob, activity, knob.getWidth() - 4, knob.getHeight() / 2f);
    }

    /** A finger below the knob's centre: a turn to the middle. */
    private static void turnToMiddle(View knob, AudioFxActivity activity) {
        // The point is 4 px above the bottom edge at mid-width, which these tests read as the
        // middle of the range, 500 for the effects.
        turn(knob, activity, knob.getWidth() / 2f, knob.getHeight() - 4);
    }

    private static boolean scrolls(AudioFxActivity activity) {
        // A fresh down event at (10, 10) is sent straight to the scroll view; true means the
        // scroll view took it.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        return activity.scrollView.onTouchEvent(down);
    }

    @Test
    public void bassKnobSetsTheBoostWhileTheEqualizerIsOn() {
        AudioFxActivity activity = startScreen();
        View knob = activity.findViewById(R.id.imageViewBassSeek);
        Drawable before = activity.bassIcon.getDrawable();

        turnToMiddle(knob, activity);

        // After the up touch the scroll view takes touches again, so the knob gives up its hold
        // when the finger lifts.
        assertTrue(scrolls(activity));
        assertEquals(500, activity.bassBoost.getRoundedStrength());
        assertTrue(activity.bassBoost.getEnabled());
        assertNotSame(before, activity.bassIcon.getDrawable());

        // With the equalizer switched off, a quarter turn must leave the strength at 500 from the
        // middle turn above.
        activity.onOffButton.performClick();
        turnQuarter(knob, activity);
        assertEquals(500, activity.bassBoost.getRoundedStrength());
    }

    @Test
    public void virtualizerKnobSetsTheEffect() {
        AudioFxActivity activity = startScreen();
        // No virtualizer exists until the knob is first turned.
        assertNull(activity.virtualizerEffect);
        Drawable before = activity.virtualizerIcon.getDrawable();
        View knob = activity.findViewById(R.id.imageViewVirtualizerSeek);
        turnQuarter(knob, activity);
        Virtualizer first = activity.virtualizerEffect;

        turnToMiddle(knob, activity);

        // The first Virtualizer throws once the knob is turned again, so each turn leaves the
        // earlier instance unusable and keeps a new one in virtualizerEffect.
        assertThrows(IllegalStateException.class, first::getEnabled);
        assertEquals(500, activity.virtualizerEffect.getRoundedStrength());
        assertTrue(activity.virtualizerEffect.getEnabled());
        assertNotSame(before, activity.virtualizerIcon.getDrawable());
    }

    @Test
    public void volumeKnobSetsTheMusicVolume() {
        AudioFxActivity activity = startScreen();
        Drawable before = activity.volumeIcon.getDrawable();

        turnQuarter(activity.findViewById(R.id.imageViewVolueSeek), activity);

        // A quarter of the knob's 0..15 range.
        assertEquals(4, activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertNotSame(before, activity.volumeIcon.getDrawable());
        assertTrue(scrolls(activity));
    }

    @Test
    public void knobShowsTheProgressItIsInflatedWith() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.progress, "25").build();
        SeekArc knob = new SeekArc(RuntimeEnvironment.getApplication(), attrs);
        RecordingCanvas canvas = new RecordingCanvas();
        knob.draw(canvas);

        assertEquals(25, knob.getProgress());
        // A progress of 25 is drawn as a 90-degree sweep, a quarter of a full circle.
        assertEquals(90, canvas.arcSweep, 0);
    }

    @Test
    public void leavingTheScreenReleasesItsEffects() {
        // A controller is kept so the test can later take the activity through pause, stop and
        // destroy.
        ActivityController<AudioFxActivity> controller = Robolectric.buildActivity(AudioFxActivity.class).setup();
        AudioFxActivity activity = controller.get();
        // The virtualizer is turned first so that virtualizerEffect is not null; otherwise the
        // method reference on it would throw NullPointerException instead of the expected
        // exception.
        turnToMiddle(activity.findViewById(R.id.imageViewVirtualizerSeek), activity);

        controller.pause().stop().destroy();

        assertThrows(IllegalStateException.class, activity.equalizer::getEnabled);
        assertThrows(IllegalStateException.class, activity.bassBoost::getEnabled);
        assertThrows(IllegalStateException.class, activity.virtualizerEffect::getEnabled);
        assertThrows(IllegalStateException.class, activity.visualizer::getEnabled);
    }

    @Test
    public void capturedWaveformIsDrawn() {
        AudioFxActivity activity = startScreen();
        ShadowVisualizer visualizer = Shadow.extract(activity.visualizer);
        visualizer.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] waveform) {
                waveform[0] = -128;
                waveform[1] = 0;
                return 0;
            }
        });
        RecordingCanvas canvas = new RecordingCanvas();
        activity.visualizerView.draw(canvas);
        // Nothing has been captured yet, so drawLines is never called.
        assertNull(canvas.lines);

        visualizer.triggerDataCapture();
        activity.visualizerView.draw(canvas);

        int middle = activity.visualizerView.getHeight() / 2;
        // The count is in floats: 1023 segments join 1024 neighbouring samples, and each segment
        // takes four floats (x0, y0, x1, y1).
        assertEquals(1023 * 4, canvas.lineCount);
        // lines[1] is the first sample's y: -128 is drawn at half the view's height, and lines[3]
        // shows that sample 0 is drawn at y 0.
        assertEquals(middle, canvas.lines[1], 0);
        assertEquals(0, canvas.lines[3], 0);
    }

    /**
     * Nothing is drawn. Only the arguments of the latest drawLines and drawArc calls are kept, and
     * the points array is held by reference.
     */
    private static final class RecordingCanvas extends Canvas {
        float[] lines;
        int lineCount;
        float arcSweep;

        @Override
        public void drawLines(float[] points, int offset, int count, Paint paint) {
            lines = points;
            lineCount = count;
        }

        @Override
        public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
            arcSweep = sweepAngle;
        }
    }
}
