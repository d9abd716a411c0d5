/*
 * Decides and holds the user's consent status for personalized ads. loadConsent fills status once,
 * from stored preferences or else from the device locale's country. For a country in EeaCountries
 * it starts an EeaCheckTask, which calls isRequestInEea on a background thread and later reports
 * back through saveEeaStatus. The dialog click listeners set status directly, and one shared
 * instance lives in a static field.
 */
package app.consent;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import common.data.prefs.store.ConsentPrefs;

/**
 * Keeps the consent status for personalized ads and whether the user is in the EEA.
 */
public class ConsentManager {
    public static ConsentManager instance;

    public interface ConsentDialogListener {
    }

    public ConsentStatus status;

    /**
     * Address of the config server that tells whether a request comes from the EEA; a run may
     * point it elsewhere.
     */
    public static String configServerUrl = "https://adservice.google.com/getconfig/pubvendors";

    /**
     * Creates the instance on first use. A null context also replaces it with a fresh one whose
     * status is null, so loadConsent will read storage again.
     */
    public static ConsentManager getInstance(Context context) {
        if (instance==null || context==null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    public final void loadConsent(Activity activity) {
        // Runs only while status is null, so once any path below or a dialog listener has set it,
        // later calls do nothing.
        if (status==null) {
            Context applicationContext = activity.getApplicationContext();
            status = ConsentStatus.valueOf(applicationContext.getSharedPreferences("FLASHLIGHT_ELECTRIC", Context.MODE_PRIVATE)
                    .getString("KEY_CONSENT_FOR_PERSONALIZED_ADS",ConsentStatus.UNKNOWN.toString()));
            if (status == ConsentStatus.UNKNOWN) { // Don't know status of the user
                try {
                    String country = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                            activity.getResources().getConfiguration().getLocales().get(0).getCountry() :
                            activity.getResources().getConfiguration().locale.getCountry();
                    boolean contains = false;
                    for (String eea: EeaCountries.countryCodes) {
                        if (eea.equals(country)) {
                            contains=true;
                            break;
                        }
                    }
                    if (contains) { // EEA
                        // status stays UNKNOWN for now. It changes only when the task's answer
                        // arrives, and only to NOT_EEA.
                        new EeaCheckTask(this, activity).execute();
                    } else { // Not in EEA
                        status = ConsentStatus.NOT_EEA;
                        ConsentPrefs.saveString(activity.getApplicationContext(), "KEY_CONSENT_FOR_PERSONALIZED_ADS", status.toString());
                    }
                } catch (Exception e) { // Country code could not be determined
                    e.printStackTrace();
                    // This fallback is not written to storage, so a fresh instance tries the
                    // locale again.
                    status = ConsentStatus.PERSONAL_CONSENT;
                }
            }
        }
    }

    public final void saveEeaStatus(boolean eea, Context context) {
        if (!eea) {
            Log.d("GDPR_CONSENT", "Not EEA saved");
            status = ConsentStatus.NOT_EEA;
            ConsentPrefs.saveString(context, "KEY_CONSENT_FOR_PERSONALIZED_ADS", status.toString());
        }
    }

    /**
     * Blocking request with a 15 s connect and a 10 s read timeout that joins the reply's lines
     * and returns its is_request_in_eea_or_unknown field. A network failure or error HTTP status
     * comes out as IOException, and a missing or non-boolean field as JSONException.
     */
    public static Boolean isRequestInEea(Context context) throws IOException, JSONException {
        // Get JSON from server
        String inputLine;
        URL url = new URL(configServerUrl);
        HttpURLConnection request = (HttpURLConnection)url.openConnection();
        request.setRequestMethod("GET");
        request.setReadTimeout(10000);
        request.setConnectTimeout(15000);
        request.connect();
        BufferedReader reader = new BufferedReader(new InputStreamReader(request.getInputStream()));
        StringBuilder jsonBuilder = new StringBuilder();
        try {
            while ((inputLine = reader.readLine()) != null) {
                jsonBuilder.append(inputLine).append("\n");
            }
        } finally {
            reader.close();
        }
        // Parse JSON and return the result
        return new JSONObject(jsonBuilder.toString()).getBoolean("is_request_in_eea_or_unknown");
    }
}
