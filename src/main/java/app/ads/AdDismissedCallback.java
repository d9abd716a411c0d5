/*
 * Only logs the end with its id; the start-up test checks for "Ad 4 complete" in the log to see
 * that an app-open ad finished.
 */
package app.ads;

import android.util.Log;

/**
 * Runs when an app-open ad is gone; the id tells who showed it (4: the application on a start).
 * The user simply goes back to the activity that was in front, so it only logs.
 */
public class AdDismissedCallback {
    public final int id;

    public AdDismissedCallback(int id) {
        this.id = id;
    }

    public void onShowAdComplete() {
        Log.d("AppOpenAdManager", "Ad " + id + " complete");
    }
}
