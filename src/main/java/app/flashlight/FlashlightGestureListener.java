/*
 * Maps swipes and taps on a view to clicks on the activity's switch layout, so gestures go through
 * the same click handling as touching that layout. Swipes are filtered by the current FlashMode.
 */
package app.flashlight;

import android.content.Context;

import com.valrarix.bright.flashlight.FlashlightActivity;

public class FlashlightGestureListener extends GestureHandler {
    public final FlashlightActivity activity;

    public FlashlightGestureListener(FlashlightActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSwipeRight() {
        // Each swipe excludes only one mode, so in SOS mode both right and left swipes click.
        if (FlashlightActivity.getMode(activity) != FlashMode.STROBOSCOPE) {
            FlashlightActivity.getSwitchLayout(activity).performClick();
        }
    }

    @Override
    public void onSwipeLeft() {
        if (FlashlightActivity.getMode(activity) != FlashMode.FLASHLIGHT) {
            FlashlightActivity.getSwitchLayout(activity).performClick();
        }
    }

    @Override
    public void onTap() {
        FlashlightActivity.getSwitchLayout(activity).performClick();
    }
}
