/*
 * Drives the main screen through the ad-consent flow against a local ConfigServer. Each test
 * checks the consent string stored under KEY_CONSENT_FOR_PERSONALIZED_ADS in FLASHLIGHT_ELECTRIC,
 * ConsentManager's status, and whether the consent dialog and the banner container show. Tests
 * with the de-rDE qualifier set the server's EEA answer and wait for the logged "Location
 * received" before asserting. The first test, in the default locale, expects NOT_EEA straight
 * after setup, with no wait.
 */
package com.valrarix.bright.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import app.consent.ConsentManager;
import app.consent.ConsentStatus;

import com.valrarix.bright.AppStartTest;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentAndBannerTest {
    private ConfigServer server;

    @Before
    public void startConfigServer() throws Exception {
        // instance is static, so it is cleared to keep the previous test's manager and status from
        // leaking into this one.
        ConsentManager.instance = null;
        server = new ConfigServer();
        // Set after the server starts, since url() carries the port chosen when the server was
        // bound.
        ConsentManager.configServerUrl = server.url();
    }

    @After
    public void stopConfigServer() {
        server.close();
    }

    private static String storedStatus(FlashlightActivity activity) {
        return prefs(activity).getString("KEY_CONSENT_FOR_PERSONALIZED_ADS", null);
    }

    private static SharedPreferences prefs(FlashlightActivity activity) {
        return activity.getSharedPreferences("FLASHLIGHT_ELECTRIC", Context.MODE_PRIVATE);
    }

    /** Starts the main screen and waits until the EEA check has answered. */
    private static FlashlightActivity startAndAwaitEeaCheck() throws InterruptedException {
        FlashlightActivity activity = Robolectric.buildActivity(FlashlightActivity.class).setup().get();
        // Up to 250 rounds of 20 ms, about 5 s. The sleep lets the EEA check progress, and idle()
        // runs whatever it has posted to the main looper.
        for (int i = 0; i < 250 && !AppStartTest.logged("Location received"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here on a timeout, rather than later with a misleading status mismatch.
        assertTrue(AppStartTest.logged("Location received"));
        return activity;
    }

    @Test
    public void outsideEeaStoresNotEeaAndShowsTheBannerExceptInStrobe() {
        ActivityController<FlashlightActivity> controller = Robolectric.buildActivity(FlashlightActivity.class).setup();
        FlashlightActivity activity = controller.get();
        assertEquals("NOT_EEA", storedStatus(activity));
        assertNull(ShadowDialog.getLatestDialog());
        // The banner's loaded callback is posted to the main looper, so the container turns
        // visible only once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.adContainer.getVisibility());

        // Switching to strobe mode hides the banner container again.
        activity.switchLayout.performClick();
        assertEquals(View.INVISIBLE, activity.adContainer.getVisibility());
        controller.pause();
        assertTrue(AppStartTest.logged("onPause()"));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void eeaAnswerFalseStoresNotEea() throws Exception {
        server.requestInEea = false;
        FlashlightActivity activity = startAndAwaitEeaCheck();
        assertEquals("NOT_EEA", storedStatus(activity));
        assertEquals(ConsentStatus.NOT_EEA, ConsentManager.instance.status);
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void eeaAnswerTrueShowsTheDialogAndAgreeStoresConsentAndLoadsTheBanner() throws Exception {
        server.requestInEea = true;
        FlashlightActivity activity = startAndAwaitEeaCheck();
        // Before any choice, the status is UNKNOWN, the dialog is up and the banner is hidden.
        assertEquals(ConsentStatus.UNKNOWN, ConsentManager.instance.status);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.INVISIBLE, activity.adContainer.getVisibility());

        dialog.findViewById(R.id.consent_agree).performClick();
        assertEquals("PERSONAL_CONSENT", storedStatus(activity));
        // KEY_DATE_OF_CONSENT defaults to 0 here, so a positive value proves that a time was
        // written on agree.
        assertTrue(prefs(activity).getLong("KEY_DATE_OF_CONSENT", 0) > 0);
        // As in the first test, the banner load's result arrives only after a main-looper idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void nonPersonalChoiceIsStored() throws Exception {
        server.requestInEea = true;
        FlashlightActivity activity = startAndAwaitEeaCheck();
        ShadowDialog.getLatestDialog().findViewById(R.id.consent_non_personal).performClick();
        assertEquals("NON_PERSONAL_CONSENT_ONLY", storedStatus(activity));
        // The choice reaches the activity's adsManager as well as the preferences.
        assertEquals(ConsentStatus.NON_PERSONAL_CONSENT_ONLY, activity.adsManager.consentStatus);
    }
}
