package app.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values added to the app's requests, grouped by kind. The "HEADERS" group exists from the start:
 * the start sequence puts the app name into it without creating it, and the backend client sends
 * every entry of it as a request header.
 */
public final class HeaderOverrides {
    public final Map<String, Map<String, String>> store = new ConcurrentHashMap<>();

    public HeaderOverrides() {
        store.put("HEADERS", new ConcurrentHashMap<>());
    }
}
