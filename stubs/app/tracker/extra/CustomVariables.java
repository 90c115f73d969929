/*
 * Stand-in for the web-analytics SDK's custom variables under a renamed class (not part of the app): slots
 * 1 to 5 of name/value pairs, written as the SDK's JSON ({"1":["name","value"],...}).
 */
package app.tracker.extra;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomVariables {
    private final JSONObject variables = new JSONObject();

    public CustomVariables put(int index, String name, String value) {
        if (index > 0 && index <= 5 && name != null && value != null) {
            try {
                variables.put(Integer.toString(index), new JSONArray().put(name).put(value));
            } catch (org.json.JSONException ignored) {
            }
        }
        return this;
    }

    @Override
    public String toString() {
        return variables.toString();
    }
}
