/*
 * Stand-in for the social SDK's user settings store under a renamed class (not part of the app): the auto-init
 * setting and whether the store was initialised; writing a setting keeps it in memory only.
 */
package app.sdk;

import java.util.concurrent.atomic.AtomicBoolean;

public final class UserSettingsStore {
    public static final UserSettingsStore INSTANCE = new UserSettingsStore();
    public static final Setting autoInitSetting = new Setting();
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    private UserSettingsStore() {
    }

    public void writeSetting(Setting setting) {
    }

    public void initializeSettings() {
        initialized.set(true);
    }

    public static final class Setting {
        public Boolean value;
        public long lastTimestamp;
    }
}
