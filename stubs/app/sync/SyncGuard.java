/*
 * Stand-in for the event-logging library's synchronization guard under a renamed class (not part
 * of the app): a critical section runs under the store's lock.
 */
package app.sync;

public class SyncGuard {
    public interface CriticalSection<T> {
        T execute();
    }
}
