package com.appsflyer.internal;

import android.content.SharedPreferences;

/**
 * R8 helper (the app's own code, placed here by R8): stores one string preference.
 */
public final class e_2 {
    public static void a(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
