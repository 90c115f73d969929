/*
 * Stand-in for the web-analytics SDK's tracked event under a renamed class (not part of the app): the
 * parameters set on it.
 */
package app.tracking;

import java.util.HashMap;
import java.util.Map;

public class TrackingParams {
    private final Map<String, String> values = new HashMap<>();

    public TrackingParams put(TrackingKeys key, String value) {
        if (value == null) {
            values.remove(key.key);
        } else {
            values.put(key.key, value);
        }
        return this;
    }
}
