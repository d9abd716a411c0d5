package O2;

import android.app.Activity;

import B1.ActivityCallback;

/**
 * The screen-light screen's interstitial callback: the same as the Morse screen's.
 */
public class ScreenCallback extends ActivityCallback {
    public ScreenCallback(Activity activity, int id) {
        super(activity, id);
    }
}
