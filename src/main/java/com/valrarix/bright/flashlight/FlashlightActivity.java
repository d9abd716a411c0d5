/*
 * Runs the main screen and exposes its state through public fields and static helpers to listener
 * classes in other packages. onCreate wires the views, opens the torch, preloads the Morse
 * screen's interstitial, and then either asks for ad consent or starts the banner at once. Turning
 * on goes through enableFlashlight, which lights the torch or starts the strobe thread; turning
 * off stops the strobe and then the torch. mode and flashlightOn are volatile, so a value written
 * on one thread is seen by the others.
 */
package com.valrarix.bright.flashlight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import app.ads.AdLoadCallback;
import app.ads.MorseInterstitialManager;
import app.consent.AgreeClickListener;
import app.consent.ConsentManager;
import app.consent.ConsentStatus;
import app.consent.NonPersonalClickListener;
import app.flashlight.ActivityCallbackHandler;
import app.flashlight.ActivityEventHandler;
import app.flashlight.AdEventListener;
import app.flashlight.AdsManager;
import app.flashlight.BlueFadeRunnable;
import app.flashlight.BrightnessSeekBarListener;
import app.flashlight.FlashMode;
import app.flashlight.FlashlightGestureListener;
import app.flashlight.FlashlightToggleClickListener;
import app.flashlight.GrayFadeRunnable;
import app.flashlight.ModeSwitchClickListener;
import app.flashlight.RateDialogLaterListener;
import app.flashlight.RateDialogYesListener;
import app.flashlight.RedFadeRunnable;
import app.strobe.AdBridge;
import app.torch.TorchController;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The main screen: the power button, the flashlight/strobe switch with its strobe bar, and the
 * banner. The other classes reach its state through the static members below.
 */
public class FlashlightActivity extends Activity {
    /**
     * The interstitial that the Morse screen shows on its back press, loaded here ahead of time.
     */
    public static MorseInterstitialManager morseInterstitialManager;

    /**
     * Null when the torch could not be opened in onCreate; setTorch then prints the exception it
     * hits and carries on.
     */
    public TorchController torchController;
    public volatile FlashMode mode = FlashMode.FLASHLIGHT;
    public volatile boolean flashlightOn;
    /**
     * Set only while strobing: startStrobeFor creates it when null, and stopStrobeFor joins it and
     * clears it.
     */
    public AdBridge strobeThread;
    /**
     * Copied into the strobe thread each time it starts; written through setStrobeFrequency.
     */
    public int strobeFrequency;
    /**
     * Null until onConsentChosen has run, which is why the lifecycle methods check it.
     */
    public AdsManager adsManager;

    public ImageView powerButton;
    public RelativeLayout switchLayout;
    public View switchThumb;
    public SeekBar strobeLevelBar;
    public FrameLayout adContainer;

    /**
     * Blinks the torch for the strobe thread.
     */
    public class StrobeListener {
        /**
         * Called on the strobe thread, so each blink reaches setTorch from there, not from the UI
         * thread.
         */
        public void onBlink(boolean on) {
            setTorch(on);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashlight);

        powerButton = findViewById(R.id.power_button);
        switchLayout = findViewById(R.id.switch_layout);
        switchThumb = findViewById(R.id.switch_thumb);
        strobeLevelBar = findViewById(R.id.strobe_level_bar);
        adContainer = findViewById(R.id.ad_container);

        try {
            // If the torch fails to open, torchController stays null while the rest of the screen
            // is still built and its buttons still respond.
            torchController = new TorchController(this);
            torchController.callback = new ActivityEventHandler(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        powerButton.setOnClickListener(new FlashlightToggleClickListener(this));
        switchLayout.setOnClickListener(new ModeSwitchClickListener(this));
        switchLayout.setOnTouchListener(new FlashlightGestureListener(this, this));
        strobeLevelBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));
        findViewById(R.id.morse_button).setOnClickListener(
                v -> startActivity(new Intent(this, MorseSignalActivity.class)));
        findViewById(R.id.screen_light_button).setOnClickListener(
                v -> startActivity(new Intent(this, ScreenLightActivity.class)));

        // Static so the Morse screen can reach the interstitial loaded here; a new manager
        // replaces the old one each time this activity is created.
        morseInterstitialManager = new MorseInterstitialManager();
        morseInterstitialManager.activity = this;
        // Id 0 marks this load in AdLoadCallback's log; the ad is stored on the manager when it
        // arrives.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                new AdLoadCallback(morseInterstitialManager, 0));

        ConsentManager consentManager = ConsentManager.getInstance(this);
        consentManager.loadConsent(this);
        // Only an UNKNOWN status opens the dialog; any stored choice starts the banner straight
        // away.
        if (consentManager.status == ConsentStatus.UNKNOWN) {
            showConsentDialog(consentManager);
        } else {
            onConsentChosen(this);
        }
    }

    @Override
    public void onPause() {
        // adsManager is still null while the consent dialog is open.
        if (adsManager != null) {
            adsManager.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adsManager != null) {
            adsManager.onResume();
        }
    }

    @Override
    public void onDestroy() {
        if (adsManager != null) {
            adsManager.onDestroy();
        }
        if (torchController != null) {
            // Cleared first so stopStrobeFor does not relight the torch before it is switched off
            // and released.
            flashlightOn = false;
            turnOffFor(this);
            torchController.release();
        }
        super.onDestroy();
    }

    public void showConsentDialog(ConsentManager consentManager) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_consent);
        // Back and outside touches cannot close it, so the user has to press one of its two
        // buttons.
        dialog.setCancelable(false);
        // Both buttons share this one handler, built on this activity.
        ActivityCallbackHandler handler = new ActivityCallbackHandler(this);
        dialog.findViewById(R.id.consent_agree).setOnClickListener(
                new AgreeClickListener(consentManager, dialog, this, handler));
        dialog.findViewById(R.id.consent_non_personal).setOnClickListener(
                new NonPersonalClickListener(consentManager, dialog, this, handler));
        dialog.show();
    }

    /**
     * Starts the banner once the consent status is known.
     */
    public static void onConsentChosen(FlashlightActivity activity) {
        // The status is read when this runs, so the banner request follows whatever choice is
        // stored at that moment.
        AdsManager manager = new AdsManager(activity.adContainer, activity,
                ConsentManager.getInstance(activity).status);
        manager.adView = new AdView(activity);
        manager.adView.setAdListener(new AdEventListener(manager));
        activity.adContainer.addView(manager.adView);
        manager.adView.loadAd(new AdRequest.Builder().build());
        // Assigned last; until then the lifecycle methods leave the banner alone.
        activity.adsManager = manager;
    }

    /**
     * Turns the torch on or off; a torch that cannot be reached is logged and left as it is.
     */
    public void setTorch(boolean on) {
        try {
            if (on) {
                torchController.turnOn();
            } else {
                torchController.turnOff();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lit blue in flashlight mode; in strobe the button pulses red with each flash. It turns gray
     * only when the light is switched off, not between flashes.
     */
    public static void onTorchStateChanged(FlashlightActivity activity, boolean on) {
        if (on) {
            // Example in strobe mode: an on report posts a RedFadeRunnable, while an off report
            // with flashlightOn still true posts nothing.
            activity.runOnUiThread(activity.mode == FlashMode.STROBOSCOPE
                    ? new RedFadeRunnable(activity.powerButton, activity)
                    : new BlueFadeRunnable(activity.powerButton, activity));
        } else if (!activity.flashlightOn) {
            activity.runOnUiThread(new GrayFadeRunnable(activity.powerButton, activity));
        }
    }

    public static void enableFlashlight(FlashlightActivity activity) {
        // Only STROBOSCOPE starts the strobe thread; every other mode lights the torch steadily.
        if (activity.mode == FlashMode.STROBOSCOPE) {
            startStrobeFor(activity);
        } else {
            activity.setTorch(true);
        }
    }

    public static void turnOffFor(FlashlightActivity activity) {
        stopStrobeFor(activity);
        // The final setTorch(false) leaves the torch off even if stopStrobeFor relit it because
        // flashlightOn was still true.
        activity.setTorch(false);
    }

    /**
     * Starts the strobe thread, the one the strobe bar left ready if there is one.
     */
    public static void startStrobeFor(FlashlightActivity activity) {
        if (activity.strobeThread == null) {
            activity.strobeThread = new AdBridge(activity.new StrobeListener());
        }
        // The thread reads its own frequency field, so the bar's current value is copied in before
        // start.
        activity.strobeThread.setFrequency(activity.strobeFrequency);
        activity.strobeThread.start();
    }

    /**
     * Stops the strobe thread and leaves the light steady on while it is switched on.
     */
    public static void stopStrobeFor(FlashlightActivity activity) {
        if (activity.strobeThread != null) {
            // interrupt wakes the thread from its sleep, and join waits until it has returned, so
            // it cannot switch the torch after this method is done.
            activity.strobeThread.interrupt();
            try {
                activity.strobeThread.join();
            } catch (InterruptedException e) {
                // Restores the caller's interrupt flag so the interrupt is not lost.
                Thread.currentThread().interrupt();
            }
            activity.strobeThread = null;
        }
        // The last blink may have left the torch dark; while the light should be on, it is lit
        // steadily again.
        if (activity.flashlightOn) {
            activity.setTorch(true);
        }
    }

    /**
     * Offered each time the light goes off, until the user has chosen to rate.
     */
    public static void showRateDialog(FlashlightActivity activity) {
        // Only the stored value "5STARS" skips the dialog; a missing key gives null, which equals
        // handles without an exception.
        if ("5STARS".equals(activity.getSharedPreferences("FLASHLIGHT_ELECTRIC", MODE_PRIVATE)
                .getString("KEY_RATE_CHOICE", null))) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_rate);
        dialog.findViewById(R.id.rate_yes).setOnClickListener(new RateDialogYesListener(dialog, activity));
        dialog.findViewById(R.id.rate_later).setOnClickListener(new RateDialogLaterListener(dialog, activity));
        dialog.show();
    }

    /**
     * Slides the thumb to the strobe end of the switch, or back to the flashlight end.
     */
    public static void animateThumb(FlashlightActivity activity, boolean toStrobe) {
        View thumb = activity.switchThumb;
        // Example: a 200 px switch with an 80 px thumb moves the thumb to x = 120, and 0 returns
        // it to the start; both widths are read when this is called.
        thumb.animate().translationX(toStrobe ? activity.switchLayout.getWidth() - thumb.getWidth() : 0);
    }

    /**
     * The app's event log.
     */
    public static void logEvent(Activity activity, String event) {
        // Each line is prefixed with the calling screen's simple class name, as in
        // "FlashlightActivity: <event>".
        Log.i("FlashlightEvent", activity.getClass().getSimpleName() + ": " + event);
    }

    /**
     * The static accessors from here down only read or write the matching field; setMode, for
     * instance, does not restart a running strobe.
     */
    public static FlashMode getMode(FlashlightActivity activity) {
        return activity.mode;
    }

    public static void setMode(FlashlightActivity activity, FlashMode mode) {
        activity.mode = mode;
    }

    public static boolean isFlashlightOn(FlashlightActivity activity) {
        return activity.flashlightOn;
    }

    public static void setFlashlightOn(FlashlightActivity activity, boolean on) {
        activity.flashlightOn = on;
    }

    public static AdBridge getStrobeThread(FlashlightActivity activity) {
        return activity.strobeThread;
    }

    public static void setStrobeThread(FlashlightActivity activity, AdBridge strobeThread) {
        activity.strobeThread = strobeThread;
    }

    public static void setStrobeFrequency(FlashlightActivity activity, int frequency) {
        activity.strobeFrequency = frequency;
    }

    public static RelativeLayout getSwitchLayout(FlashlightActivity activity) {
        return activity.switchLayout;
    }

    public static SeekBar getStrobeLevelBar(FlashlightActivity activity) {
        return activity.strobeLevelBar;
    }

    public static AdsManager getAdHelper(FlashlightActivity activity) {
        return activity.adsManager;
    }
}
