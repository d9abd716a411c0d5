/*
 * Reacts to ad load results for one AdsManager: a successful load clears a pending adHidden
 * request and always makes the container visible, while a failure is only logged.
 */
package app.flashlight;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

public class AdEventListener extends AdListener {
    public final AdsManager manager;

    @Override
    public void onAdLoaded() {
        Log.d("AdsManager", "onAdLoaded");
        // adHidden is set when the mode switches to strobe, so an ad that loads meanwhile is
        // destroyed and its views removed before the container is shown.
        if (manager.adHidden) {
            manager.adHidden = false;
            manager.adView.destroy();
            manager.adContainer.removeAllViews();
        }
        manager.adContainer.setVisibility(View.VISIBLE);
    }

    public AdEventListener(AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(int error) {
        Log.d("AdsManager", "onAdFailedToLoad " + error);
    }
}
