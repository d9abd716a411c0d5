/*
 * Acts as the full-screen callback of the interstitial that AdLoadCallback stored. When that ad is
 * dismissed or fails to show, it drops the ad and then forwards the event to callback, if one has
 * been set.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Holds the interstitial that a screen shows on its back press, on activity. The ad reports here,
 * and this passes its end on to the screen's callback, which may be set after the ad has loaded.
 */
public class InterstitialAdsManager extends FullScreenContentCallback {
    public Activity activity;
    public FullScreenContentCallback callback;
    public InterstitialAd interstitialAd;

    @Override
    public void onAdDismissedFullScreenContent() {
        // An interstitial is shown once.
        interstitialAd = null;
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // A failed show clears the ad as well, so the same ad is not offered again.
        interstitialAd = null;
        if (callback != null) {
            callback.onAdFailedToShowFullScreenContent(error);
        }
    }
}
