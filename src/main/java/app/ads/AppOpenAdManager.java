/*
 * Holds the state of a single app-open ad: the loaded ad, whether a load is running, and whether
 * an ad is on screen. AdCallback clears the ad and the showing flag and then calls loadAd again,
 * so ads are loaded one after another.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads one app-open ad at a time and keeps it until it is shown.
 */
public class AppOpenAdManager {
    public AppOpenAd appOpenAd;
    public boolean isLoadingAd;
    public boolean isShowingAd;

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * Does nothing while a load is running or an ad is waiting to be shown.
     */
    public void loadAd(Context context) {
        if (isLoadingAd || isAdAvailable()) {
            return;
        }
        // Set before the asynchronous load so that calls made while it runs stop at the guard
        // above; onAdLoaded resets it.
        isLoadingAd = true;
        AppOpenAd.load(context, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Log.d("AppOpenAdManager", "Ad was loaded.");
                        appOpenAd = ad;
                        isLoadingAd = false;
                    }
                });
    }
}
