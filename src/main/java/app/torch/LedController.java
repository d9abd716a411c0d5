/*
 * A TorchController for the Morse screen; stop only switches the LED off and passes on turnOff's
 * CameraAccessException.
 */
package app.torch;

import android.app.Activity;
import android.hardware.camera2.CameraAccessException;

/**
 * The LED for the Morse screen: the torch, driven by TorchController.
 */
public class LedController extends TorchController {
    public LedController(Activity activity) throws Exception {
        super(activity);
    }

    /**
     * Leaves the LED off.
     */
    public void stop() throws CameraAccessException {
        turnOff();
    }
}
