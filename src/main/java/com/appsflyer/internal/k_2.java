package com.appsflyer.internal;

import java.util.HashMap;

/**
 * R8 helper (the app's own code, placed here by R8): a mutable map holding one entry.
 */
public final class k_2 {
    public static HashMap<String, String> a(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
