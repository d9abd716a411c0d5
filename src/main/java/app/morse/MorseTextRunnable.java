/*
 * Runs on the UI thread to set parsed HTML on one view: target 0 writes previewText, any other
 * value writes statusText. Legacy mode turns the colour markup into spans.
 */
package app.morse;

import android.text.Html;

import com.valrarix.bright.flashlight.MorseSignalActivity;

/**
 * Puts coloured HTML on the Morse screen: 0 on the preview, 1 on the playback status.
 */
public class MorseTextRunnable implements Runnable {
    public final MorseSignalActivity activity;
    public final String html;
    public final int target;

    public MorseTextRunnable(MorseSignalActivity activity, String html, int target) {
        this.activity = activity;
        this.html = html;
        this.target = target;
    }

    @Override
    public void run() {
        (target == 0 ? activity.previewText : activity.statusText).setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }
}
