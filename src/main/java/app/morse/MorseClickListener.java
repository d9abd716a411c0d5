/*
 * Handles one of three Morse-screen buttons, chosen by the index given at construction. Each of
 * the two toggles flips a flag on the activity, saves it under its own preference key and swaps
 * the button icon. The third button starts a MorseTask on the trimmed input text, or asks the
 * activity to stop if a task is already playing.
 */
package app.morse;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.valrarix.bright.R;
import com.valrarix.bright.flashlight.MorseSignalActivity;

/**
 * The Morse screen's buttons: 0 flash on/off, 1 sound on/off, 2 play, or stop while playing.
 */
public class MorseClickListener implements View.OnClickListener {
    public final MorseSignalActivity activity;
    public final int button;

    public MorseClickListener(MorseSignalActivity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        switch (button) {
            case 0:
                activity.flashEnabled = !activity.flashEnabled;
                store("KEY_MORSE_FLASH", activity.flashEnabled, activity.flashButton,
                        activity.flashEnabled ? R.drawable.vector_on_flash : R.drawable.vector_off_flash);
                break;
            case 1:
                activity.soundEnabled = !activity.soundEnabled;
                store("KEY_MORSE_SOUND", activity.soundEnabled, activity.soundButton,
                        activity.soundEnabled ? R.drawable.vector_on_sound : R.drawable.vector_off_sound);
                break;
            default:
                // isPlaying is set below before the task starts and cleared in
                // MorseTask.onPostExecute, so pressing play during playback stops it and does not
                // start a second task.
                if (activity.isPlaying) {
                    activity.stopMorse();
                } else {
                    String text = activity.inputText.getText().toString().trim();
                    // Nothing to play: nothing starts.
                    if (!text.isEmpty()) {
                        activity.isPlaying = true;
                        activity.morseTask = new MorseTask(activity, text);
                        activity.morseTask.execute();
                    }
                }
        }
    }

    private void store(String key, boolean enabled, ImageView button, int icon) {
        // apply() writes in the background; the activity's flag already holds the new value, so
        // the icon and playback do not wait for the write.
        activity.getSharedPreferences("FLASHLIGHT_ELECTRIC", Context.MODE_PRIVATE).edit().putBoolean(key, enabled).apply();
        button.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), icon, null));
    }
}
