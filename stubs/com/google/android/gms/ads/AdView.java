package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view (the SDK is not served): it shows nothing, and a load
 * reports loaded to its listener on the main thread.
 */
public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports loaded, without the ad size and unit id checks that the SDK's loadAd makes.
     */
    public void loadAd(AdRequest request) {
        post(() -> listener.onAdLoaded());
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
