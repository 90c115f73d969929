/*
 * Stand-in for the push SDK's request deduplicator under a renamed class (not part of the app): the
 * requests still running, by key.
 */
package app.dispatch;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class PendingRequests {
    public final Map<String, Task<?>> requests = new HashMap<>();
}
