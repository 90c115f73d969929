/*
 * Stand-in for the web-analytics SDK's query parameters under another renamed class (not part of the app).
 */
package app.tracker;

public enum TrackParam {
    VISIT_SCOPE_CUSTOM_VARIABLES("_cvar");

    public final String key;

    TrackParam(String key) {
        this.key = key;
    }
}
