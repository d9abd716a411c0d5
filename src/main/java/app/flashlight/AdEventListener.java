package app.flashlight;

import android.util.Log;
import android.view.View;

import b.c.b.a.a.b_2;

public class AdEventListener extends b_2 {
    public final AdsManager manager;

    @Override
    public void d() {
        Log.d("AdsManager", "onAdLoaded");
        // adHidden is set when switching to strobe mode. Clearing it here means the container is
        // emptied only once per hide.
        if (manager.adHidden) {
            manager.adHidden = false;
            manager.adView.a();
            manager.adContainer.removeAllViews();
        }
        // The container becomes visible on every successful load, hidden or not.
        manager.adContainer.setVisibility(View.VISIBLE);
    }

    public AdEventListener(AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(int error) {
        Log.d("AdsManager", "onAdFailedToLoad " + error);
    }
}
