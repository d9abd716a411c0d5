/*
 * Writes one string into the same private prefs file that showRateDialog reads; apply finishes the
 * write in the background.
 */
package common.data.prefs.store;

import android.content.Context;

/**
 * The app's stored choices, in the prefs file that ConsentManager and the screens read.
 */
public class ConsentPrefs {
    public static void saveString(Context context, String key, String value) {
        context.getSharedPreferences("FLASHLIGHT_ELECTRIC", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
