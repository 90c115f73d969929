package app.network;

import java.util.HashMap;
import java.util.Map;

/**
 * Values added to the app's requests, grouped by kind. The "HEADERS" group exists from the start:
 * the start sequence puts the app name into it without creating it, and the backend client sends
 * every entry of it as a request header.
 */
public final class HeaderOverrides {
    public final Map<String, Map<String, String>> store = new HashMap<>();

    public HeaderOverrides() {
        store.put("HEADERS", new HashMap<>());
    }
}
