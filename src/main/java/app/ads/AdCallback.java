/*
 * Follows one app-open ad from show to end for AppOpenAdManager. A dismissal and a failed show run
 * the same cleanup: clear the manager's ad and showing flag, tell the AdDismissedCallback, then
 * start loading the next ad with the stored activity as context.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Follows a shown app-open ad: once it is gone, the next one is loaded.
 */
public class AdCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final AdDismissedCallback onDismissed;
    public final Activity activity;

    public AdCallback(AppOpenAdManager manager, AdDismissedCallback onDismissed, Activity activity) {
        this.manager = manager;
        this.onDismissed = onDismissed;
        this.activity = activity;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        adGone();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + error.getMessage());
        adGone();
    }

    private void adGone() {
        // Clearing the ad comes first because loadAd returns early while an ad is available;
        // without it the next ad would not load.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        onDismissed.onShowAdComplete();
        manager.loadAd(activity);
    }
}
