/*
 * Robolectric test of the app-open ad cycle. It starts the main activity and checks that remote
 * config holds a ConfigListener, that the fetch succeeded, and that the first ad loaded without
 * being shown. It then sends the activity to the background and back, and checks that the ad was
 * shown and completed and that a different ad was loaded in its place. The messages logged by the
 * listener classes are the main evidence.
 */
package com.valrarix.bright;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.config.ConfigListener;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.valrarix.bright.flashlight.FlashlightActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startLoadsAppOpenAdAndLaterForegroundShowsItThenLoadsTheNext() {
        ActivityController<FlashlightActivity> controller = Robolectric.buildActivity(FlashlightActivity.class).setup();
        FlashlightApplication app = FlashlightApplication.instance;
        assertTrue(app.remoteConfig.listenerHolder.listeners.stream().anyMatch(l -> l instanceof ConfigListener));

        // The first foreground loads an ad and shows nothing (setup() runs the posted load).
        assertTrue(logged("Task 3 succeeded"));
        AppOpenAd first = FlashlightApplication.appOpenAdManager.appOpenAd;
        assertNotNull(first);
        assertFalse(logged("Ad 4 complete"));

        // Back from the background: the ad is shown, dismissed, and the next one loads.
        controller.pause().stop();
        // Advances the main looper by 800 ms of simulated time while the activity is stopped, so
        // delayed work due in that span runs before the return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        controller.restart().resume();
        assertEquals(controller.get(), app.currentActivity);
        assertTrue(logged("onAdShowedFullScreenContent."));
        assertTrue(logged("Ad 4 complete"));
        assertFalse(FlashlightApplication.appOpenAdManager.isShowingAd);
        // Right after the dismissal, AdCallback has started the next load, which is delivered only
        // on the idle below.
        assertTrue(FlashlightApplication.appOpenAdManager.isLoadingAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(FlashlightApplication.appOpenAdManager.appOpenAd);
        // Shows that a new ad object replaced the one that was shown.
        assertNotSame(first, FlashlightApplication.appOpenAdManager.appOpenAd);
    }

    public static boolean logged(String message) {
        // Matches the exact message text against every log captured so far in this test.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(message));
    }
}
