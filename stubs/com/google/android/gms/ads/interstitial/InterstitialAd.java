package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

/**
 * Stand-in for the ad SDK's interstitial ad (the SDK is not served).
 */
public class InterstitialAd extends FullScreenAd {
    /**
     * Every load succeeds whatever the arguments, unlike the SDK's.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        deliver(callback, new InterstitialAd());
    }
}
