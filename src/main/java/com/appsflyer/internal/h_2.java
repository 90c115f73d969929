package com.appsflyer.internal;

import android.content.SharedPreferences;

/**
 * R8 helper (the app's own code, placed here by R8): removes one preference.
 */
public final class h_2 {
    public static void a(SharedPreferences preferences, String key) {
        preferences.edit().remove(key).apply();
    }
}
