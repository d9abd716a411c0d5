/*
 * One listener serves three views, told apart by target: 0 always hides the picker, 1 flips it
 * between visible and gone, and any other value calls onBackPressed, so exit is handled exactly as
 * the system back key.
 */
package app.screenlight;

import android.view.View;

import com.valrarix.bright.flashlight.ScreenLightActivity;

/**
 * The screen-light screen's clicks: 0 the lit area hides the picker, 1 the picker button shows or
 * hides it, 2 the exit button leaves as back does.
 */
public class ScreenClickListener implements View.OnClickListener {
    public final ScreenLightActivity activity;
    public final int target;

    public ScreenClickListener(ScreenLightActivity activity, int target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        View picker = activity.colorPicker;
        if (target == 0) {
            picker.setVisibility(View.GONE);
        } else if (target == 1) {
            // GONE instead of INVISIBLE, so a hidden picker takes no room in the layout.
            picker.setVisibility(picker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            activity.onBackPressed();
        }
    }
}
