/*
 * Tests of the screen's keys, rate dialog, ad banner and lifecycle reporting, each on a fresh
 * screen from startScreen after AppTestSupport has reset the shared state. Keys go straight to
 * onKeyDown, dialog buttons are clicked, the network is changed through the ConnectivityManager
 * shadow, and the lifecycle is stepped with an ActivityController.
 */
package com.ik.eq.music.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class BackRateAdsTest extends AppTestSupport {

    /**
     * Only the down event is sent, and it goes straight to onKeyDown with no view or window
     * dispatch, so these tests see just what onKeyDown does.
     */
    private static void press(AudioFxActivity activity, int keyCode) {
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void backAsksForASecondPressAndEveryFifthShowsTheRateDialog() {
        AudioFxActivity activity = startScreen();
        // back_num is set just below a turn of the rate dialog, so the first press only asks for a
        // second one and the second press brings the dialog.
        activity.prefsEditor.putInt("back_num", 3).commit();

        press(activity, KeyEvent.KEYCODE_BACK);
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.backPressedOnce);
        assertFalse(activity.rateDialog.isShowing());
        // Five seconds of main-looper time run the delayed reset of backPressedOnce, so the next
        // press counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(activity.backPressedOnce);

        press(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.rateDialog.isShowing());

        activity.rateDialog.findViewById(R.id.ButtonLator).performClick();
        assertEquals("rate_lator", activity.prefs.getString("ratemsg", ""));
        assertFalse(activity.rateDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After "later" the dialog still comes on its turn; 9 puts the next press on that turn.
        activity.prefsEditor.putInt("back_num", 9).commit();
        press(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.rateDialog.isShowing());

        activity.rateDialog.findViewById(R.id.buttonIhateIt).performClick();
        assertEquals("rate_hate", activity.prefs.getString("ratemsg", ""));
        assertFalse(activity.rateDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After "hate", even a press on the dialog's turn leaves it hidden.
        activity.prefsEditor.putInt("back_num", 14).commit();
        press(activity, KeyEvent.KEYCODE_BACK);
        assertFalse(activity.rateDialog.isShowing());
    }

    @Test
    public void volumeKeysChangeTheMusicVolume() {
        AudioFxActivity activity = startScreen();
        // Starting from 5 makes each press's one-step change easy to check: 6, then 7.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        press(activity, KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(6, activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        press(activity, KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(7, activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Volume keys neither show the exit Toast nor set backPressedOnce.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.backPressedOnce);
    }

    @Test
    public void lovingTheAppOpensItsStorePage() {
        AudioFxActivity activity = startScreen();
        // The dialog is shown directly here, without the back-key count.
        activity.rateDialog.show();
        activity.rateDialog.findViewById(R.id.ButtonILoveIt).performClick();

        assertFalse(activity.rateDialog.isShowing());
        assertEquals("rate_love", activity.prefs.getString("ratemsg", ""));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store address is built from the package name, so it changes if the package does.
        assertEquals("market://details?id=com.ik.eq.music.equalizer", store.getDataString());
    }

    @Test
    public void bannerIsShownOnlyWithANetwork() {
        // The test environment has a connected network by default, so the banner is visible and
        // holds an AdView.
        AudioFxActivity activity = startScreen();
        LinearLayout banner = (LinearLayout) activity.findViewById(R.id.linearAddView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // Only checks that the interstitial path runs without throwing; no result is asserted.
        new InterstitialListener(activity).onAdLoaded();

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The banner is checked on a new screen, started after the network was cleared.
        activity = startScreen();
        assertEquals(View.GONE, activity.findViewById(R.id.linearAddView).getVisibility());
    }

    @Test
    public void startAndStopAreReportedToTheTracker() {
        ActivityController<AudioFxActivity> controller = Robolectric.buildActivity(AudioFxActivity.class).setup();
        com.google.b.a.a.o tracker = com.google.b.a.a.o.a((Context) controller.get());
        // After setup the object from o.a for the activity reports this activity as started; after
        // pause and stop it reports null.
        assertSame(controller.get(), tracker.startedActivity());
        controller.pause().stop();
        assertNull(tracker.startedActivity());
    }
}
