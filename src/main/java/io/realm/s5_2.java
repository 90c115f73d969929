/*
 * Acts as the managed proxy for ItemCategory objects stored in the "RealmString" table, whose
 * column "val" backs the C0 getter and the ya setter. a_2 resolves that column's key from the live
 * schema, and y7 binds each new proxy to the realm, row and keys left in the BaseRealm.p object
 * context. De writes an object into a Realm as a new row and wraps it in a fresh proxy, while Ee
 * makes a detached ItemCategory copy; both use a caller-supplied cache keyed by the source object.
 * Proxies are identified by realm path, table name and object key.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import app.model.ItemCategory;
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

public class s5_2 extends ItemCategory
    implements RealmObjectProxy {

    public static final OsObjectSchemaInfo k;
    public s5_2.a_2 i;
    /**
     * Stays null until y7 runs; accessors, equals and hashCode all dereference it, so a proxy used
     * before y7 fails with NullPointerException.
     */
    public ProxyState<ItemCategory> j;

    static {
        // Expected schema of the "RealmString" table: a single string column "val"
        long[] persistedProperties = new long[1];
        long[] computedProperties = new long[0];
        persistedProperties[0] = Property.nativeCreatePersistedProperty("val", "", Property.a(RealmFieldType.STRING, false), false,
                false);
        // The schema is registered under the name "RealmString", not ItemCategory, and toString
        // prints that same name.
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "RealmString", false, null);
        OsObjectSchemaInfo.a(info.a, persistedProperties, computedProperties);
        k = info;
    }

    public static final class a_2 extends ColumnInfo {
        public long e;

        public a_2(OsSchemaInfo schemaInfo) {
            super(1, true);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmString");
            this.e = a("val", "val", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final s5_2.a_2 srcInfo = (s5_2.a_2) src;
            final s5_2.a_2 dstInfo = (s5_2.a_2) dst;
            dstInfo.e = srcInfo.e;
        }
    }

    public s5_2() {
        // Dereferences j, which only y7 assigns in this class, so y7 must already have run when
        // this body executes.
        j.b();
    }

    @Override
    public void y7() {
        if (this.j != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
        this.i = (s5_2.a_2) context.columnInfo;

        this.j = new ProxyState<ItemCategory>(this);
        j.realm = context.realm;
        j.row = context.row;
        j.acceptDefaultValue = context.acceptDefaultValue;
        j.excludeFields = context.excludeFields;
    }

    @Override
    @SuppressWarnings("cast")
    public String C0() {
        // The realm is checked before the row is read, so an invalid realm throws here before any
        // column access.
        j.realm.checkIfValid();
        return (java.lang.String) j.row.getString(i.e);
    }

    @Override
    public void ya(String value) {
        // While under construction, writes go to the table by object key instead of through the
        // row, and are dropped entirely when acceptDefaultValue is false, as De sets it.
        if (j.underConstruction) {
            if (!j.acceptDefaultValue) {
                return;
            }
            final Row row = j.row;
            if (value == null) {
                row.getTable().I(i.e, row.getObjectKey(), true);
                return;
            }
            row.getTable().J(i.e, row.getObjectKey(), value, true);
            return;
        }

        j.realm.checkIfValid();
        if (value == null) {
            j.row.setNull(i.e);
        } else {
            j.row.setString(i.e, value);
        }
    }

    @SuppressWarnings("cast")
    public static ItemCategory De(Realm realm, s5_2.a_2 columnInfo, ItemCategory object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.Gb().realm != null) {
                final BaseRealm otherRealm = realmObjectProxy.Gb().realm;
                // A proxy whose realm has a different i than the target is rejected with
                // IllegalArgumentException before anything is written.
                if (otherRealm.i != realm.i) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An equal path means the object is already stored in the target realm, so it is
                // returned without copying.
                if (otherRealm.j.c.equals(realm.j.c)) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext threadContext = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ItemCategory) cachedRealmObject;
        }

        ItemCategory realmObject;
        RealmObjectProxy cachedRealmObject2 = cache.get(object);
        if (cachedRealmObject2 != null) {
            realmObject = (ItemCategory) cachedRealmObject2;
        } else {
            Table table = realm.q.g(ItemCategory.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.M(columnInfo.e, object.C0());

            // Create the row, then wrap it in a managed proxy through the thread's object context
            UncheckedRow row = builder.W();
            // These fields must be set before the constructor runs, because y7 reads them from
            // this same context object; acceptDefaultValue false makes the new proxy ignore writes
            // during its construction.
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
            RealmSchema schema = realm.q;
            schema.a();
            ColumnInfo columnInfo2 = schema.g.a(ItemCategory.class);
            List<String> excludeFields = Collections.emptyList();
            objectContext.realm = realm;
            objectContext.row = row;
            objectContext.columnInfo = columnInfo2;
            objectContext.acceptDefaultValue = false;
            objectContext.excludeFields = excludeFields;

            s5_2 realmObjectCopy = new s5_2();
            objectContext.a();

            cache.put(object, realmObjectCopy);
            realmObject = realmObjectCopy;
        }

        return realmObject;
    }

    /**
     * Builds a detached ItemCategory from realmObject, returning null for a null source or once
     * currentDepth exceeds maxDepth, e.g. depth 2 with maxDepth 1.
     */
    public static ItemCategory Ee(ItemCategory realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        ItemCategory unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // The cache keeps the shallowest depth seen: a copy made at depth 3 and reached again at
        // depth 1 is refilled and its depth set to 1, while a later visit at depth 3 returns it
        // unchanged.
        if (cachedObject == null) {
            // Reference is not in the cache
            unmanagedObject = new ItemCategory();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Check if the object is already in the cache
            if (currentDepth >= cachedObject.a) {
                @SuppressWarnings("unchecked")
                ItemCategory cachedUnmanagedObject = (ItemCategory) cachedObject.b;
                return cachedUnmanagedObject;
            }
            // It is in the cache, but min depth has changed so cache must be updated with new min Depth
            unmanagedObject = (ItemCategory) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).Gb().realm;
        unmanagedObject.ya(realmObject.C0());
        return unmanagedObject;
    }

    @Override
    public ProxyState<?> Gb() {
        return j;
    }

    @Override
    @SuppressWarnings("cast")
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || s5_2.class != o.getClass()) return false;

        s5_2 aRealmString = (s5_2)o;

        final BaseRealm realm = j.realm;
        final BaseRealm otherRealm = aRealmString.j.realm;
        String path = realm.j.c;
        String otherPath = otherRealm.j.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Because version IDs are compared, the same row seen at two different versions is not
        // equal.
        if (!realm.l.getVersionID().equals(otherRealm.l.getVersionID())) {
            return false;
        }

        String tableName = j.row.getTable().r();
        String otherTableName = aRealmString.j.row.getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (j.row.getObjectKey() != aRealmString.j.row.getObjectKey()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = j.realm.j.c;
        String tableName = j.row.getTable().r();
        long rowIndex = j.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key by XORing its high half into its low half: key 5 stays 5, while key
        // 4294967296 becomes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @SuppressWarnings("cast")
    @Override
    public String toString() {
        // When isValid reports false, no column is read. A null "val" prints as the text null.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        return "RealmString = proxy[" +
                "{val:" +
                (C0() != null ? C0() : "null") +
                "}" +
                "]";
    }
}
