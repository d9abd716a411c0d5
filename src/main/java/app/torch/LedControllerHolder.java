/*
 * Creates the LedController on the first call only; later calls get the same one and their
 * activity argument is ignored.
 */
package app.torch;

import android.app.Activity;

/**
 * Keeps the one LedController, so that it outlives a Morse screen that is still playing.
 */
public class LedControllerHolder {
    public static LedController instance;

    public static LedController create(Activity activity) throws Exception {
        if (instance == null) {
            instance = new LedController(activity);
        }
        return instance;
    }
}
