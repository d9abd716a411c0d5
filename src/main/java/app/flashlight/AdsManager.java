package app.flashlight;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import app.consent.ConsentStatus;
import b.c.b.a.a.f_2;

public class AdsManager {
    /**
     * Set true by the switch to strobe mode. The next loaded ad clears it and empties the
     * container.
     */
    public boolean adHidden;
    public FrameLayout adContainer;
    public f_2 adView;
    public Context context;

    public ConsentStatus consentStatus;

    public AdsManager(FrameLayout adContainer, Context context, ConsentStatus consentStatus) {
        this.adContainer = adContainer;
        this.context = context;
        this.consentStatus = consentStatus;
    }

    public void onDestroy() {
        Log.d("AdsManager", "onDestroy()");
        // The constructor never sets adView, so each lifecycle hook does nothing until it is
        // assigned.
        if (adView != null) {
            adView.a();
        }
    }

    public void onPause() {
        Log.d("AdsManager", "onPause()");
        if (adView != null) {
            adView.b();
        }
    }

    public void onResume() {
        Log.d("AdsManager", "onResume()");
        if (adView != null) {
            adView.c();
        }
    }
}
