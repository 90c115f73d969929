/*
 * Stand-in for the marketing analytics SDK's client under a renamed class (not part of the app): identify and
 * track accept the customer and the events and report nothing.
 */
package app.tracking;

import java.util.Map;

public final class TrackingClient {
    private static final TrackingClient INSTANCE = new TrackingClient();

    private TrackingClient() {
    }

    public static TrackingClient getInstance() {
        return INSTANCE;
    }

    public static void identify(String customerId) {
    }

    public void track(String eventName, Map properties) {
    }
}
