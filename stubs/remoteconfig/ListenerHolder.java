/*
 * Keeps listeners in insertion order; nothing here ever notifies them.
 */
package remoteconfig;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the remote-config service's holder of config-update listeners (the service is not
 * served). The real service opens its update stream when a listener is added; this one has none.
 */
public class ListenerHolder {
    public interface Listener {
        void onUpdate(Set<String> updatedKeys);
    }

    public final Set<Listener> listeners = new LinkedHashSet<>();

    public void onListenerAdded() {
    }
}
