/*
 * Finishes the given activity when the interstitial closes or fails to show, so a back press that
 * triggered the ad still leaves the screen either way.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Leaves the activity once the interstitial shown on its back press is gone; the id tells who
 * made it (14: a screen's back press).
 */
public class ActivityCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final int id;

    public ActivityCallback(Activity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // A failed show also finishes the activity, so the user is not left on the screen when no
        // ad appears.
        activity.finish();
    }
}
