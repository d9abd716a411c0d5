/*
 * Rebuilds the startup state that Robolectric keeps between tests, then starts the manifest's
 * InitializationProvider by hand. The app's own onCreate therefore always meets a freshly started
 * ProcessLifecycleOwner.
 */
package com.valrarix.bright;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import java.lang.reflect.Field;

/**
 * Robolectric's application for the tests: it does the OS's part that Robolectric skips, starting
 * the manifest's InitializationProvider (which starts ProcessLifecycleOwner), after clearing the
 * statics that the previous test left.
 */
public class TestFlashlightApplication extends FlashlightApplication {
    @Override
    public void onCreate() {
        try {
            set(AppInitializer.class, null, "sInstance", null);
            Object owner = ProcessLifecycleOwner.get();
            set(ProcessLifecycleOwner.class, owner, "registry", new LifecycleRegistry((ProcessLifecycleOwner) owner));
            set(ProcessLifecycleOwner.class, owner, "startedCounter", 0);
            set(ProcessLifecycleOwner.class, owner, "resumedCounter", 0);
            set(ProcessLifecycleOwner.class, owner, "pauseSent", true);
            set(ProcessLifecycleOwner.class, owner, "stopSent", true);
            // attachInfo calls the provider's onCreate, which runs the initializers, so it must
            // come after the resets and before super.onCreate.
            new InitializationProvider().attachInfo(this, getPackageManager().getProviderInfo(
                    new ComponentName(this, InitializationProvider.class), 0));
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
