/*
 * Only logs the set of changed keys and changes no state.
 */
package app.config;

import android.util.Log;

import remoteconfig.ListenerHolder;

import java.util.Set;

/**
 * Told by remote config when its values change on the server.
 */
public class ConfigListener implements ListenerHolder.Listener {
    @Override
    public void onUpdate(Set<String> updatedKeys) {
        Log.d("RemoteConfig", "Updated keys: " + updatedKeys);
    }
}
