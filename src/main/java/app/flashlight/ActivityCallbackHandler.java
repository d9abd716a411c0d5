/*
 * Binds one FlashlightActivity, kept in a final field, to ConsentManager.ConsentDialogListener;
 * the body declares nothing beyond the constructor.
 */
package app.flashlight;

import app.consent.ConsentManager;

import com.valrarix.bright.flashlight.FlashlightActivity;

public class ActivityCallbackHandler implements ConsentManager.ConsentDialogListener {
    public final FlashlightActivity activity;

    public ActivityCallbackHandler(FlashlightActivity activity) {
        this.activity = activity;
    }
}
