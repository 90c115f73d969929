// Stand-in for the Realm library (not part of the app): collects column values, then writes them as
// a new row or over the row with the same primary key (the first value added). R8 names: M =
// addString, o/A = addInteger (Integer/Long), c = addBoolean, h = addDate, l = addFloat, H = addNull,
// J = addObject, L = addObjectList, W = createNewObject, a0 = updateExistingTopLevelObject.
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class OsObjectBuilder {
    private final Table table;
    private final Map<Long, Object> values = new LinkedHashMap<>();

    /**
     * The import flags are ignored in this stub; Realm's builder uses them, for example to skip
     * writing values that are unchanged.
     */
    public OsObjectBuilder(Table table, Set<ImportFlag> flags) {
        this.table = table;
    }

    public void addString(long columnKey, String value) {
        values.put(columnKey, value);
    }

    public void M(long columnKey, String value) {
        addString(columnKey, value);
    }

    public void addInteger(long columnKey, Integer value) {
        values.put(columnKey, value == null ? null : value.longValue());
    }

    public void o(long columnKey, Integer value) {
        addInteger(columnKey, value);
    }

    public void addInteger(long columnKey, Long value) {
        values.put(columnKey, value);
    }

    public void A(long columnKey, Long value) {
        addInteger(columnKey, value);
    }

    public void addBoolean(long columnKey, Boolean value) {
        values.put(columnKey, value);
    }

    public void c(long columnKey, Boolean value) {
        addBoolean(columnKey, value);
    }

    public void addDate(long columnKey, Date value) {
        values.put(columnKey, value);
    }

    public void h(long columnKey, Date value) {
        addDate(columnKey, value);
    }

    public void addFloat(long columnKey, Float value) {
        values.put(columnKey, value);
    }

    public void l(long columnKey, Float value) {
        addFloat(columnKey, value);
    }

    public void addNull(long columnKey) {
        values.put(columnKey, null);
    }

    public void H(long columnKey) {
        addNull(columnKey);
    }

    /** Links the row of a managed object. */
    public void addObject(long columnKey, RealmModel value) {
        values.put(columnKey, value == null ? null : ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey());
    }

    public void J(long columnKey, RealmModel value) {
        addObject(columnKey, value);
    }

    /** Links the rows of managed objects. */
    public <T extends RealmModel> void addObjectList(long columnKey, RealmList<T> list) {
        OsList osList = new OsList();
        if (list != null) {
            for (T item : list) {
                osList.addRow(((RealmObjectProxy) item).realmGet$proxyState().row.getObjectKey());
            }
        }
        values.put(columnKey, osList);
    }

    public <T extends RealmModel> void L(long columnKey, RealmList<T> list) {
        addObjectList(columnKey, list);
    }

    private void write(long key) {
        for (Map.Entry<Long, Object> value : values.entrySet()) {
            writeCell(value.getKey(), key, value.getValue());
        }
    }

    private void writeCell(long columnKey, long key, Object value) {
        Row row = table.getUncheckedRow(key);
        if (value == null) {
            row.setNull(columnKey);
        } else if (value instanceof String) {
            row.setString(columnKey, (String) value);
        } else if (value instanceof Long) {
            row.setLong(columnKey, (Long) value);
        } else if (value instanceof Boolean) {
            row.setBoolean(columnKey, (Boolean) value);
        } else if (value instanceof Date) {
            row.setDate(columnKey, (Date) value);
        } else if (value instanceof Float) {
            row.setFloat(columnKey, (Float) value);
        } else if (value instanceof OsList) {
            OsList target = row.getModelList(columnKey);
            target.removeAll();
            OsList source = (OsList) value;
            for (long i = 0; i < source.size(); i++) {
                target.addRow(source.getUncheckedRow(i));
            }
        }
    }

    public UncheckedRow createNewObject() {
        // Adds a new row without checking the primary key, so a duplicate key gives a second row
        // here, whereas Realm rejects a duplicate primary key with an exception.
        long key = table.addRow();
        write(key);
        return table.getUncheckedRow(key);
    }

    public UncheckedRow W() {
        return createNewObject();
    }

    /** Overwrites the row whose primary key (the first value added) matches, or adds one. */
    public void updateExistingTopLevelObject() {
        long key = Table.NO_MATCH;
        if (!values.isEmpty()) {
            Map.Entry<Long, Object> primaryKey = values.entrySet().iterator().next();
            Object pk = primaryKey.getValue();
            key = pk instanceof Long ? table.findFirstLong(primaryKey.getKey(), (Long) pk)
                    : pk == null ? table.findFirstNull(primaryKey.getKey())
                    : table.findFirstString(primaryKey.getKey(), String.valueOf(pk));
        }
        if (key == Table.NO_MATCH) {
            key = table.addRow();
        }
        write(key);
    }

    public void a0() {
        updateExistingTopLevelObject();
    }
}
