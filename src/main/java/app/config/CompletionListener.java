/*
 * Writes "Task <id> succeeded" or "Task <id> failed" to the RemoteConfig log when the task
 * completes; the start-up test checks for "Task 3 succeeded".
 */
package app.config;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Logs the outcome of a task; the id tells which task it was added to (3: the remote config fetch).
 */
public class CompletionListener implements OnCompleteListener<Void> {
    public final int id;

    public CompletionListener(int id) {
        this.id = id;
    }

    @Override
    public void onComplete(Task<Void> task) {
        Log.d("RemoteConfig", "Task " + id + (task.isSuccessful() ? " succeeded" : " failed"));
    }
}
