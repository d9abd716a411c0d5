/*
 * Always hands out the same client instance.
 */
package remoteconfig;

/**
 * Stand-in for the remote-config service's component (the service is not served).
 */
public class ConfigComponent {
    private final RemoteConfig remoteConfig = new RemoteConfig();

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }
}
