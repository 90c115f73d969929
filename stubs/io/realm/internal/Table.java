// Stand-in for the Realm library (not part of the app): the stored objects of one class by object
// key, with an index on the @PrimaryKey field, plus raw column values written through rows.
// R8 names: J/I/D/H/E/G = setString/setNull/setBoolean/setLong/setDate/setLink, r = getName,
// t = getUncheckedRow, h/i/j = findFirstLong/Null/String, A = remove a row, e = clear, d = checkImmutable;
// a_5 is the table's handle for the static native* setters.
package io.realm.internal;

import io.realm.BaseRealm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Table {
    public static final long NO_MATCH = -1;
    private static final List<Table> HANDLES = new ArrayList<>();

    public final long a_5;
    final BaseRealm realm;
    private final String name;
    private final Class<?> modelClass;
    private final LinkedHashMap<Long, Object> objects = new LinkedHashMap<>();
    private final IdentityHashMap<Object, Long> keys = new IdentityHashMap<>();
    private final Map<Object, Long> primaryKeys = new HashMap<>();
    private final LinkedHashMap<Long, Map<Long, Object>> cells = new LinkedHashMap<>();
    private long nextKey;
    private List<Field> fields;
    private Field primaryKeyField;

    public Table(BaseRealm realm, String name, Class<?> modelClass) {
        this.realm = realm;
        this.name = name;
        this.modelClass = modelClass;
        synchronized (HANDLES) {
            this.a_5 = HANDLES.size();
            HANDLES.add(this);
        }
    }

    /** The model class an object of the given class is stored as (a proxy is stored as its model). */
    public static Class<?> modelClass(Class<?> clazz) {
        Class<?> model = clazz;
        while (model.getSuperclass() != null && RealmObjectProxy.class.isAssignableFrom(model)
                && model.getSuperclass() != RealmObject.class && model.getSuperclass() != Object.class
                && model.getName().startsWith("io.realm.")) {
            model = model.getSuperclass();
        }
        return model;
    }

    public String getName() {
        return name;
    }

    public String r() {
        return getName();
    }

    /** The persisted fields of the model class (every non-static, non-transient field). */
    public synchronized List<Field> fields() {
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = modelClass; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                    if (f.isAnnotationPresent(PrimaryKey.class) && primaryKeyField == null) {
                        primaryKeyField = f;
                    }
                }
            }
        }
        return fields;
    }

    public Field primaryKeyField() {
        fields();
        return primaryKeyField;
    }

    /** The field of the given name; a name the model lacks is an error, as in Realm. */
    public Field field(String fieldName) {
        for (Field f : fields()) {
            if (f.getName().equals(fieldName)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + name + "'.");
    }

    public synchronized List<Object> objects() {
        return new ArrayList<>(objects.values());
    }

    public synchronized Object getObject(long key) {
        return objects.get(key);
    }

    public synchronized boolean isStored(Object object) {
        return keys.containsKey(object);
    }

    public synchronized long findByPrimaryKey(Object value) {
        Long key = primaryKeys.get(value);
        return key == null ? NO_MATCH : key;
    }

    /** Stores a model object under a new object key. */
    public synchronized long store(Object object, Object primaryKey) {
        long key = nextKey++;
        objects.put(key, object);
        keys.put(object, key);
        if (primaryKeyField() != null) {
            primaryKeys.put(primaryKey, key);
        }
        if (realm != null) {
            realm.attach(object, new UncheckedRow(this, key));
        }
        return key;
    }

    /** A new row for raw column values. */
    public synchronized long addRow() {
        long key = nextKey++;
        cells.put(key, new HashMap<>());
        return key;
    }

    private void checkWritable() {
        if (realm != null && !realm.isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    public synchronized void remove(long key) {
        checkWritable();
        Object object = objects.remove(key);
        cells.remove(key);
        if (object != null) {
            keys.remove(object);
            primaryKeys.values().remove(key);
            realm.attach(object, InvalidRow.INSTANCE);
        }
    }

    public void A(long key) {
        remove(key);
    }

    public synchronized void clear() {
        for (Long key : new ArrayList<>(objects.keySet())) {
            remove(key);
        }
        cells.clear();
    }

    public void e() {
        clear();
    }

    /**
     * Does nothing in this stub, so no write is refused here; Realm's checkImmutable throws
     * IllegalStateException when the table's realm is not in a write transaction. Writes made
     * through set and remove are still checked, by checkWritable.
     */
    public void checkImmutable() {
    }

    public void d() {
        checkImmutable();
    }

    public boolean isValid(long key) {
        return objects.containsKey(key) || cells.containsKey(key);
    }

    public UncheckedRow getUncheckedRow(long key) {
        return new UncheckedRow(this, key);
    }

    public UncheckedRow t(long key) {
        return getUncheckedRow(key);
    }

    synchronized Object get(long columnKey, long key) {
        Map<Long, Object> row = cells.get(key);
        return row == null ? null : row.get(columnKey);
    }

    synchronized void set(long columnKey, long key, Object value) {
        checkWritable();
        cells.computeIfAbsent(key, k -> new HashMap<>()).put(columnKey, value);
    }

    /**
     * Searches only rows created by addRow or written through set, not objects added by store,
     * whereas Realm's findFirst methods search every row of the table. The result is still the
     * first matching object key, or NO_MATCH (-1) when nothing matches.
     */
    private synchronized long findFirst(long columnKey, Object value) {
        for (Map.Entry<Long, Map<Long, Object>> row : cells.entrySet()) {
            if (row.getValue().containsKey(columnKey) || value == null) {
                if (Objects.equals(row.getValue().get(columnKey), value)) {
                    return row.getKey();
                }
            }
        }
        return NO_MATCH;
    }

    public long findFirstLong(long columnKey, long value) {
        return findFirst(columnKey, value);
    }

    public long h(long columnKey, long value) {
        return findFirstLong(columnKey, value);
    }

    public long findFirstNull(long columnKey) {
        return findFirst(columnKey, null);
    }

    public long i(long columnKey) {
        return findFirstNull(columnKey);
    }

    public long findFirstString(long columnKey, String value) {
        return findFirst(columnKey, value);
    }

    public long j(long columnKey, String value) {
        return findFirstString(columnKey, value);
    }

    /**
     * This setter and the others below ignore isDefault and store the value in the table's
     * in-memory cell map; Realm's setters pass the flag on to its native store.
     */
    public void setString(long columnKey, long key, String value, boolean isDefault) {
        set(columnKey, key, value);
    }

    public void J(long columnKey, long key, String value, boolean isDefault) {
        setString(columnKey, key, value, isDefault);
    }

    public void setNull(long columnKey, long key, boolean isDefault) {
        set(columnKey, key, null);
    }

    public void I(long columnKey, long key, boolean isDefault) {
        setNull(columnKey, key, isDefault);
    }

    public void setBoolean(long columnKey, long key, boolean value, boolean isDefault) {
        set(columnKey, key, value);
    }

    public void D(long columnKey, long key, boolean value, boolean isDefault) {
        setBoolean(columnKey, key, value, isDefault);
    }

    public void setLong(long columnKey, long key, long value, boolean isDefault) {
        set(columnKey, key, value);
    }

    public void H(long columnKey, long key, long value, boolean isDefault) {
        setLong(columnKey, key, value, isDefault);
    }

    public void setDate(long columnKey, long key, Date value, boolean isDefault) {
        set(columnKey, key, value);
    }

    public void E(long columnKey, long key, Date value, boolean isDefault) {
        setDate(columnKey, key, value, isDefault);
    }

    public void setLink(long columnKey, long key, long value, boolean isDefault) {
        set(columnKey, key, value);
    }

    public void G(long columnKey, long key, long value, boolean isDefault) {
        setLink(columnKey, key, value, isDefault);
    }

    /**
     * Here tablePtr is the index that the constructor put in a_5 and used for HANDLES, not a
     * native table pointer as in Realm, and isDefault is ignored. An index that was never handed
     * out throws IndexOutOfBoundsException.
     */
    public static void nativeSetFloat(long tablePtr, long columnKey, long key, float value, boolean isDefault) {
        Table table;
        synchronized (HANDLES) {
            table = HANDLES.get((int) tablePtr);
        }
        table.set(columnKey, key, value);
    }

    static boolean isModel(Object value) {
        return value instanceof RealmModel;
    }
}
