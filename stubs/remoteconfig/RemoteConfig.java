/*
 * fetch never fails; its Task succeeds with a null result.
 */
package remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the remote-config client (the service is not served): it has no server, so a
 * fetch completes at once with the defaults unchanged.
 */
public class RemoteConfig {
    public final ListenerHolder listenerHolder = new ListenerHolder();

    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }
}
