/*
 * Holds process-wide state for the app and shows an app open ad when the process returns to the
 * foreground. On creation it publishes itself in a static field and registers as its own activity
 * lifecycle callback. It then hooks a listener into the remote config's listener holder, starts a
 * fetch, and builds one shared app open ad manager. Each return to the foreground either shows a
 * ready ad over the last started activity or asks the manager to load one; currentActivity and the
 * manager's isShowingAd flag are the state the activity callback and the foreground handler share.
 */
package com.valrarix.bright;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AdCallback;
import app.ads.AdDismissedCallback;
import app.ads.AppOpenAdManager;
import app.config.CompletionListener;
import app.config.ConfigListener;

import remoteconfig.ComponentHost;
import remoteconfig.ConfigComponent;
import remoteconfig.ListenerHolder;
import remoteconfig.RemoteConfig;

public class FlashlightApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public static FlashlightApplication instance;
    /**
     * onActivityStarted uses this without a null check, so it must be assigned in onCreate before
     * any activity starts.
     */
    public static AppOpenAdManager appOpenAdManager;

    public Activity currentActivity;

    public RemoteConfig remoteConfig;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        registerActivityLifecycleCallbacks(this);

        // Any failure in the config setup is swallowed, so the ad manager below is still created
        // and the process observer still registered.
        try {
            ConfigComponent configComponent = ComponentHost.getInstance().get(ConfigComponent.class);
            remoteConfig = configComponent.getRemoteConfig();
            ConfigListener configListener = new ConfigListener();
            ListenerHolder listenerHolder = remoteConfig.listenerHolder;
            // Adding the listener and notifying the holder under its lock keeps both steps
            // together for other code that locks the same holder.
            synchronized (listenerHolder) {
                listenerHolder.listeners.add(configListener);
                listenerHolder.onListenerAdded();
            }
            remoteConfig.fetch().addOnCompleteListener(new CompletionListener(3));
        } catch (Throwable ignored) {
        }

        appOpenAdManager = new AppOpenAdManager();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Keep the activity that was in front before the app open ad appeared
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        if (appOpenAdManager.isAdAvailable()) {
            Activity activity = currentActivity;
            // With no started activity recorded yet, nothing is shown and no load is requested.
            if (activity != null) {
                AppOpenAdManager manager = appOpenAdManager;
                AdDismissedCallback onDismissed = new AdDismissedCallback(4);
                if (manager.isShowingAd) {
                    Log.d("AppOpenAdManager", "The app open ad is already showing.");
                } else if (!manager.isAdAvailable()) {
                    Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                    manager.loadAd(activity);
                } else {
                    Log.d("AppOpenAdManager", "Will show ad.");
                    manager.appOpenAd.setFullScreenContentCallback(new AdCallback(manager, onDismissed, activity));
                    // Marked before show, so the start of the ad's own activity does not replace
                    // currentActivity.
                    manager.isShowingAd = true;
                    manager.appOpenAd.show(activity);
                }
            }
        } else
            appOpenAdManager.loadAd(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
