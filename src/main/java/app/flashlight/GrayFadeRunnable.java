/*
 * Fades an ImageView from transparent to opaque over 400 ms, half the blue and red fades, and
 * GrayFadeAnimationListener swaps in the gray drawable when the fade starts. Each run builds a
 * fresh animation and listener, so running again restarts the fade.
 */
package app.flashlight;

import android.app.Activity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public final class GrayFadeRunnable implements Runnable {
    public final ImageView view;
    public final Activity activity;

    public GrayFadeRunnable(ImageView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void run() {
        Animation animation = new AlphaAnimation(0, 1);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(400);
        // Holds the end state, alpha 1, once the animation finishes.
        animation.setFillAfter(true);
        animation.setAnimationListener(new GrayFadeAnimationListener(this));
        view.startAnimation(animation);
    }
}
