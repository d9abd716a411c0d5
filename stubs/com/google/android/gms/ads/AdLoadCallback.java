package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's load callback (the SDK is not served).
 */
public abstract class AdLoadCallback<AdT> {
    /**
     * The SDK's callback also has onAdFailedToLoad, but this one has no failure path.
     */
    public abstract void onAdLoaded(AdT ad);
}
