/*
 * Switches between FLASHLIGHT and STROBOSCOPE on each click: it animates the switch thumb, updates
 * the mode and strobe bar, starts or stops the strobe, and hides or re-allows ads through the
 * shared adHidden flag in AdsManager. In SOS mode neither branch runs and only the thumb animation
 * is triggered.
 */
package app.flashlight;

import android.view.View;

import com.valrarix.bright.flashlight.FlashlightActivity;

public class ModeSwitchClickListener implements View.OnClickListener {
    public final FlashlightActivity activity;

    public ModeSwitchClickListener(FlashlightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The direction is read before the mode changes: true means moving from FLASHLIGHT to
        // strobe.
        FlashlightActivity.animateThumb(activity, FlashlightActivity.getMode(activity) == FlashMode.FLASHLIGHT);
        if (FlashlightActivity.getMode(activity) == FlashMode.FLASHLIGHT) { // to strobe
            FlashlightActivity.setMode(activity,FlashMode.STROBOSCOPE);
            FlashlightActivity.getStrobeLevelBar(activity).setVisibility(View.VISIBLE);
            // The strobe starts here only if the light is already on.
            if (FlashlightActivity.isFlashlightOn(activity)) {
                FlashlightActivity.startStrobeFor(activity);
            }
            if (FlashlightActivity.getAdHelper(activity) != null) {
                AdsManager adsManager = FlashlightActivity.getAdHelper(activity);
                // With the flag set, the next onAdLoaded destroys that ad and removes its views
                // before showing the container, so an ad loaded during strobe is dropped.
                adsManager.adHidden = true;
                if (adsManager.adView != null) {
                    adsManager.adView.destroy();
                }
                if (adsManager.adContainer != null) {
                    adsManager.adContainer.setVisibility(View.INVISIBLE);
                }
            }
        } else if (FlashlightActivity.getMode(activity) == FlashMode.STROBOSCOPE) { // to flashlight
            if (FlashlightActivity.getAdHelper(activity) != null) {
                // Clearing the flag lets the next loaded ad be shown without that teardown.
                FlashlightActivity.getAdHelper(activity).adHidden = false;
            }
            // The strobe is stopped whether or not the light is on.
            FlashlightActivity.stopStrobeFor(activity);
            FlashlightActivity.setMode(activity,FlashMode.FLASHLIGHT);
            // GONE, unlike the INVISIBLE used for the ad container, also frees the bar's layout
            // space.
            FlashlightActivity.getStrobeLevelBar(activity).setVisibility(View.GONE);
        }
    }
}
