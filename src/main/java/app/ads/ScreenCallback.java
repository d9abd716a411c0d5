/*
 * Adds nothing to ActivityCallback: the screen-light activity finishes once its interstitial
 * closes or fails to show.
 */
package app.ads;

import android.app.Activity;

/**
 * The screen-light screen's interstitial callback: the same as the Morse screen's.
 */
public class ScreenCallback extends ActivityCallback {
    public ScreenCallback(Activity activity, int id) {
        super(activity, id);
    }
}
