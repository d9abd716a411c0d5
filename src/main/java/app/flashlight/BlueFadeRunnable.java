/*
 * Fades an ImageView from transparent to opaque over 800 ms with deceleration, and
 * BlueFadeAnimationListener swaps in the blue drawable when the fade starts. Each run builds a
 * fresh animation and listener, so running again restarts the fade from 0.
 */
package app.flashlight;

import android.app.Activity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public final class BlueFadeRunnable implements Runnable {
    public final ImageView view;
    public final Activity activity;

    public BlueFadeRunnable(ImageView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void run() {
        Animation animation = new AlphaAnimation(0, 1);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(800);
        // Holds the end state, alpha 1, once the animation finishes.
        animation.setFillAfter(true);
        animation.setAnimationListener(new BlueFadeAnimationListener(this));
        view.startAnimation(animation);
    }
}
