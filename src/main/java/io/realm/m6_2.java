/*
 * Backs the Setting model with a row of the table the schema registers as Tag, which holds a
 * string id and a string name. The static block describes the table, a_2 resolves the column keys,
 * and the accessors go through the ProxyState k. The id column is flagged differently in the
 * schema, and its setter guards it as a primary key. De can find an existing row by id when update
 * is true, and otherwise builds a new row. Ee copies a managed object's two values into a plain
 * Setting within a depth limit.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;
import app.model.Setting;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class m6_2 extends Setting implements RealmObjectProxy {

    public static final OsObjectSchemaInfo l;

    static {
        long[] persistedProperties = new long[2];
        long[] computedProperties = new long[0];
        RealmFieldType type = RealmFieldType.STRING;
        // Only id gets true as the fourth argument. It is the column the setter b guards as a
        // primary key and the column De searches by.
        persistedProperties[0] = Property.nativeCreatePersistedProperty("id", "", Property.a(type, false), true, false);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("name", "", Property.a(type, false), false, false);
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "Tag", false, null);
        OsObjectSchemaInfo.a(info.a, persistedProperties, computedProperties);
        l = info;
    }

    /**
     * Column keys e for id and f for name, set by y7 from the thread-local context.
     */
    public m6_2.a_2 j;
    /**
     * State shared by all accessors; it is null until y7 runs.
     */
    public ProxyState<Setting> k;

    public m6_2() {
        k.b();
    }

    @Override
    public void y7() {
        // Returns early once k is set, so later calls keep the first realm, row and column keys.
        if (k != null) {
            return;
        }
        final BaseRealm.RealmObjectContext realmThreadContext = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
        j = (m6_2.a_2) realmThreadContext.columnInfo;
        k = new ProxyState<>(this);
        k.realm = realmThreadContext.realm;
        k.row = realmThreadContext.row;
        k.acceptDefaultValue = realmThreadContext.acceptDefaultValue;
        k.excludeFields = realmThreadContext.excludeFields;
    }

    @SuppressWarnings("cast")
    @Override
    public String a() {
        k.realm.checkIfValid();
        return k.row.getString(j.e);
    }

    @Override
    public void b(String value) {
        // Outside construction every call throws, null included. During construction it returns
        // without writing, so the id reaches the row only through the builder in De.
        if (!k.underConstruction) {
            throw RealmExceptions.createException(k.realm, "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String h() {
        k.realm.checkIfValid();
        return k.row.getString(j.f);
    }

    @Override
    public void e(String value) {
        // During construction, writes through the table only when acceptDefaultValue is set, which
        // De sets to false. Afterwards, null goes to setNull and any other value to setString.
        if (k.underConstruction) {
            if (!k.acceptDefaultValue) {
                return;
            }
            Row row = k.row;
            if (value == null) {
                row.getTable().I(j.f, row.getObjectKey(), true);
            } else {
                row.getTable().J(j.f, row.getObjectKey(), value, true);
            }
        } else {
            k.realm.checkIfValid();
            if (value == null) {
                k.row.setNull(j.f);
            } else {
                k.row.setString(j.f, value);
            }
        }
    }

    @Override
    public ProxyState<?> Gb() {
        return k;
    }

    /**
     * Resolves the id and name columns of the Tag table into e and f.
     */
    public static final class a_2 extends ColumnInfo {
        public long e;
        public long f;

        public a_2(OsSchemaInfo schemaInfo) {
            super(2, true);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Tag");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("name", "name", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Copies both keys from src to dst; a non-a_2 argument makes these casts fail.
            final m6_2.a_2 src = (m6_2.a_2) rawSrc;
            final m6_2.a_2 dst = (m6_2.a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
        }
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces, for example, Tag = proxy[{id:abc},{name:null}] when name is null.
        StringBuilder stringBuilder = new StringBuilder("Tag = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(a() != null ? a() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(h() != null ? h() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public static Setting De(Realm realm, m6_2.a_2 columnInfo,
                         Setting object, boolean update,
                         Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A non-frozen proxy whose realm has the same j.c as this realm is returned unchanged. One
        // whose realm has a different i throws IllegalArgumentException.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.Gb().realm != null) {
                final BaseRealm otherRealm = proxy.Gb().realm;
                if (otherRealm.i != realm.i) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.j.c.equals(realm.j.c)) {
                    return object;
                }
            }
        }
        ThreadLocal contextHolder = BaseRealm.p;
        final BaseRealm.RealmObjectContext threadContext = (BaseRealm.RealmObjectContext) contextHolder.get();
        // An object already copied earlier in this call returns its cached copy before any lookup
        // by id.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Setting) cachedRealmObject;
        }

        Setting realmObject = null;
        boolean canUpdate = update;
        // With update set, the row index comes from i for a null id and from j otherwise. A result
        // of -1L turns canUpdate off, so the insert branch below runs instead.
        if (canUpdate) {
            Table table = realm.q.g(Setting.class);
            final long pkColumnKey = columnInfo.e;
            String primaryKeyValue = object.a();
            long rowIndex;
            if (primaryKeyValue == null) {
                rowIndex = table.i(pkColumnKey);
            } else {
                rowIndex = table.j(pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // For a matching row, a proxy is bound to that row through the thread context and
                // cached against the input. The finally block calls threadContext.a() even if
                // creating the proxy throws.
                try {
                    UncheckedRow row = table.t(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    threadContext.realm = realm;
                    threadContext.row = row;
                    threadContext.columnInfo = columnInfo;
                    threadContext.acceptDefaultValue = false;
                    threadContext.excludeFields = excludeFields;
                    realmObject = new m6_2();
                    ((Map) cache).put(object, realmObject);
                } finally {
                    threadContext.a();
                }
            }
        }

        // This branch runs only when a row was found: the builder gets the input's id and name and
        // a0 is called, while realmObject stays the proxy bound to that existing row.
        if (canUpdate) {
            Table table = realm.q.g(Setting.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.M(columnInfo.e, object.a());
            builder.M(columnInfo.f, object.h());
            builder.a0();
        } else {
            // Without update, or when no row has this id, a new row is built from both values and
            // wrapped in a fresh proxy, which the cache then records.
            RealmObjectProxy cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                realmObject = (Setting) cachedCopy;
            } else {
                Table table = realm.q.g(Setting.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                builder.M(columnInfo.e, object.a());
                builder.M(columnInfo.f, object.h());

                UncheckedRow row = builder.W();
                final BaseRealm.RealmObjectContext copyContext = (BaseRealm.RealmObjectContext) contextHolder.get();
                RealmSchema schema = realm.q;
                schema.a();
                // Column info for the proxy comes from realm.q, while the columnInfo argument only
                // supplies the builder's keys.
                ColumnInfo rowColumnInfo = schema.g.a(Setting.class);
                List<String> excludeFields = Collections.emptyList();
                copyContext.realm = realm;
                copyContext.row = row;
                copyContext.columnInfo = rowColumnInfo;
                // With acceptDefaultValue false, setters called on the proxy during construction
                // write nothing.
                copyContext.acceptDefaultValue = false;
                copyContext.excludeFields = excludeFields;
                realmObject = new m6_2();
                copyContext.a();
                ((Map) cache).put(object, realmObject);
            }
        }

        return realmObject;
    }

    public static Setting Ee(Setting realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null for a null input or once currentDepth exceeds maxDepth. A source met at a
        // depth no shallower than its cached depth reuses the cached copy; met at a shallower
        // depth, it is refilled and its depth is lowered.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Setting unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Setting();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (Setting) cachedObject.b;
            }
            unmanagedObject = (Setting) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm baseRealm = (Realm) ((RealmObjectProxy) realmObject).Gb().realm;
        // unmanagedObject is a plain Setting, so its own b runs, not this class's version that
        // throws outside construction.
        unmanagedObject.b(realmObject.a());
        unmanagedObject.e(realmObject.h());
        return unmanagedObject;
    }

}
