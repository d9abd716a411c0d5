/*
 * Binds one FlashlightActivity, kept in a final field, to ActivityEventListener; the body declares
 * nothing beyond the constructor.
 */
package app.flashlight;

import app.torch.ActivityEventListener;

import com.valrarix.bright.flashlight.FlashlightActivity;

public class ActivityEventHandler implements ActivityEventListener {
    public final FlashlightActivity activity;

    public ActivityEventHandler(FlashlightActivity activity) {
        this.activity = activity;
    }
}
