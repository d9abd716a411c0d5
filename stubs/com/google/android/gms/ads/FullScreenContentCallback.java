package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's full-screen ad callback (the SDK is not served).
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
