/*
 * Takes a freshly loaded interstitial, logs it with its id and stores it on the
 * InterstitialAdsManager for the screen that will show it.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Stores a loaded interstitial in its manager; the id tells which screen it is for (0: Morse,
 * 1: screen light).
 */
public class AdLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdsManager manager;
    public final int id;

    public AdLoadCallback(InterstitialAdsManager manager, int id) {
        this.manager = manager;
        this.id = id;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        Log.d("InterstitialAdsManager", "Interstitial " + id + " loaded");
        manager.interstitialAd = ad;
        // With the manager as the ad's full-screen callback, the manager clears the ad after its
        // single showing and forwards the end to the screen's own callback.
        ad.setFullScreenContentCallback(manager);
    }
}
