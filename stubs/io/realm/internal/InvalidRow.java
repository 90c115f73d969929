// Stand-in for the Realm library (not part of the app): the row of a deleted object; every access
// fails.
package io.realm.internal;

import java.util.Date;

public enum InvalidRow implements Row {
    INSTANCE;

    private static RuntimeException invalid() {
        return new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
    }

    @Override
    public long getObjectKey() {
        throw invalid();
    }

    @Override
    public Table getTable() {
        throw invalid();
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public String getString(long columnKey) {
        throw invalid();
    }

    @Override
    public long getLong(long columnKey) {
        throw invalid();
    }

    @Override
    public boolean getBoolean(long columnKey) {
        throw invalid();
    }

    @Override
    public float getFloat(long columnKey) {
        throw invalid();
    }

    @Override
    public Date getDate(long columnKey) {
        throw invalid();
    }

    @Override
    public boolean isNull(long columnKey) {
        throw invalid();
    }

    @Override
    public boolean isNullLink(long columnKey) {
        throw invalid();
    }

    @Override
    public long getLink(long columnKey) {
        throw invalid();
    }

    @Override
    public OsList getModelList(long columnKey) {
        throw invalid();
    }

    @Override
    public void setString(long columnKey, String value) {
        throw invalid();
    }

    @Override
    public void setLong(long columnKey, long value) {
        throw invalid();
    }

    @Override
    public void setBoolean(long columnKey, boolean value) {
        throw invalid();
    }

    @Override
    public void setFloat(long columnKey, float value) {
        throw invalid();
    }

    @Override
    public void setDate(long columnKey, Date value) {
        throw invalid();
    }

    @Override
    public void setNull(long columnKey) {
        throw invalid();
    }

    @Override
    public void setLink(long columnKey, long value) {
        throw invalid();
    }

    @Override
    public void nullifyLink(long columnKey) {
        throw invalid();
    }
}
