/*
 * Holds the ad container, AdView, context and consent status, and forwards pause, resume and
 * destroy calls to the AdView when one is set. Its public adHidden flag is shared:
 * ModeSwitchClickListener sets it on entering strobe mode and AdEventListener clears it on the
 * next load.
 */
package app.flashlight;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import app.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;

public class AdsManager {
    /**
     * Starts false by Java default.
     */
    public boolean adHidden;
    public FrameLayout adContainer;
    public AdView adView;
    public Context context;

    public ConsentStatus consentStatus;

    public AdsManager(FrameLayout adContainer, Context context, ConsentStatus consentStatus) {
        this.adContainer = adContainer;
        this.context = context;
        this.consentStatus = consentStatus;
    }

    public void onDestroy() {
        Log.d("AdsManager", "onDestroy()");
        // The constructor does not set adView, so it can still be null here; each lifecycle method
        // checks before forwarding.
        if (adView != null) {
            adView.destroy();
        }
    }

    public void onPause() {
        Log.d("AdsManager", "onPause()");
        if (adView != null) {
            adView.pause();
        }
    }

    public void onResume() {
        Log.d("AdsManager", "onResume()");
        if (adView != null) {
            adView.resume();
        }
    }
}
