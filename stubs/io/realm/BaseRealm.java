// Stand-in for the Realm library (not part of the app): an in-memory Realm. Each model class has a
// Table of plain model objects keyed by their @PrimaryKey field; transactions are flags.
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.InvalidRow;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * Holds an in-memory Realm in which a transaction is only a flag and each commit raises the shared
 * realm's version by one, while copy stores reflective copies of model objects keyed by primary
 * key and detachedCopy builds unmanaged copies down to a depth.
 */
public abstract class BaseRealm implements java.io.Closeable {
    /** The context a proxy constructor reads; {@code p} is its R8 name. */
    public static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);
    public static final ThreadLocal<RealmObjectContext> p = objectContext;

    public final long threadId;
    public final long i;
    public final RealmConfiguration configuration;
    public final RealmConfiguration j;
    public final OsSharedRealm sharedRealm;
    public final OsSharedRealm l;
    public final RealmSchema schema;
    public final RealmSchema q;

    boolean inTransaction;

    protected BaseRealm(RealmConfiguration configuration) {
        this.threadId = this.i = Thread.currentThread().getId();
        this.configuration = this.j = configuration;
        this.sharedRealm = this.l = new OsSharedRealm();
        this.schema = this.q = new RealmSchema(this);
    }

    /**
     * Does nothing in this stub, unlike Realm, which throws IllegalStateException here when the
     * instance is closed or used from a thread other than its own.
     */
    public void checkIfValid() {
    }

    /**
     * Always false in this stub, whereas Realm reports whether the instance is frozen.
     */
    public boolean isFrozen() {
        return false;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changes cannot be committed outside of a write transaction.");
        }
        inTransaction = false;
        sharedRealm.version++;
    }

    /** Ends the transaction; the stand-in keeps the changes made in it (no rollback). */
    public void cancelTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("There is no write transaction to cancel.");
        }
        inTransaction = false;
    }

    /**
     * Empty in this stub, unlike Realm, where closing releases the instance and later use of it
     * throws.
     */
    public void close() {
    }

    public String getPath() {
        return configuration.getPath();
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public long getVersion() {
        return sharedRealm.version;
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public io.realm.internal.Table getTable(Class<?> clazz) {
        return schema.getTable(clazz);
    }

    /** The stored object of the given class under the given object key. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E get(Class<E> clazz, long key, boolean acceptDefaultValue, List<String> excludeFields) {
        // acceptDefaultValue and excludeFields are ignored here, and the stored object itself
        // comes back, whereas Realm builds a new proxy object for the row.
        return (E) schema.getTable(clazz).getObject(key);
    }

    void checkIfInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /**
     * Stores a copy of object (and of the model objects and lists it links to) and returns the
     * stored copy. With update, a stored object with the same primary key is overwritten in place.
     */
    @SuppressWarnings("unchecked")
    <E> E copy(E object, boolean update, IdentityHashMap<Object, Object> done) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Object copied = done.get(object);
        if (copied != null) {
            return (E) copied;
        }
        Table table = schema.getTable(object.getClass());
        if (table.isStored(object)) {
            return object;
        }
        if (!RealmObject.isValid(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied into Realm.");
        }
        Field pk = table.primaryKeyField();
        Object target;
        try {
            Object pkValue = pk == null ? null : pk.get(object);
            long key = pk == null ? Table.NO_MATCH : table.findByPrimaryKey(pkValue);
            if (key != Table.NO_MATCH) {
                if (!update) {
                    throw new RealmException("Primary key value already exists: " + pkValue);
                }
                target = table.getObject(key);
            } else {
                Constructor<?> constructor = object.getClass().getDeclaredConstructor();
                constructor.setAccessible(true);
                target = constructor.newInstance();
                table.store(target, pkValue);
            }
            done.put(object, target);
            for (Field field : table.fields()) {
                field.set(target, stored(field.get(object), update, done));
            }
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not copy " + object.getClass().getName() + ": " + e);
        }
        return (E) target;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object stored(Object value, boolean update, IdentityHashMap<Object, Object> done) {
        if (value instanceof RealmModel) {
            return copy(value, update, done);
        }
        if (value instanceof RealmList) {
            RealmList list = new RealmList();
            list.realm = this;
            for (Object item : (RealmList) value) {
                list.add(item instanceof RealmModel ? copy(item, update, done) : item);
            }
            return list;
        }
        return value;
    }

    /** An unmanaged copy of a stored object, following links down to maxDepth. */
    @SuppressWarnings("unchecked")
    <E> E detachedCopy(E object, int depth, int maxDepth, IdentityHashMap<Object, Object> done) {
        if (object == null || depth > maxDepth) {
            return null;
        }
        Object copied = done.get(object);
        if (copied != null) {
            return (E) copied;
        }
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object copy = constructor.newInstance();
            done.put(object, copy);
            for (Field field : schema.getTable(object.getClass()).fields()) {
                Object value = field.get(object);
                if (value instanceof RealmModel) {
                    value = detachedCopy(value, depth + 1, maxDepth, done);
                } else if (value instanceof RealmList) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object item : (RealmList<?>) value) {
                        list.add(item instanceof RealmModel ? detachedCopy(item, depth + 1, maxDepth, done) : item);
                    }
                    value = depth + 1 > maxDepth ? null : list;
                }
                field.set(copy, value);
            }
            return (E) copy;
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not copy " + object.getClass().getName() + ": " + e);
        }
    }

    /** Marks a stored object as managed by this Realm under the given row. */
    public void attach(Object object, Row row) {
        if (object instanceof RealmObject) {
            ProxyState<?> state = ((RealmObject) object).realmGet$proxyState();
            state.realm = row instanceof InvalidRow ? state.realm : this;
            state.row = row;
        }
    }

    /**
     * The context that carries realm, row and column info into a proxy's constructor; {@code a()}
     * is the R8 name of {@link #clear()}.
     */
    public static final class RealmObjectContext {
        public BaseRealm realm;
        public Row row;
        public ColumnInfo columnInfo;
        public boolean acceptDefaultValue;
        public List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = null;
        }

        public void a() {
            clear();
        }
    }
}
