/*
 * Runs the blocking EEA lookup off the main thread and hands any answer to the UI thread as a
 * LocationResultTask, which passes it on to saveEeaStatus.
 */
package app.consent;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import org.json.JSONException;

public class EeaCheckTask extends AsyncTask<Void, Void, Void> {
    public final ConsentManager consentManager;
    public final Activity activity;

    public EeaCheckTask(ConsentManager consentManager, Activity activity) {
        this.consentManager = consentManager;
        this.activity = activity;
    }

    @Override
    public Void doInBackground(Void... voids) {
        try {
            Log.d("GDPR_CONSENT", "Get location");
            final Boolean eea = ConsentManager.isRequestInEea(activity);
            if (eea!=null) {
                activity.runOnUiThread(new LocationResultTask(this, eea));
            }
        } catch (IOException|JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
