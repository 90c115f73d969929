/*
 * Stand-in for the event-logging library's event store under a renamed class (not part of the
 * app): counts the events sent and the events dropped per log source and reason.
 */
package persistence;

import java.util.HashMap;
import java.util.Map;

import metrics.LogEventDropped;

public class EventStore {
    public interface Function<T, R> {
        R apply(T input);
    }

    public final Map<String, Long> droppedCounts = new HashMap<>();
    public long sentCount;

    public synchronized void recordSuccess(Iterable<?> events) {
        for (Object ignored : events) {
            sentCount++;
        }
    }

    public synchronized void recordDroppedEvents(int count, LogEventDropped.Reason reason, String logSource) {
        String key = logSource + "/" + reason;
        Long previous = droppedCounts.get(key);
        droppedCounts.put(key, (previous == null ? 0L : previous) + count);
    }
}
