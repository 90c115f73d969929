package com.appsflyer.internal;

import java.util.HashMap;

/**
 * R8 helper (the app's own code, placed here by R8): a mutable map holding two entries.
 */
public final class l_2 {
    public static HashMap<String, String> a(String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
