/*
 * Handles the tap on the non-personalized choice of a consent dialog: it closes the dialog, sets
 * and stores NON_PERSONAL_CONSENT_ONLY, records the time of the choice and tells
 * FlashlightActivity that a choice was made.
 */
package app.consent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.flashlight.ActivityCallbackHandler;

import com.valrarix.bright.flashlight.FlashlightActivity;

import common.data.prefs.store.ConsentPrefs;

public class NonPersonalClickListener implements View.OnClickListener {
    public final ConsentManager consentManager;
    public final Dialog dialog;
    public final Activity activity;
    public final ConsentManager.ConsentDialogListener listener;

    public NonPersonalClickListener(ConsentManager consentManager, Dialog dialog, Activity activity,
                             ConsentManager.ConsentDialogListener listener) {
        this.consentManager = consentManager;
        this.dialog = dialog;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Setting the shared field stops loadConsent from reading storage again later in this run.
        consentManager.status = ConsentStatus.NON_PERSONAL_CONSENT_ONLY;
        ConsentPrefs.saveString(activity.getApplicationContext(),"KEY_CONSENT_FOR_PERSONALIZED_ADS"
                , ConsentStatus.NON_PERSONAL_CONSENT_ONLY.toString() );
        SharedPreferences preferences = activity.getApplicationContext().getSharedPreferences("FLASHLIGHT_ELECTRIC", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stored as epoch milliseconds under KEY_DATE_OF_CONSENT in FLASHLIGHT_ELECTRIC, the same
        // preferences file loadConsent reads status from.
        editor.putLong("KEY_DATE_OF_CONSENT", System.currentTimeMillis());
        editor.apply();
        // listener must be an ActivityCallbackHandler or the cast throws ClassCastException;
        // FlashlightActivity gets that handler's activity.
        FlashlightActivity.onConsentChosen(((ActivityCallbackHandler) listener).activity);
    }
}
