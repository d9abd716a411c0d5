package b.c.b.a.a;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the ad SDK's banner view (the SDK is not served): it shows nothing, and a load
 * reports loaded to its listener on the main thread.
 */
public class f_2 extends View {
    private b_2 listener;

    public f_2(Context context) {
        super(context);
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        post(() -> listener.d());
    }

    /** Destroy. */
    public void a() {
    }

    /** Pause. */
    public void b() {
    }

    /** Resume. */
    public void c() {
    }
}
