/*
 * Handles the tap on the agree choice of a consent dialog: it closes the dialog, records consent
 * to personalized ads and when it was given, updates the shared ConsentManager status and tells
 * FlashlightActivity that a choice was made.
 */
package app.consent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import app.flashlight.ActivityCallbackHandler;

import com.valrarix.bright.flashlight.FlashlightActivity;

import common.data.prefs.store.ConsentPrefs;

public class AgreeClickListener implements View.OnClickListener {
    public final ConsentManager consentManager;
    public final Dialog dialog;
    public final Activity activity;
    public final ConsentManager.ConsentDialogListener listener;

    public AgreeClickListener(ConsentManager consentManager, Dialog dialog, Activity activity,
                       ConsentManager.ConsentDialogListener listener) {
        this.consentManager = consentManager;
        this.dialog = dialog;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Log.d("GDPR_CONSENT", "AGREE FOR PERSONALIZED");
        ConsentPrefs.saveString(activity.getApplicationContext(),"KEY_CONSENT_FOR_PERSONALIZED_ADS"
                , ConsentStatus.PERSONAL_CONSENT.toString() );

        // The time is stored as epoch milliseconds under KEY_DATE_OF_CONSENT. apply() updates the
        // in-memory preferences at once and writes to disk in the background.
        SharedPreferences preferences = activity.getApplicationContext().getSharedPreferences("FLASHLIGHT_ELECTRIC", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("KEY_DATE_OF_CONSENT", System.currentTimeMillis());
        editor.apply();

        // With status set, loadConsent, which reads storage only while status is null, keeps this
        // value for the rest of the run.
        consentManager.status = ConsentStatus.PERSONAL_CONSENT;
        // listener must be an ActivityCallbackHandler or the cast throws ClassCastException;
        // FlashlightActivity receives that handler's activity.
        FlashlightActivity.onConsentChosen(((ActivityCallbackHandler) listener).activity);
    }
}
