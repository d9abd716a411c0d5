package remoteconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the remote-config service's component registry (the service is not served):
 * hands out one instance of each component it knows.
 */
public class ComponentHost {
    private static final ComponentHost INSTANCE = new ComponentHost();

    private final Map<Class<?>, Object> components = new HashMap<>();

    private ComponentHost() {
        components.put(ConfigComponent.class, new ConfigComponent());
    }

    public static ComponentHost getInstance() {
        return INSTANCE;
    }

    public <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }
}
