/*
 * Serves as the managed proxy for UnitPrice, backed by two string columns: "amount", read by t2
 * and written by t5, and "currencyCode", read by Z2 and written by V5. a_2 holds the two column
 * keys looked up in the live schema, and y7 binds a proxy to the realm, row and keys placed in the
 * BaseRealm.p object context. De writes a source object into a Realm as a new row and returns a
 * proxy on it, while Ee goes the other way and produces a detached UnitPrice. Both consult a
 * caller-owned cache, so a source met twice maps to one result.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import app.model.UnitPrice;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class s6_2 extends UnitPrice
    implements RealmObjectProxy {

    /**
     * Shared by all instances and filled once by the static block below; it describes columns only
     * and holds no row data.
     */
    public static final OsObjectSchemaInfo l;
    public s6_2.a_2 j;
    /**
     * Assigned only in y7; until then the accessors, equals and hashCode would fail on it with
     * NullPointerException.
     */
    public ProxyState<UnitPrice> k;

    static {
        // Expected schema of the "UnitPrice" table: string columns "amount" and "currencyCode"
        long[] persistedProperties = new long[2];
        long[] computedProperties = new long[0];
        RealmFieldType type = RealmFieldType.STRING;
        persistedProperties[0] = Property.nativeCreatePersistedProperty("amount", "", Property.a(type, false), false, false);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("currencyCode", "", Property.a(type, false), false, false);
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "UnitPrice", false, null);
        OsObjectSchemaInfo.a(info.a, persistedProperties, computedProperties);
        l = info;
    }

    public static final class a_2 extends ColumnInfo {
        public long e;
        public long f;

        public a_2(OsSchemaInfo schemaInfo) {
            super(2, true);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("UnitPrice");
            // Each key is looked up by name in the given schema, so e and f hold whatever keys
            // that schema gives "amount" and "currencyCode".
            this.e = a("amount", "amount", objectSchemaInfo);
            this.f = a("currencyCode", "currencyCode", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final s6_2.a_2 srcInfo = (s6_2.a_2) src;
            final s6_2.a_2 dstInfo = (s6_2.a_2) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
        }
    }

    public s6_2() {
        // Runs after y7 has set k, since this line dereferences it and y7 is its only assignment
        // in the class.
        k.b();
    }

    @Override
    public void y7() {
        // A second call keeps the original binding, so later changes to the context do not move an
        // existing proxy to another row.
        if (this.k != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
        this.j = (s6_2.a_2) context.columnInfo;

        this.k = new ProxyState<UnitPrice>(this);
        k.realm = context.realm;
        k.row = context.row;
        k.acceptDefaultValue = context.acceptDefaultValue;
        k.excludeFields = context.excludeFields;
    }

    @Override
    @SuppressWarnings("cast")
    public String t2() {
        k.realm.checkIfValid();
        return (java.lang.String) k.row.getString(j.e);
    }

    @Override
    public void t5(String value) {
        // During construction the value is written by object key through the table rather than the
        // row, and skipped completely while acceptDefaultValue is false, which is how De leaves
        // it.
        if (k.underConstruction) {
            if (!k.acceptDefaultValue) {
                return;
            }
            final Row row = k.row;
            if (value == null) {
                row.getTable().I(j.e, row.getObjectKey(), true);
                return;
            }
            row.getTable().J(j.e, row.getObjectKey(), value, true);
            return;
        }

        // On the normal path, checkIfValid comes first, then null becomes setNull and any other
        // string is stored with setString.
        k.realm.checkIfValid();
        if (value == null) {
            k.row.setNull(j.e);
        } else {
            k.row.setString(j.e, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String Z2() {
        k.realm.checkIfValid();
        return (java.lang.String) k.row.getString(j.f);
    }

    @Override
    public void V5(String value) {
        // Mirrors t5 step for step, with column key f in place of e.
        if (k.underConstruction) {
            if (!k.acceptDefaultValue) {
                return;
            }
            final Row row = k.row;
            if (value == null) {
                row.getTable().I(j.f, row.getObjectKey(), true);
                return;
            }
            row.getTable().J(j.f, row.getObjectKey(), value, true);
            return;
        }

        k.realm.checkIfValid();
        if (value == null) {
            k.row.setNull(j.f);
        } else {
            k.row.setString(j.f, value);
        }
    }

    /**
     * Returns a managed UnitPrice for object. For example, an unmanaged source whose t2 is "1.99"
     * and Z2 is "EUR" gives a new row with those strings in amount and currencyCode, and the
     * returned proxy reads them back.
     */
    @SuppressWarnings("cast")
    public static UnitPrice De(Realm realm, s6_2.a_2 columnInfo, UnitPrice object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies and unmanaged objects are always copied; only a live proxy bound to a
        // realm can come back unchanged.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.Gb().realm != null) {
                final BaseRealm otherRealm = realmObjectProxy.Gb().realm;
                if (otherRealm.i != realm.i) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A matching path means the row is already in the target realm, so the same object
                // is returned.
                if (otherRealm.j.c.equals(realm.j.c)) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext threadContext = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
        // A hit returns the proxy made earlier for this source by a call sharing the same cache,
        // so no second row is written.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UnitPrice) cachedRealmObject;
        }

        UnitPrice realmObject;
        RealmObjectProxy cachedRealmObject2 = cache.get(object);
        if (cachedRealmObject2 != null) {
            realmObject = (UnitPrice) cachedRealmObject2;
        } else {
            Table table = realm.q.g(UnitPrice.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.M(columnInfo.e, object.t2());
            builder.M(columnInfo.f, object.Z2());

            // Create the row, then wrap it in a managed proxy through the thread's object context
            UncheckedRow row = builder.W();
            // Filling the context before new s6_2() is what lets the constructor's y7 bind the
            // proxy to the row just built, using column info taken from realm.q for UnitPrice.
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
            RealmSchema schema = realm.q;
            schema.a();
            ColumnInfo columnInfo2 = schema.g.a(UnitPrice.class);
            List<String> excludeFields = Collections.emptyList();
            objectContext.realm = realm;
            objectContext.row = row;
            objectContext.columnInfo = columnInfo2;
            objectContext.acceptDefaultValue = false;
            objectContext.excludeFields = excludeFields;

            s6_2 realmObjectCopy = new s6_2();
            objectContext.a();

            // Registering the proxy under its source means the next De call with that source and
            // cache takes the early return above.
            cache.put(object, realmObjectCopy);
            realmObject = realmObjectCopy;
        }

        return realmObject;
    }

    /**
     * Builds a detached UnitPrice from realmObject, returning null for a null source or when
     * currentDepth exceeds maxDepth, e.g. depth 3 with maxDepth 2.
     */
    public static UnitPrice Ee(UnitPrice realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        UnitPrice unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // The cache records the shallowest depth each source was copied at: seen first at depth 2
        // and then at depth 0, the same object is refilled and its depth set to 0, and a later
        // visit at depth 1 returns it untouched.
        if (cachedObject == null) {
            // Reference is not in the cache
            unmanagedObject = new UnitPrice();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Check if the object is already in the cache
            if (currentDepth >= cachedObject.a) {
                @SuppressWarnings("unchecked")
                UnitPrice cachedUnmanagedObject = (UnitPrice) cachedObject.b;
                return cachedUnmanagedObject;
            }
            // It is in the cache, but min depth has changed so cache must be updated with new min Depth
            unmanagedObject = (UnitPrice) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).Gb().realm;
        unmanagedObject.t5(realmObject.t2());
        unmanagedObject.V5(realmObject.Z2());
        return unmanagedObject;
    }

    @Override
    public ProxyState<?> Gb() {
        return k;
    }

    @Override
    @SuppressWarnings("cast")
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means an object of any other class never equals this proxy, even
        // when it holds the same values.
        if (o == null || s6_2.class != o.getClass()) return false;

        s6_2 aUnitPrice = (s6_2)o;

        final BaseRealm realm = k.realm;
        final BaseRealm otherRealm = aUnitPrice.k.realm;
        String path = realm.j.c;
        String otherPath = otherRealm.j.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.l.getVersionID().equals(otherRealm.l.getVersionID())) {
            return false;
        }

        String tableName = k.row.getTable().r();
        String otherTableName = aUnitPrice.k.row.getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (k.row.getObjectKey() != aUnitPrice.k.row.getObjectKey()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = k.realm.j.c;
        String tableName = k.row.getTable().r();
        long rowIndex = k.row.getObjectKey();

        int result = 17;
        // Uses only path, table name and key, all of which equals also compares, so objects that
        // are equal always get the same hash.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Key 7 folds to 7, since its high 32 bits are zero and the XOR leaves the low half as it
        // is.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @SuppressWarnings("cast")
    @Override
    public String toString() {
        // Returns fixed text when isValid reports false, without reading any column. Null values print
        // as the text null.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        return "UnitPrice = proxy[" +
                "{amount:" +
                (t2() != null ? t2() : "null") +
                "}" +
                "," +
                "{currencyCode:" +
                (Z2() != null ? Z2() : "null") +
                "}" +
                "]";
    }
}
