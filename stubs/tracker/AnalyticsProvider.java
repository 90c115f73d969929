/*
 * Stand-in for the marketing analytics SDK's tracker holder under a renamed class (not part of the
 * app): hands out the tracker whose client accepts events and reports nothing.
 */
package tracker;

import app.tracking.TrackingClient;

public final class AnalyticsProvider {
    private static final AnalyticsProvider TRACKER = new AnalyticsProvider();

    public final TrackingClient client = TrackingClient.getInstance();

    private AnalyticsProvider() {
    }

    public static AnalyticsProvider getTracker() {
        return TRACKER;
    }
}
