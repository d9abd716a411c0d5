/*
 * Hosts the Morse screen and manages the LED controller and back navigation for it. It reads the
 * flash and sound toggles from shared preferences and hands this activity to listeners for the
 * flash, sound and play buttons and for the input's editor action. It renders progress through
 * morseText as two-colored HTML on the UI thread. The LED controller is created lazily on resume
 * and released on stop or destroy unless playback is running or back was pressed. Back stops
 * playback, then either finishes or shows the interstitial held by FlashlightActivity's shared
 * manager.
 */
package com.valrarix.bright.flashlight;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.ads.ActivityCallback;
import app.ads.MorseInterstitialManager;
import app.morse.MorseClickListener;
import app.morse.MorseEditorActionListener;
import app.morse.MorseTask;
import app.morse.MorseTextRunnable;
import app.torch.LedController;
import app.torch.LedControllerHolder;

import com.valrarix.bright.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class MorseSignalActivity extends Activity {

    public LedController ledController;

    public EditText inputText;
    public TextView previewText;
    public TextView statusText;
    public ImageView playButton;
    public ImageView soundButton;
    public ImageView flashButton;
    public boolean soundEnabled;
    public boolean flashEnabled;

    public boolean isPlaying = false;

    public String morseText;
    public MorseTask morseTask;

    public boolean stopped;
    public boolean backPressed;

    public MorseInterstitialManager interstitialManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_morse_signal);
        Log.d("FlashlightMain", "MorseActivity");
        // The manager is owned by FlashlightActivity; when it is null no callback is set and back
        // press always finishes directly.
        interstitialManager = FlashlightActivity.morseInterstitialManager;
        // Reassigned on each create, so the manager's callback refers to this instance.
        if (interstitialManager != null)
            interstitialManager.callback = new ActivityCallback(this, 14);

        inputText = findViewById(R.id.input_text_morse);
        previewText = findViewById(R.id.preview_text_morse);
        statusText = findViewById(R.id.status_text_morse);
        playButton = findViewById(R.id.play_button_morse);
        soundButton = findViewById(R.id.sound_button_morse);
        flashButton = findViewById(R.id.flash_button_morse);

        SharedPreferences prefs = getSharedPreferences("FLASHLIGHT_ELECTRIC", MODE_PRIVATE);
        // Absent keys default to flash on and sound off.
        flashEnabled = prefs.getBoolean("KEY_MORSE_FLASH", true);
        soundEnabled = prefs.getBoolean("KEY_MORSE_SOUND", false);

        // Only the off state swaps in a drawable; otherwise the layout's own image is kept.
        if (!flashEnabled)
            flashButton.setImageDrawable(ResourcesCompat.getDrawable(
                    getResources(),
                    R.drawable.vector_off_flash,
                    null));

        if (!soundEnabled)
            soundButton.setImageDrawable(ResourcesCompat.getDrawable(
                    getResources(),
                    R.drawable.vector_off_sound,
                    null));

        flashButton.setOnClickListener(new MorseClickListener(this, 0));
        soundButton.setOnClickListener(new MorseClickListener(this, 1));
        playButton.setOnClickListener(new MorseClickListener(this, 2));
        inputText.setOnEditorActionListener(new MorseEditorActionListener(this, 0));

        inputText.requestFocus();

    }

    @Override
    public void onResume() {
        Log.d("MorseDebug", "onResume()");

        // Both flags are cleared on each resume, so a back press or stop from an earlier visit
        // cannot keep the controller alive at the next stop.
        backPressed = false;
        stopped = false;

        // Created only when missing, so the controller survives pause and resume and is rebuilt
        // after destroyLedController clears it; a failed create leaves it null.
        if (ledController == null) {
            Log.d("MorseDebug", "init LedController");
            try {
                ledController = LedControllerHolder.create(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        super.onResume();
    }

    @Override
    public void onStop() {
        Log.d("MorseDebug", "onStop()");

        // Release is skipped while playing or after back was pressed; otherwise the controller is
        // freed as soon as the screen is hidden.
        if (backPressed || isPlaying)
            Log.d("MorseDebug", "LED Controller Alive");
        else
            destroyLedController();

        stopped = true;

        super.onStop();
    }

    @Override
    public void onDestroy() {
        Log.d("MorseDebug", "onDestroy()");
        if (backPressed || isPlaying)
            Log.d("MorseDebug", "LED Controller Alive @ onDestroy()");
        else
            destroyLedController();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Log.d("MorseDebug", "onBackPressed()");

        stopMorse();

        // Set after stopMorse, so the following onStop and onDestroy see it and skip releasing the
        // controller.
        backPressed = true;

        // With no loaded ad, an event is logged and the activity finishes; otherwise the ad is
        // shown on the manager's activity and this method does not finish the activity.
        if (interstitialManager == null || interstitialManager.interstitialAd == null) {
            FlashlightActivity.logEvent(this, "MorseInterstitialNotReady");
            super.onBackPressed();
        } else {
            Log.d("InterstitialMorse", "Show interstitial if possible");
            InterstitialAd ad = interstitialManager.interstitialAd;
            if (ad != null) {
                ad.show(interstitialManager.activity);
            }
        }
    }

    /**
     * Releases the instance held in LedControllerHolder rather than the field, then clears both;
     * release errors are printed and ignored, so the references are cleared anyway. Nothing
     * happens when the field is already null.
     */
    public void destroyLedController() {
        if (ledController != null) {
            Log.d("MorseDebug", "Destroy LEDController()");

            LedController sharedController = LedControllerHolder.instance;
            if (sharedController != null) {
                try {
                    sharedController.release();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                LedControllerHolder.instance = null;
            }

            ledController = null;
        }
    }

    public void stopMorse() {
        try {
            // Cleared first, so the lifecycle checks stop keeping the controller alive even if a
            // later step throws.
            isPlaying = false;

            if (morseTask != null && !morseTask.isCancelled()) {
                // cancel(true) may interrupt the running task; a task that is already cancelled is
                // left alone.
                morseTask.cancel(true);
            }

            // If the controller failed to create, this throws on null and is caught below.
            ledController.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the two parts in colored font tags and posts the result to the UI thread, so callers
     * need not be on it.
     */
    public static void showColoredText(MorseSignalActivity activity, String before, String after) {
        String html = "<font color=#00b7d3>" + before + "</font>"
                + "<font color=#ff4444>" + after + "</font>";
        activity.runOnUiThread(new MorseTextRunnable(activity, html, 0));
    }

    /**
     * Splits morseText at startIndex; for ".- -..." and 3, the first part is ".- " and the rest is
     * "-...". startIndex must lie between 0 and the text length, or substring throws.
     */
    public static void highlightProgress(MorseSignalActivity activity, int startIndex) {
        String before = activity.morseText.substring(0, startIndex);
        String after = activity.morseText.substring(startIndex, activity.morseText.length());
        String html = "<font color=#00b7d3>" + before + "</font>"
                + "<font color=#ff4444>" + after + "</font>";

        activity.runOnUiThread(new MorseTextRunnable(activity, html, 1));
    }

}
