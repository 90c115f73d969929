// Stand-in for the Realm library (not part of the app): the ColumnInfo of each model class;
// {@code a(Class)} is the R8 name of getColumnInfo.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public final class ColumnIndices {
    private final Map<Class<?>, ColumnInfo> byClass = new HashMap<>();

    public void put(Class<?> clazz, ColumnInfo columnInfo) {
        byClass.put(clazz, columnInfo);
    }

    public ColumnInfo getColumnInfo(Class<?> clazz) {
        ColumnInfo info = byClass.get(clazz);
        if (info == null) {
            throw new IllegalStateException("No column info for " + clazz.getName() + ": the stand-in has no proxy mediator.");
        }
        return info;
    }

    public ColumnInfo a(Class<?> clazz) {
        return getColumnInfo(clazz);
    }
}
