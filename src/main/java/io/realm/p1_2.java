package io.realm;

import io.realm.internal.objectstore.OsObjectBuilder;

/**
 * Adds an empty list for a list column whose source list is null.
 */
public final class p1_2 {

    public static void a(OsObjectBuilder builder, long columnKey) {
        builder.L(columnKey, new RealmList<>());
    }
}
