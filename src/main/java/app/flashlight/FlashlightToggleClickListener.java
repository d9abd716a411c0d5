/*
 * Toggles the light on each click by flipping the activity's on flag and then calling the matching
 * off or on routine; only the off path also asks the activity to show the rate dialog.
 */
package app.flashlight;

import android.view.View;

import com.valrarix.bright.flashlight.FlashlightActivity;

public class FlashlightToggleClickListener implements View.OnClickListener {
    public final FlashlightActivity activity;

    public FlashlightToggleClickListener(FlashlightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (FlashlightActivity.isFlashlightOn(activity)) {
            FlashlightActivity.setFlashlightOn(activity,false);
            FlashlightActivity.turnOffFor(activity);
            FlashlightActivity.showRateDialog(activity);
        } else {
            FlashlightActivity.setFlashlightOn(activity,true);
            FlashlightActivity.enableFlashlight(activity);
        }
    }
}
