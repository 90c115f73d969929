/*
 * Maps InfoEntry objects onto rows of a Realm table named ItemProperty with two string columns,
 * key and value. a_2 resolves both column keys, the static block builds the expected schema l, and
 * y7 binds a proxy to the realm, row and column info in the thread-local BaseRealm.p. De inserts
 * an entry as a new row through OsObjectBuilder and fills that context before constructing the
 * proxy; Ee copies key and value back into a plain InfoEntry. Equality rests on path, table name
 * and object key.
 */
package io.realm;

import app.model.InfoEntry;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Realm proxy for {@link InfoEntry} objects of the "ItemProperty" schema. **/
public class d4_2 extends InfoEntry implements RealmObjectProxy {

    /**
     * Column keys of the ItemProperty schema.
     */
    public static final class a_2 extends ColumnInfo {
        /**
         * Column key of key; f holds the key of value. u and z use e, x and w use f.
         */
        public long e;
        public long f;

        /**
         * The 2 given to super equals the two columns added below, both looked up under
         * ItemProperty.
         */
        public a_2(OsSchemaInfo schemaInfo) {
            super(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("ItemProperty");
            this.e = addColumnDetails("key", "key", objectSchemaInfo);
            this.f = addColumnDetails("value", "value", objectSchemaInfo);
        }

        /**
         * Copies both keys; an argument that is not an a_2 makes the cast throw
         * ClassCastException.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
        }
    }

    /**
     * j holds the column keys and k the proxy state; both stay null until y7 sets them.
     */
    public a_2 j;
    public ProxyState<InfoEntry> k;

    public d4_2() {
        this.k.b();
    }

    /**
     * Runs once per instance: a non-null k makes it return. Otherwise it takes realm, row,
     * acceptDefaultValue and excludeFields from the thread-local context and casts its column info
     * to a_2.
     */
    @Override
    public void y7() {
        if (this.k != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) io.realm.BaseRealm.p.get();
        this.j = (a_2) context.columnInfo;
        this.k = new ProxyState<InfoEntry>(this);
        k.realm = context.realm;
        k.row = context.row;
        k.acceptDefaultValue = context.acceptDefaultValue;
        k.excludeFields = context.excludeFields;
    }

    public static final OsObjectSchemaInfo l;

    // Expected schema: two string properties
    static {
        // Slot 0 is key and slot 1 value, the same order a_2 uses; both are STRING, matching
        // getString and setString in the accessors.
        long[] persistedProperties = new long[2];
        long[] computedProperties = new long[0];
        RealmFieldType type = RealmFieldType.STRING;
        persistedProperties[0] = Property.nativeCreatePersistedProperty("key", "", Property.a(type, false), false, false);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("value", "", Property.a(type, false), false, false);
        // ItemProperty is also the name the a_2 constructor looks up.
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "ItemProperty", false, null);
        OsObjectSchemaInfo.a(info.a, persistedProperties, computedProperties);
        l = info;
    }

    // Returns the managed object for the given one, creating it in the Realm when it is not cached yet
    public static InfoEntry De(Realm proxyRealm, a_2 columnInfo, InfoEntry infoEntry, boolean newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> importFlags) {
        // A live proxy whose realm has an equal j.c string is returned uncopied, but a differing i
        // throws first. Frozen objects, proxies without a realm and plain objects are copied into
        // a new row.
        if (infoEntry instanceof RealmObjectProxy && !RealmObject.isFrozen(infoEntry)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) infoEntry;
            if (proxy.Gb().realm != null) {
                final io.realm.BaseRealm realm = proxy.Gb().realm;
                if (realm.i != proxyRealm.i) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (realm.j.c.equals(proxyRealm.j.c)) {
                    return infoEntry;
                }
            }
        }
        ThreadLocal localContext = io.realm.BaseRealm.p;
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) localContext.get();
        // Returning the cached copy keeps one row per source object when the same source is passed
        // again with the same cache.
        RealmObjectProxy objectProxy = cache.get(infoEntry);
        if (objectProxy != null) {
            return (InfoEntry) objectProxy;
        }
        InfoEntry realmObject = null;
        RealmObjectProxy cachedRealmObject = cache.get(infoEntry);
        if (cachedRealmObject != null) {
            realmObject = (InfoEntry) cachedRealmObject;
        } else {
            Table table = proxyRealm.q.g(InfoEntry.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, importFlags);

            // The source's u and x supply key and value.
            builder.M(columnInfo.e, infoEntry.u());
            builder.M(columnInfo.f, infoEntry.x());

            UncheckedRow row = builder.W();
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) localContext.get();
            RealmSchema realmSchema = proxyRealm.q;
            realmSchema.a();
            ColumnInfo columnInfo1 = realmSchema.g.a(InfoEntry.class);
            List<String> excludedFields = Collections.emptyList();
            objectContext.realm = proxyRealm;
            objectContext.row = row;
            objectContext.columnInfo = columnInfo1;
            // With this false, setters called while the new proxy is under construction return
            // without writing.
            objectContext.acceptDefaultValue = false;
            objectContext.excludeFields = excludedFields;
            // Built after the context fields are set and before objectContext.a() runs, since y7
            // reads those fields.
            realmObject = new d4_2();
            objectContext.a();
            ((Map) cache).put(infoEntry, realmObject);
        }
        return realmObject;
    }

    // Copies the object into an unmanaged instance, reusing cached copies of lower depth
    public static InfoEntry Ee(InfoEntry infoEntry, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // With maxDepth 1, depths 0 and 1 are copied and depth 2 gives null; a null source gives
        // null.
        if (currentDepth > maxDepth || infoEntry == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(infoEntry);
        InfoEntry unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new InfoEntry();
            cache.put(infoEntry, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy first made at a deeper level is refilled and its depth lowered when met at a
            // shallower one; met at the same or a deeper level it is returned as is.
            if (currentDepth >= cachedObject.a) {
                return (InfoEntry) cachedObject.b;
            }
            unmanagedObject = (InfoEntry) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        final InfoEntry unmanagedSource = infoEntry;

        final Realm proxyRealm = (Realm) ((RealmObjectProxy) infoEntry).Gb().realm;
        // u and z carry key; x and w carry value.
        unmanagedObject.z(unmanagedSource.u());
        unmanagedObject.w(unmanagedSource.x());

        return unmanagedObject;
    }

    @Override
    public ProxyState<?> Gb() {
        return k;
    }

    /**
     * Equal only for another exact d4_2 with the same j.c path string, frozen state, realm
     * version, table name and object key.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || obj.getClass() != d4_2.class) return false;
        d4_2 object = (d4_2) obj;
        final java.lang.String path = this.k.realm.j.c;
        final java.lang.String otherPath = object.k.realm.j.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (k.realm.isFrozen() != object.k.realm.isFrozen()) return false;
        if (!k.realm.l.getVersionID().equals(object.k.realm.l.getVersionID())) return false;
        final java.lang.String tableName = this.k.row.getTable().r();
        final java.lang.String otherTableName = object.k.row.getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (this.k.row.getObjectKey() != object.k.row.getObjectKey()) return false;
        return true;
    }

    /**
     * Uses only values equals also compares, so equal proxies always hash alike.
     */
    @Override
    public int hashCode() {
        final java.lang.String path = this.k.realm.j.c;
        final java.lang.String tableName = this.k.row.getTable().r();
        final long objectKey = this.k.row.getObjectKey();
        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // objectKey -1 is all ones; XOR with its upper half, also all ones, leaves zeros in the
        // low 32 bits, so the cast yields 0.
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    /**
     * Each getter runs twice, once for the null test and once to append.
     */
    @Override
    public String toString() {
        // An object that RealmObject.isValid rejects prints "Invalid object" without reading columns. A null
        // value prints as "null".
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        final StringBuilder builder = new StringBuilder();
        builder.append("ItemProperty = proxy[");
        builder.append("{key:");
        builder.append((u() != null) ? u() : "null");
        builder.append("}");
        builder.append(",");
        builder.append("{value:");
        builder.append((x() != null) ? x() : "null");
        builder.append("}");
        builder.append("]");
        return builder.toString();
    }

    /**
     * Reads key, column e; z writes it.
     */
    @Override
    public String u() {
        k.realm.checkIfValid();
        return k.row.getString(j.e);
    }

    /**
     * Writes key, column e: under construction it returns unless acceptDefaultValue is set, then
     * writes through the table by object key; otherwise it checks the realm and sets the row,
     * setNull for null.
     */
    @Override
    public void z(String value) {
        final ProxyState<InfoEntry> proxyState = this.k;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (value == null) {
                proxyState.row.getTable().I(this.j.e, proxyState.row.getObjectKey(), true);
            } else {
                proxyState.row.getTable().J(this.j.e, proxyState.row.getObjectKey(), value, true);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                this.k.row.setNull(j.e);
            } else {
                this.k.row.setString(j.e, value);
            }
        }
    }

    /**
     * Reads value, column f; w writes it.
     */
    @Override
    public String x() {
        k.realm.checkIfValid();
        return k.row.getString(j.f);
    }

    /**
     * Writes value, column f, with the same two paths as z.
     */
    @Override
    public void w(String value) {
        final ProxyState<InfoEntry> proxyState = this.k;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (value == null) {
                proxyState.row.getTable().I(this.j.f, proxyState.row.getObjectKey(), true);
            } else {
                proxyState.row.getTable().J(this.j.f, proxyState.row.getObjectKey(), value, true);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                this.k.row.setNull(j.f);
            } else {
                this.k.row.setString(j.f, value);
            }
        }
    }

}
