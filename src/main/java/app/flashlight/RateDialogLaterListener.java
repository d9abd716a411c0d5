/*
 * Dismisses the given rate dialog on click and records NO_TIME under KEY_RATE_CHOICE through
 * ConsentPrefs, using the application context rather than the activity.
 */
package app.flashlight;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import common.data.prefs.store.ConsentPrefs;

public final class RateDialogLaterListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;

    public RateDialogLaterListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ConsentPrefs.saveString(activity.getApplicationContext(), "KEY_RATE_CHOICE", "NO_TIME");
    }
}
