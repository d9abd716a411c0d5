/*
 * Checks that ScreenLightActivity runs at full brightness while shown, that its colour picker
 * changes the root background, that its buttons toggle the picker, and that exiting shows the
 * interstitial. Whether the test runs only create() or a full setup() decides if the
 * interstitial's posted load has arrived, and the last two tests depend on that.
 */
package com.valrarix.bright.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.valrarix.bright.AppStartTest;
import com.valrarix.bright.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreenLightActivityTest {
    /**
     * Sends only a down event, at the given fraction of the picker's width and y 5, then reads the
     * picked colour back from the root's ColorDrawable background.
     */
    private static int touchPicker(ScreenLightActivity activity, float fraction) {
        long t = SystemClock.uptimeMillis();
        activity.colorPicker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
                fraction * activity.colorPicker.getWidth(), 5, 0));
        return ((ColorDrawable) activity.layoutRoot.getBackground()).getColor();
    }

    @Test
    public void openedFromMainScreenItColoursTheScreenAtFullBrightnessWhileShown() {
        FlashlightActivity main = Robolectric.buildActivity(FlashlightActivity.class).setup().get();
        main.findViewById(R.id.screen_light_button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ScreenLightActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ScreenLightActivity> controller = Robolectric.buildActivity(ScreenLightActivity.class, intent).setup();
        ScreenLightActivity activity = controller.get();

        // While shown, the window asks for brightness 1.0. After pause and stop it returns to
        // BRIGHTNESS_OVERRIDE_NONE, which hands control back to the system setting.
        assertEquals(1.0f, activity.getWindow().getAttributes().screenBrightness, 0f);
        // The picker maps the width fraction to hue, so these touches land on hues of 36 and 216
        // degrees; the test expects distinct, non-white backgrounds.
        int first = touchPicker(activity, 0.1f);
        int second = touchPicker(activity, 0.6f);
        assertNotEquals(Color.WHITE, first);
        assertNotEquals(first, second);

        controller.pause().stop();
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE,
                activity.getWindow().getAttributes().screenBrightness, 0f);
    }

    @Test
    public void buttonsTogglePickerAndExitShowsLoadedInterstitialThenLeaves() {
        ScreenLightActivity activity = Robolectric.buildActivity(ScreenLightActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.colorPicker.getVisibility());
        activity.firstButton.performClick();
        assertEquals(View.GONE, activity.colorPicker.getVisibility());
        activity.firstButton.performClick();
        assertEquals(View.VISIBLE, activity.colorPicker.getVisibility());
        // A click on buttonLayout hides a visible picker as well.
        activity.buttonLayout.performClick();
        assertEquals(View.GONE, activity.colorPicker.getVisibility());

        // setup() has let the posted load deliver. After the exit button shows the ad,
        // interstitialAd is null and the activity is finishing.
        assertTrue(activity.interstitialManager.interstitialAd != null);
        activity.secondButton.performClick();
        assertNull(activity.interstitialManager.interstitialAd);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithoutLoadedAdLeavesAndLogsTheMiss() {
        ActivityController<ScreenLightActivity> controller = Robolectric.buildActivity(ScreenLightActivity.class).create();
        // Only the create step has run: the interstitial's load has not been delivered yet.
        ScreenLightActivity activity = controller.get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(AppStartTest.logged("ScreenLightActivity: ScreenInterstitialNotReady"));
    }
}
