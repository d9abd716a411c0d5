/*
 * Drives MorseSignalActivity, either opened by the main screen's morse button or built directly,
 * and follows a playback by polling the camera shadow's torch and the coloured span in statusText.
 * setUp adds camera "0" and clears the static morseInterstitialManager and
 * LedControllerHolder.instance, so no test inherits an ad manager or LED controller. Opening from
 * the main screen loads the morse interstitial, while building the activity directly leaves it
 * null. The two back-button tests rely on that difference.
 */
package com.valrarix.bright.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import app.torch.LedControllerHolder;

import com.valrarix.bright.AppStartTest;
import com.valrarix.bright.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MorseSignalActivityTest {
    private CameraManager cameraManager;

    @Before
    public void setUp() throws Exception {
        cameraManager = FlashlightActivityTest.addBackCameraWithFlash();
        FlashlightActivity.morseInterstitialManager = null;
        LedControllerHolder.instance = null;
    }

    private static MorseSignalActivity openFromMainScreen() {
        FlashlightActivity main = Robolectric.buildActivity(FlashlightActivity.class).setup().get();
        main.findViewById(R.id.morse_button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The started intent is checked and then reused, so the Morse screen gets exactly what the
        // main screen sent.
        assertEquals(MorseSignalActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MorseSignalActivity.class, intent).setup().get();
    }

    /** Plays the typed text to its end; returns how often the torch went on. */
    private int playToEnd(MorseSignalActivity activity) throws InterruptedException {
        activity.playButton.performClick();
        boolean progressSeen = false;
        int flashes = 0;
        boolean lit = false;
        // Up to 800 rounds of 10 ms, about 8 s, ending early once isPlaying turns false. Each
        // off-to-on torch change counts as one flash.
        for (int i = 0; i < 800 && activity.isPlaying; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (shadowOf(cameraManager).getTorchMode("0") != lit) {
                lit = !lit;
                flashes += lit ? 1 : 0;
            }
            // progressSeen needs at least one sample where only part of the Morse text is marked,
            // so the marking must advance rather than jump to the end.
            progressSeen |= playedLength(activity) > 0 && playedLength(activity) < activity.morseText.length();
        }
        assertFalse(activity.isPlaying);
        assertTrue(progressSeen);
        assertEquals(activity.morseText.length(), playedLength(activity));
        return flashes;
    }

    /** How much of the status text is marked as played. */
    private static int playedLength(MorseSignalActivity activity) {
        Spanned status = (Spanned) activity.statusText.getText();
        for (ForegroundColorSpan span : status.getSpans(0, status.length(), ForegroundColorSpan.class)) {
            // The alpha byte is masked off, so any span whose RGB is 0x00b7d3 counts as the played
            // mark; with no such span, 0 is returned.
            if ((span.getForegroundColor() & 0xFFFFFF) == 0x00b7d3) {
                return status.getSpanEnd(span) - status.getSpanStart(span);
            }
        }
        return 0;
    }

    @Test
    public void sosPlaysWithTheTorchAndPlayAgainStops() throws InterruptedException {
        MorseSignalActivity activity = openFromMainScreen();
        activity.inputText.setText("SOS");
        // "SOS" gives "... --- ...", 11 characters, and nine flashes, one per dot or dash.
        assertEquals(9, playToEnd(activity));
        assertEquals("... --- ...", activity.morseText);
        assertEquals("... --- ...", activity.previewText.getText().toString());

        activity.playButton.performClick();
        assertTrue(activity.isPlaying);
        // A second click while playing stops playback: isPlaying turns false and morseTask is
        // cancelled, and 150 ms later the torch is off.
        activity.playButton.performClick();
        assertFalse(activity.isPlaying);
        assertTrue(activity.morseTask.isCancelled());
        Thread.sleep(150);
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
    }

    @Test
    public void togglesAreStoredAndSwapIconsFlashOffPlaysWithoutTorchEmptyTextPlaysNothing() throws InterruptedException {
        MorseSignalActivity activity = Robolectric.buildActivity(MorseSignalActivity.class).setup().get();
        activity.inputText.setText("   ");
        activity.playButton.performClick();
        assertFalse(activity.isPlaying);
        // Blank input starts nothing, and no task is created.
        assertNull(activity.morseTask);

        activity.flashButton.performClick();
        activity.soundButton.performClick();
        // The getBoolean defaults are the opposite of the expected values, so a key that was never
        // written fails the check.
        assertFalse(activity.getSharedPreferences("FLASHLIGHT_ELECTRIC", Context.MODE_PRIVATE).getBoolean("KEY_MORSE_FLASH", true));
        assertTrue(activity.getSharedPreferences("FLASHLIGHT_ELECTRIC", Context.MODE_PRIVATE).getBoolean("KEY_MORSE_SOUND", false));
        assertEquals(R.drawable.vector_off_flash, FlashlightActivityTest.shownDrawable(activity.flashButton));
        assertEquals(R.drawable.vector_on_sound, FlashlightActivityTest.shownDrawable(activity.soundButton));

        activity.inputText.setText("ET");
        // With the flash off, "ET" still plays to the end, but the torch never lights.
        assertEquals(0, playToEnd(activity));
    }

    @Test
    public void backWithoutAdLeavesAndLogsTheMiss() {
        MorseSignalActivity activity = Robolectric.buildActivity(MorseSignalActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(AppStartTest.logged("MorseSignalActivity: MorseInterstitialNotReady"));
    }

    @Test
    public void backWithLoadedAdShowsItAndLeavesWhenItCloses() {
        MorseSignalActivity activity = openFromMainScreen();
        assertTrue(FlashlightActivity.morseInterstitialManager.interstitialAd != null);
        activity.onBackPressed();
        assertNull(FlashlightActivity.morseInterstitialManager.interstitialAd);
        assertTrue(activity.isFinishing());
        assertFalse(AppStartTest.logged("MorseSignalActivity: MorseInterstitialNotReady"));
    }
}
