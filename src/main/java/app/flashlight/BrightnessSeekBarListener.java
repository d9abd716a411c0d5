/*
 * Turns each SeekBar change into a strobe frequency: the progress is stored on the activity and
 * pushed to the strobe thread, which this listener creates on first use through the activity's
 * static accessors.
 */
package app.flashlight;

import android.widget.SeekBar;

import app.strobe.AdBridge;

import com.valrarix.bright.flashlight.FlashlightActivity;

/**
 * Passes the SeekBar progress on as the strobe frequency.
 */
public class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final FlashlightActivity activity;

    public BrightnessSeekBarListener(FlashlightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so programmatic setProgress calls also reach the strobe.
        FlashlightActivity.setStrobeFrequency(activity, progress);
        // Creation must happen before the setFrequency call below, which would otherwise
        // dereference null.
        if (FlashlightActivity.getStrobeThread(activity) == null) {
            FlashlightActivity.setStrobeThread(activity,new AdBridge(activity.new StrobeListener()));
        }
        FlashlightActivity.getStrobeThread(activity).setFrequency(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
