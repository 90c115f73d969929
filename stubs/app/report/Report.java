/*
 * Stand-in for the event-logging library's metrics report under a renamed class (not part of the
 * app): the dropped-event counts per log source.
 */
package app.report;

import java.util.LinkedHashMap;
import java.util.Map;

public class Report {
    public final Map<String, Long> droppedCounts;

    Report(Map<String, Long> droppedCounts) {
        this.droppedCounts = droppedCounts;
    }

    public static class Builder {
        private final Map<String, Long> droppedCounts = new LinkedHashMap<>();

        public Builder add(String logSource, long count) {
            Long previous = droppedCounts.get(logSource);
            droppedCounts.put(logSource, previous == null ? count : previous + count);
            return this;
        }

        public Report build() {
            return new Report(new LinkedHashMap<>(droppedCounts));
        }
    }
}
