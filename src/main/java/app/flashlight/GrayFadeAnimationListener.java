/*
 * Swaps in the gray switch background at the moment a GrayFadeRunnable's fade begins; the end and
 * repeat callbacks do nothing.
 */
package app.flashlight;

import android.view.animation.Animation;

import com.valrarix.bright.flashlight.R;

public class GrayFadeAnimationListener implements Animation.AnimationListener {
    public final GrayFadeRunnable fader;

    public GrayFadeAnimationListener(GrayFadeRunnable fader) {
        this.fader = fader;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fader.view.setImageDrawable(fader.activity.getResources().getDrawable(R.drawable.switch_button_background_gray));
        // The view's own alpha multiplies with the animation's alpha, so resetting it to 1 lets
        // the fade reach full opacity.
        fader.view.setAlpha(1.0f);
    }
}
