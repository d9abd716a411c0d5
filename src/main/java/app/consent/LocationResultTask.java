/*
 * Carries one EEA answer from EeaCheckTask onto the UI thread and passes it, with the task
 * activity's application context, to that task's ConsentManager.
 */
package app.consent;

import android.util.Log;

public class LocationResultTask implements Runnable {
    public final Boolean isEea;
    public final EeaCheckTask task;

    public LocationResultTask(EeaCheckTask task, Boolean isEea) {
        this.task = task;
        this.isEea = isEea;
    }

    @Override
    public void run() {
        Log.d("GDPR_CONSENT", "Location received");
        task.consentManager.saveEeaStatus(isEea, task.activity.getApplicationContext());
    }
}
