/*
 * Shows a full-screen light whose color comes from a picker, with the buttons wired to
 * ScreenClickListener and the picker's changes to ColorChangeListener. Window brightness is forced
 * to full on resume and handed back to the system on stop. An interstitial is requested at
 * creation through a manager private to this screen. Back shows that ad once it has loaded, and
 * otherwise finishes.
 */
package com.valrarix.bright.flashlight;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ads.AdLoadCallback;
import app.ads.InterstitialAdsManager;
import app.ads.ScreenCallback;
import app.screenlight.ColorChangeListener;
import app.screenlight.ScreenClickListener;

import com.valrarix.bright.R;
import com.flask.colorpicker.ColorPickerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class ScreenLightActivity extends Activity {
    public ColorPickerView colorPicker;
    public RelativeLayout buttonLayout;
    public RelativeLayout layoutRoot;
    public ImageView firstButton;
    public ImageView secondButton;

    public InterstitialAdsManager interstitialManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_screen_light);

        ScreenCallback callback = new ScreenCallback(this, 14);
        // The manager gets its activity and callback before the load starts, so both are in place
        // whenever the load result reaches AdLoadCallback.
        InterstitialAdsManager manager = new InterstitialAdsManager();
        manager.activity = this;
        manager.callback = callback;
        interstitialManager = manager;
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                new AdLoadCallback(manager, 1));

        colorPicker = findViewById(R.id.colorPickerView_a);
        buttonLayout = findViewById(R.id.buttonLayout_a);
        layoutRoot = findViewById(R.id.rootLayout_a);
        firstButton = findViewById(R.id.colorPickerImage);
        secondButton = findViewById(R.id.exitImage);

        buttonLayout.setOnClickListener(new ScreenClickListener(this, 0));
        colorPicker.colorChangedListeners.add(new ColorChangeListener(this));
        firstButton.setOnClickListener(new ScreenClickListener(this, 1));
        secondButton.setOnClickListener(new ScreenClickListener(this, 2));

    }

    @Override
    public void onBackPressed() {
        // Until the load has set interstitialAd, back logs an event and finishes; after that it
        // shows the ad and does not finish here.
        if (interstitialManager == null || interstitialManager.interstitialAd == null) {
            FlashlightActivity.logEvent(this, "ScreenInterstitialNotReady");
            super.onBackPressed();
        } else {
            Log.d("InterstitialAdsManager", "Show interstitial if possible");
            InterstitialAd ad = interstitialManager.interstitialAd;
            if (ad != null) {
                ad.show(interstitialManager.activity);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The attributes are read and written back because a changed screenBrightness only takes
        // effect through setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full brightness for this window only; it is set again on every resume.
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onStop() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Returns the window to the system brightness, undoing onResume; between pause and stop
        // the full override stays in place.
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(lp);

        super.onStop();
    }
}
