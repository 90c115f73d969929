/*
 * Stand-in for the web-analytics SDK's query parameters under a renamed class (not part of the app).
 */
package app.tracking;

public enum TrackingKeys {
    EVENT_CATEGORY("e_c"),
    EVENT_ACTION("e_a"),
    ACTION_NAME("action_name"),
    URL_PATH("url"),
    DOWNLOAD("download"),
    REFERRER("urlref");

    public final String key;

    TrackingKeys(String key) {
        this.key = key;
    }
}
