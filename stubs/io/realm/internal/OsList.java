// Stand-in for the Realm library (not part of the app): a list column, holding object keys.
// R8 names: W = size, I = removeAll, k = addRow, T = setRow.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class OsList {
    private final List<Long> keys = new ArrayList<>();

    public long size() {
        return keys.size();
    }

    public long W() {
        return size();
    }

    public void removeAll() {
        keys.clear();
    }

    public void I() {
        removeAll();
    }

    public void addRow(long key) {
        keys.add(key);
    }

    public void k(long key) {
        addRow(key);
    }

    public void setRow(long index, long key) {
        keys.set((int) index, key);
    }

    public void T(long index, long key) {
        setRow(index, key);
    }

    public long getUncheckedRow(long index) {
        return keys.get((int) index);
    }
}
