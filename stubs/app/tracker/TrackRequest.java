/*
 * Stand-in for the web-analytics SDK's tracked event under another renamed class (not part of the app):
 * the parameters set on it.
 */
package app.tracker;

import java.util.HashMap;
import java.util.Map;

public class TrackRequest {
    private final Map<String, String> values = new HashMap<>();

    public TrackRequest set(TrackParam param, String value) {
        if (value == null) {
            values.remove(param.key);
        } else {
            values.put(param.key, value);
        }
        return this;
    }
}
