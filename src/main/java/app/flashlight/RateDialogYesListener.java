/*
 * On click, dismisses the dialog, opens the Play Store details page for this app's own package
 * name with an ACTION_VIEW intent, and then records 5STARS under KEY_RATE_CHOICE through
 * ConsentPrefs.
 */
package app.flashlight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import common.data.prefs.store.ConsentPrefs;

public final class RateDialogYesListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;

    public RateDialogYesListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        final Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName()));
        // startActivity runs before the save, so if it throws, for example when no app can handle
        // the intent, no choice is recorded.
        activity.startActivity(viewIntent);
        ConsentPrefs.saveString(activity.getApplicationContext(), "KEY_RATE_CHOICE", "5STARS");
    }
}
