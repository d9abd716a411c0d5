/*
 * Turns any editor action, whatever its actionId, into a click on the play button, so it starts or
 * stops playback exactly as a tap would.
 */
package app.morse;

import android.view.KeyEvent;
import android.widget.TextView;

import com.valrarix.bright.flashlight.MorseSignalActivity;

/**
 * The keyboard's action on the Morse input does what the play button does; the id tells which
 * input it is on (0: the Morse text).
 */
public class MorseEditorActionListener implements TextView.OnEditorActionListener {
    public final MorseSignalActivity activity;
    public final int id;

    public MorseEditorActionListener(MorseSignalActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.playButton.performClick();
        // Returning true consumes the action, so the keyboard's default handling does not also
        // run.
        return true;
    }
}
