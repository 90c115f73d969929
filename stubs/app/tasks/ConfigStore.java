/*
 * Stand-in for the social SDK's fetched-settings store under a renamed class (not part of the app): no
 * settings are fetched here, so there are none for any app id.
 */
package app.tasks;

public final class ConfigStore {
    /** The settings fetched for an app id: json is their raw text. */
    public static final class Settings {
        public String json;
    }

    private ConfigStore() {
    }

    public static Settings getFeatureConfig(String appId, boolean forceRequery) {
        return null;
    }
}
