/*
 * Sends the app's usage events to Firebase Analytics through the shared Analytics instance;
 * callers reach it through the lazily created singleton from getInstance.
 */
package com.belrito.base.util;

import android.os.Bundle;

import java.util.Map;

/**
 * The app's own usage events (searches, push deliveries), logged to the analytics service.
 */
public final class EventLogger {
    private static EventLogger instance;

    private EventLogger() {
    }

    /**
     * Synchronized so that two threads calling at once cannot each create their own instance.
     */
    public static synchronized EventLogger getInstance() {
        if (instance == null) {
            instance = new EventLogger();
        }
        return instance;
    }

    public void logEvent(String name, Map<String, ?> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Every value is stored as a string through String.valueOf, so a null value becomes
            // "null" and numbers lose their type.
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Analytics.getInstance().firebaseAnalytics.logEvent(name, bundle);
    }

    public void logSearch(String query, int resultCount) {
        Bundle bundle = new Bundle();
        bundle.putString("search_term", query);
        bundle.putInt("result_count", resultCount);
        Analytics.getInstance().firebaseAnalytics.logEvent("search", bundle);
    }
}
