/*
 * A static helper that writes one string preference and saves it with apply(), which returns
 * before the disk write finishes.
 */
package app.tasks;

import android.content.SharedPreferences;

/**
 * Small writes to the app's preferences.
 */
public final class PrefUtils {
    private PrefUtils() {
    }

    public static void saveString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
