/*
 * Exercises the main screen's torch through Robolectric's CameraManager shadow, which holds one
 * back camera "0" with a flash, and reads the torch state back from that shadow. The tests cover
 * the power button with its drawables and rate dialog, and the legacy Camera path forced by a
 * lower SDK_INT. They also cover the exception when no back camera with a flash exists, mode
 * switching by click and swipe, and the strobe thread's blinking. addBackCameraWithFlash and
 * shownDrawable are package-visible statics that MorseSignalActivityTest reuses.
 */
package com.valrarix.bright.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.flashlight.ActivityEventHandler;
import app.flashlight.FlashMode;
import app.torch.TorchController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FlashlightActivityTest {
    private CameraManager cameraManager;

    @Before
    public void addCamera() throws Exception {
        // Runs before each test, so every activity is built against a camera manager that already
        // lists camera "0".
        cameraManager = addBackCameraWithFlash();
    }

    /** Camera "0", on the back with a flash, its torch off. */
    static CameraManager addBackCameraWithFlash() throws Exception {
        CameraManager cameraManager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // Both a flash and back facing are set.
        // withoutABackFlashTheTorchThrowsCameraAccessException shows that the torch fails once
        // this camera is removed.
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(cameraManager).addCamera("0", characteristics);
        // Starts the torch in a known off state before any activity touches it.
        cameraManager.setTorchMode("0", false);
        return cameraManager;
    }

    private boolean torchOn() {
        return shadowOf(cameraManager).getTorchMode("0");
    }

    static int shownDrawable(View imageView) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, which the tests
        // compare with R.drawable ids.
        return shadowOf(((android.widget.ImageView) imageView).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void powerButtonTurnsTorchOnAndOffAndOffersRateDialogUntilRated() {
        FlashlightActivity activity = Robolectric.buildActivity(FlashlightActivity.class).setup().get();
        activity.powerButton.performClick();
        assertTrue(torchOn());
        // The drawable is checked only after the main looper has advanced 100 ms, so delayed UI
        // work queued by the click has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(R.drawable.switch_button_background_blue, shownDrawable(activity.powerButton));

        activity.powerButton.performClick();
        assertFalse(torchOn());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(R.drawable.switch_button_background_gray, shownDrawable(activity.powerButton));
        // The first off after an on brings up the rate dialog. "Later" closes it and stores
        // NO_TIME, and the next on-off cycle offers it again.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.rate_later).performClick();
        assertFalse(rate.isShowing());
        assertEquals("NO_TIME", activity.getSharedPreferences("FLASHLIGHT_ELECTRIC", Context.MODE_PRIVATE).getString("KEY_RATE_CHOICE", null));

        activity.powerButton.performClick();
        activity.powerButton.performClick();
        rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // "Yes" stores 5STARS and starts an ACTION_VIEW to the store page for this package id.
        rate.findViewById(R.id.rate_yes).performClick();
        assertEquals("5STARS", activity.getSharedPreferences("FLASHLIGHT_ELECTRIC", Context.MODE_PRIVATE).getString("KEY_RATE_CHOICE", null));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("?id=com.valrarix.bright"));

        activity.powerButton.performClick();
        activity.powerButton.performClick();
        // The latest dialog is still the same object, so once the app is rated no new rate dialog
        // is created.
        assertEquals(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void belowApi23TheTorchRunsThroughTheLegacyCamera() throws Exception {
        FlashlightActivity activity = Robolectric.buildActivity(FlashlightActivity.class).setup().get();
        // Only the controller is made below 23: the lifecycle library takes another path there.
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is lowered only for the constructor and restored in finally, so a failing
        // constructor cannot leave the rest of the run at API 22.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            activity.torchController = new TorchController(activity);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The replacement controller gets the activity's event handler as its callback before the
        // first click.
        activity.torchController.callback = new ActivityEventHandler(activity);
        activity.powerButton.performClick();
        Camera camera = activity.torchController.legacyCamera.camera;
        // Robolectric's camera offers no torch mode, so the controller falls back to "on".
        assertTrue(camera.getParameters().getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_ON));
        assertEquals(Camera.Parameters.FLASH_MODE_ON, camera.getParameters().getFlashMode());
        activity.powerButton.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        // The camera2 torch stays off throughout, as only the legacy camera is driven.
        assertFalse(torchOn());
    }

    @Test
    public void withoutABackFlashTheTorchThrowsCameraAccessException() throws Exception {
        FlashlightActivity activity = Robolectric.buildActivity(FlashlightActivity.class).setup().get();
        shadowOf(cameraManager).removeCamera("0");
        // Built after the camera is removed, so this controller finds no back camera with a flash.
        TorchController controller = new TorchController(activity);
        assertThrows(CameraAccessException.class, controller::turnOn);
    }

    @Test
    public void switchClicksAndSwipesChangeModeAndStrobeBar() {
        FlashlightActivity activity = Robolectric.buildActivity(FlashlightActivity.class).setup().get();
        activity.switchLayout.performClick();
        assertEquals(FlashMode.STROBOSCOPE, activity.mode);
        assertEquals(View.VISIBLE, activity.strobeLevelBar.getVisibility());
        activity.switchLayout.performClick();
        assertEquals(FlashMode.FLASHLIGHT, activity.mode);
        assertEquals(View.GONE, activity.strobeLevelBar.getVisibility());

        // Worked sequence: a 0 to 300 swipe gives STROBOSCOPE, and repeating it keeps STROBOSCOPE.
        // A 300 to 0 swipe returns to FLASHLIGHT, and a 50 to 50 gesture with no travel toggles
        // like a click.
        swipe(activity.switchLayout, 0, 300);
        assertEquals(FlashMode.STROBOSCOPE, activity.mode);
        swipe(activity.switchLayout, 0, 300);
        assertEquals(FlashMode.STROBOSCOPE, activity.mode);
        swipe(activity.switchLayout, 300, 0);
        assertEquals(FlashMode.FLASHLIGHT, activity.mode);
        swipe(activity.switchLayout, 50, 50);
        assertEquals(FlashMode.STROBOSCOPE, activity.mode);
    }

    /**
     * Sends down, a move at the midpoint, then up, 20 ms apart at y 10, so the view sees one
     * horizontal drag from fromX to toX.
     */
    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    @Test
    public void strobeBlinksTheTorchAtTheBarsSettingUntilSwitchedBack() throws InterruptedException {
        FlashlightActivity activity = Robolectric.buildActivity(FlashlightActivity.class).setup().get();
        activity.strobeLevelBar.setProgress(9);
        activity.switchLayout.performClick();
        activity.powerButton.performClick();
        // Bar progress 9 becomes the strobe thread's frequency.
        assertEquals(9, activity.strobeThread.frequency);

        int changes = 0;
        boolean last = torchOn();
        // Samples the torch every 10 ms for about 1 s and counts its on-off changes; at least 6
        // are required.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            if (torchOn() != last) {
                last = !last;
                changes++;
            }
        }
        assertTrue("torch changed " + changes + " times in 1 s", changes >= 6);

        activity.switchLayout.performClick();
        // Leaving strobe mode drops the thread. After 200 ms the torch is found on, and the power
        // button then turns it off.
        assertNull(activity.strobeThread);
        Thread.sleep(200);
        assertTrue(torchOn());
        activity.powerButton.performClick();
        assertFalse(torchOn());
    }
}
