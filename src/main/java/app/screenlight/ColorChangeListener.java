/*
 * Sets layoutRoot's background each time the picker reports a colour; the choice is not stored.
 */
package app.screenlight;

import com.flask.colorpicker.OnColorChangedListener;
import com.valrarix.bright.flashlight.ScreenLightActivity;

/**
 * Lights the screen in the colour picked.
 */
public class ColorChangeListener implements OnColorChangedListener {
    public final ScreenLightActivity activity;

    public ColorChangeListener(ScreenLightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int color) {
        activity.layoutRoot.setBackgroundColor(color);
    }
}
