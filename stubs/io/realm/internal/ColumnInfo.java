// Stand-in for the Realm library (not part of the app): the column keys of one model class.
// Subclasses copy keys under one of copy / b / copyColumnInfoFrom, so each calls the next;
// {@code a(...)} is the R8 name of addColumnDetails.
package io.realm.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ColumnInfo {
    private final Map<String, Long> columnKeys;
    private final boolean mutable;

    protected ColumnInfo(int columnCount, boolean mutable) {
        this.columnKeys = new LinkedHashMap<>(columnCount);
        this.mutable = mutable;
    }

    protected ColumnInfo(int columnCount) {
        this(columnCount, true);
    }

    /** Looks up the key of a column in the class's schema and records it under its Java name. */
    public long addColumnDetails(String javaName, String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        long key = objectSchemaInfo.getColumnKey(columnName);
        columnKeys.put(javaName, key);
        return key;
    }

    public long a(String javaName, String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        return addColumnDetails(javaName, columnName, objectSchemaInfo);
    }

    public long getColumnKey(String javaName) {
        Long key = columnKeys.get(javaName);
        return key == null ? -1 : key;
    }

    public boolean isMutable() {
        return mutable;
    }

    /** Copies the keys of src into dst. */
    protected void copy(ColumnInfo src, ColumnInfo dst) {
        b(src, dst);
    }

    protected void b(ColumnInfo src, ColumnInfo dst) {
        copyColumnInfoFrom(src, dst);
    }

    protected void copyColumnInfoFrom(ColumnInfo src, ColumnInfo dst) {
        dst.columnKeys.clear();
        dst.columnKeys.putAll(src.columnKeys);
    }
}
