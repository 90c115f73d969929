// Stand-in for the Realm library (not part of the app): a row of a table, by object key.
package io.realm.internal;

import java.util.Date;

public class UncheckedRow implements Row {
    private final Table table;
    private final long key;

    public UncheckedRow(Table table, long key) {
        this.table = table;
        this.key = key;
    }

    @Override
    public long getObjectKey() {
        return key;
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public boolean isValid() {
        return table.isValid(key);
    }

    @Override
    public String getString(long columnKey) {
        return (String) table.get(columnKey, key);
    }

    @Override
    public long getLong(long columnKey) {
        Object value = table.get(columnKey, key);
        return value == null ? 0 : ((Number) value).longValue();
    }

    @Override
    public boolean getBoolean(long columnKey) {
        return Boolean.TRUE.equals(table.get(columnKey, key));
    }

    @Override
    public float getFloat(long columnKey) {
        Object value = table.get(columnKey, key);
        return value == null ? 0 : ((Number) value).floatValue();
    }

    @Override
    public Date getDate(long columnKey) {
        return (Date) table.get(columnKey, key);
    }

    @Override
    public boolean isNull(long columnKey) {
        return table.get(columnKey, key) == null;
    }

    @Override
    public boolean isNullLink(long columnKey) {
        return table.get(columnKey, key) == null;
    }

    @Override
    public long getLink(long columnKey) {
        return getLong(columnKey);
    }

    @Override
    public OsList getModelList(long columnKey) {
        Object value = table.get(columnKey, key);
        if (!(value instanceof OsList)) {
            value = new OsList();
            // A list that was never written is created empty and stored through table.set, which
            // throws IllegalStateException when the table's realm is not in a write transaction;
            // Realm's getModelList only returns a view of the list and writes nothing.
            table.set(columnKey, key, value);
        }
        return (OsList) value;
    }

    @Override
    public void setString(long columnKey, String value) {
        table.set(columnKey, key, value);
    }

    @Override
    public void setLong(long columnKey, long value) {
        table.set(columnKey, key, value);
    }

    @Override
    public void setBoolean(long columnKey, boolean value) {
        table.set(columnKey, key, value);
    }

    @Override
    public void setFloat(long columnKey, float value) {
        table.set(columnKey, key, value);
    }

    @Override
    public void setDate(long columnKey, Date value) {
        table.set(columnKey, key, value);
    }

    @Override
    public void setNull(long columnKey) {
        table.set(columnKey, key, null);
    }

    @Override
    public void setLink(long columnKey, long value) {
        table.set(columnKey, key, value);
    }

    @Override
    public void nullifyLink(long columnKey) {
        table.set(columnKey, key, null);
    }
}
