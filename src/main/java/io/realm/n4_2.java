/*
 * Acts as the managed proxy for Location rows, which have two nullable float columns, latitude and
 * longitude. a_2 resolves their column keys, realm$injectObjectContext fills j and k from the
 * thread-local context, and the accessors read and write the bound row through them. De builds a
 * new Location row from a source object. Ee copies a managed object back into a plain Location up
 * to a depth limit. equals and hashCode identify a proxy by its realm's j.c string, its table and
 * its object key.
 */
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;
import app.model.Location;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("all")
public class n4_2 extends Location implements RealmObjectProxy {

    /**
     * Holds two column keys, e for latitude and f for longitude, looked up by name in the
     * "Location" schema. The 2 passed to super must match that count.
     */
    public static final class a_2 extends ColumnInfo {
        public long e;
        public long f;

        public a_2(OsSchemaInfo schemaInfo) {
            super(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Location");
            this.e = a("latitude", "latitude", objectSchemaInfo);
            this.f = a("longitude", "longitude", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
        }
    }

    /**
     * Column keys and proxy state are both null until realm$injectObjectContext runs, and every
     * accessor reads through them.
     */
    public a_2 j;
    public ProxyState<Location> k;
    /**
     * Schema description of "Location", built once by the static block.
     */
    public static final OsObjectSchemaInfo l;

    public n4_2() {
        k.b();
    }

    @Override
    public void realm$injectObjectContext() {
        // An existing k means the proxy is already bound, so the call leaves the first binding in
        // place.
        if (this.k != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
        this.j = (a_2) context.columnInfo;
        this.k = new ProxyState<Location>(this);
        k.realm = context.realm;
        k.row = context.row;
        k.acceptDefaultValue = context.acceptDefaultValue;
        k.excludeFields = context.excludeFields;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return k;
    }

    @Override
    @SuppressWarnings("cast")
    public Float V4() {
        k.realm.checkIfValid();
        if (k.row.isNull(j.e)) {
            return null;
        }
        return (java.lang.Float) k.row.getFloat(j.e);
    }

    @Override
    public void w8(Float value) {
        if (k.underConstruction) {
            if (!k.acceptDefaultValue) {
                return;
            }
            final Row row = k.row;
            if (value == null) {
                row.getTable().I(j.e, row.getObjectKey(), true);
                return;
            }
            Table table = row.getTable();
            long columnKey = j.e;
            long objectKey = row.getObjectKey();
            // value was tested non-null just above, so this unboxing cannot throw a
            // NullPointerException.
            float floatValue = value;
            table.d();
            Table.nativeSetFloat(table.a_5, columnKey, objectKey, floatValue, true);
            return;
        }

        k.realm.checkIfValid();
        if (value == null) {
            k.row.setNull(j.e);
            return;
        }
        k.row.setFloat(j.e, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Float Mb() {
        k.realm.checkIfValid();
        if (k.row.isNull(j.f)) {
            return null;
        }
        return (java.lang.Float) k.row.getFloat(j.f);
    }

    @Override
    public void ce(Float value) {
        if (k.underConstruction) {
            if (!k.acceptDefaultValue) {
                return;
            }
            final Row row = k.row;
            if (value == null) {
                row.getTable().I(j.f, row.getObjectKey(), true);
                return;
            }
            Table table = row.getTable();
            long columnKey = j.f;
            long objectKey = row.getObjectKey();
            float floatValue = value;
            table.d();
            Table.nativeSetFloat(table.a_5, columnKey, objectKey, floatValue, true);
            return;
        }

        k.realm.checkIfValid();
        if (value == null) {
            k.row.setNull(j.f);
            return;
        }
        k.row.setFloat(j.f, value);
    }

    static {
        // Creates two FLOAT properties through native calls and attaches them to a new "Location"
        // schema object. The computed list is empty, and the order latitude, longitude matches
        // a_2.
        long[] persistedProperties = new long[2];
        long[] computedProperties = new long[0];
        RealmFieldType type = RealmFieldType.FLOAT;
        persistedProperties[0] = Property.nativeCreatePersistedProperty("latitude", "", Property.a(type, false), false, false);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("longitude", "", Property.a(type, false), false, false);
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "Location", false, null);
        OsObjectSchemaInfo.a(info.a, persistedProperties, computedProperties);
        l = info;
    }

    /**
     * Has no key lookup. Once the proxy and cache checks pass, every call builds a fresh row from
     * the two float values.
     */
    public static Location De(Realm realm, a_2 columnInfo, Location object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live proxy with a different i throws, and one with an equal j.c comes back unchanged.
        // Frozen proxies skip both checks.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                if (otherRealm.i != realm.i) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.j.c.equals(realm.j.c)) {
                    return object;
                }
            }
        }
        ThreadLocal objectContext = BaseRealm.p;
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Location) cachedRealmObject;
        }

        RealmObjectProxy cachedCopy = cache.get(object);
        Location realmObject;
        if (cachedCopy != null) {
            realmObject = (Location) cachedCopy;
        } else {
            Table table = realm.q.g(Location.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.l(columnInfo.e, object.V4());
            builder.l(columnInfo.f, object.Mb());
            UncheckedRow row = builder.W();

            BaseRealm.RealmObjectContext newContext = (BaseRealm.RealmObjectContext) objectContext.get();
            RealmSchema schema = realm.q;
            schema.a();
            // The new proxy is bound with column info fetched from the schema for Location, not
            // with the columnInfo argument.
            ColumnInfo locationColumnInfo = schema.g.a(Location.class);
            List<String> excludeFields = Collections.emptyList();
            newContext.realm = realm;
            newContext.row = row;
            newContext.columnInfo = locationColumnInfo;
            newContext.acceptDefaultValue = false;
            newContext.excludeFields = excludeFields;
            realmObject = new n4_2();
            newContext.a();
            ((Map) cache).put(object, realmObject);
        }
        // The new proxy is cached under the source object, so a later call with the same cache and
        // source returns it instead of adding a row.
        return realmObject;
    }

    public static Location Ee(Location realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Location has no links, so depth only decides whether the object is copied at all. A
        // cached copy from the same or a shallower depth is returned; a copy made deeper is
        // refilled with the lower depth recorded.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Location standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new Location();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (Location) cachedObject.b;
            }
            standaloneObject = (Location) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        final Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;

        // standaloneObject is a new Location rather than this proxy, so these calls go to
        // Location's own setters.
        standaloneObject.w8(realmObject.V4());
        standaloneObject.ce(realmObject.Mb());

        return standaloneObject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || n4_2.class != o.getClass()) return false;

        n4_2 aLocation = (n4_2) o;

        final BaseRealm realm = k.realm;
        final BaseRealm otherRealm = aLocation.k.realm;
        String path = realm.j.c;
        String otherPath = otherRealm.j.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.l.getVersionID().equals(otherRealm.l.getVersionID())) return false;

        String tableName = k.row.getTable().r();
        String otherTableName = aLocation.k.row.getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (k.row.getObjectKey() != aLocation.k.row.getObjectKey()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = k.realm.j.c;
        String tableName = k.row.getTable().r();
        long rowIndex = k.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An invalid proxy prints "Invalid object"; otherwise a null coordinate prints as the text
        // "null".
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = android.support.v4.media.g_2.a("Location = proxy[", "{latitude:");
        q1_2.a(stringBuilder, V4() != null ? V4() : "null", "}", ",", "{longitude:");
        return stringBuilder.append(Mb() != null ? (Object) Mb() : "null").append("}").append("]").toString();
    }

}
