/*
 * Maps the ProductAttribute model onto a "Metafield" table of five string columns. The static
 * block declares the expected schema, and MetafieldColumnInfo holds the column keys that every
 * accessor uses. Each proxy reads and writes one row through proxyState, which
 * realm$injectObjectContext fills from the shared BaseRealm.objectContext. copyOrUpdate turns a
 * plain object into a managed proxy and createDetachedCopy turns a proxy back into a plain object;
 * both go through a cache map, so the same source object yields a single copy. Accessors pair with
 * columns by index, not by name: getLabel and setLabel use "namespace", getDescription and
 * setDescription use "key", and the attribute id uses "id".
 */
package io.realm;

import app.model.ProductAttribute;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Each overridden accessor works on the row held in proxyState rather than on state inherited from
 * ProductAttribute.
 */
public class MetafieldRealmProxy extends ProductAttribute
    implements RealmObjectProxy {

    /**
     * Holds one column key per column, used as the column argument in every Row and Table call
     * below. b copies all five keys from its first argument into its second, and both arguments
     * must be MetafieldColumnInfo or the casts throw ClassCastException.
     */
    public static final class MetafieldColumnInfo extends ColumnInfo {
        public long idIndex;
        public long namespaceIndex;
        public long keyIndex;
        public long typeIndex;
        public long valueIndex;

        public MetafieldColumnInfo(OsSchemaInfo schemaInfo) {
            // The 5 matches the five keys assigned below and the five persisted properties
            // declared in the static block.
            super(5, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Metafield");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.namespaceIndex = a("namespace", "namespace", objectSchemaInfo);
            this.keyIndex = a("key", "key", objectSchemaInfo);
            this.typeIndex = a("type", "type", objectSchemaInfo);
            this.valueIndex = a("value", "value", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo columnInfo, ColumnInfo columnInfo1) {
            MetafieldColumnInfo src = (MetafieldColumnInfo) columnInfo;
            MetafieldColumnInfo dst = (MetafieldColumnInfo) columnInfo1;
            dst.idIndex = src.idIndex;
            dst.namespaceIndex = src.namespaceIndex;
            dst.keyIndex = src.keyIndex;
            dst.typeIndex = src.typeIndex;
            dst.valueIndex = src.valueIndex;
        }
    }

    public static final OsObjectSchemaInfo schemaInfo;
    /**
     * Assigned only in realm$injectObjectContext, from the context's column info; every getter and
     * setter reads its column key from here.
     */
    public MetafieldColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; afterwards it carries the realm, row,
     * default-value flag and excluded fields that every accessor consults.
     */
    public ProxyState<ProductAttribute> proxyState;

    // Expected schema of the "Metafield" table: five string columns, "id" being the primary key.
    static {
        long[] persistedProperties = new long[5];
        long[] computedProperties = new long[0];
        RealmFieldType type = RealmFieldType.STRING;
        // Only the id property passes true as the first boolean flag; the other four pass false
        // for both flags.
        persistedProperties[0] = Property.nativeCreatePersistedProperty("id", "", Property.a(type, false), true, false);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("namespace", "", Property.a(type, false), false, false);
        persistedProperties[2] = Property.nativeCreatePersistedProperty("key", "", Property.a(type, false), false, false);
        persistedProperties[3] = Property.nativeCreatePersistedProperty("type", "", Property.a(type, false), false, false);
        persistedProperties[4] = Property.nativeCreatePersistedProperty("value", "", Property.a(type, false), false, false);
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "Metafield", false, null);
        OsObjectSchemaInfo.a(info.a, persistedProperties, computedProperties);
        schemaInfo = info;
    }

    /**
     * proxyState must already be non-null here because the constructor dereferences it. In this
     * file every construction is preceded by objectContext.set and followed by clear, which gives
     * realm$injectObjectContext the realm, row and column info to read.
     */
    public MetafieldRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early once proxyState exists means the context is read at most once, so a
        // later call cannot rebind this proxy to another row.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MetafieldColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ProductAttribute>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String getAttributeId() {
        // Checks the realm before each read; the value comes straight from the row, so no Java
        // field caches it between calls.
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void setAttributeId(String value) {
        // A call during construction is ignored and any call after setConstructionFinished throws,
        // so the id column is never written through this setter.
        if (this.proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        throw RealmExceptions.createException(this.proxyState.getRealm$realm(), "Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String getLabel() {
        this.proxyState.getRealm$realm().checkIfValid();
        // Reads the "namespace" column, so the label and the stored namespace are one and the same
        // value.
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.namespaceIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String getDescription() {
        this.proxyState.getRealm$realm().checkIfValid();
        // Reads the "key" column, so the description and the stored key are one and the same
        // value.
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    @Override
    public void setValue(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().I(columnInfo.valueIndex, row.getObjectKey(), true);
            } else {
                row.getTable().J(columnInfo.valueIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        // Outside construction, null is stored with setNull and any other string with setString.
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.valueIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.valueIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getValue() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.valueIndex);
    }

    @Override
    public void setLabel(String value) {
        // Same two-phase write as setValue, but aimed at the "namespace" column.
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().I(columnInfo.namespaceIndex, row.getObjectKey(), true);
            } else {
                row.getTable().J(columnInfo.namespaceIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.namespaceIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.namespaceIndex, value);
    }

    @Override
    public void setDescription(String value) {
        // Same two-phase write as setValue, but aimed at the "key" column.
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().I(columnInfo.keyIndex, row.getObjectKey(), true);
            } else {
                row.getTable().J(columnInfo.keyIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.keyIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.keyIndex, value);
    }

    @Override
    public void setType(String value) {
        // Same two-phase write as setValue, but aimed at the "type" column.
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().I(columnInfo.typeIndex, row.getObjectKey(), true);
            } else {
                row.getTable().J(columnInfo.typeIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.typeIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.typeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getType() {
        // Reads the "type" column, the only column here whose accessor names match it apart from
        // value.
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    // Proxy.

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Lets copyOrUpdate and other RealmObjectProxy code reach this proxy's realm and row, for
        // example to compare realm paths or to get the object key.
        return proxyState;
    }

    // Object.

    @Override
    public String toString() {
        // A valid object prints as Metafield =
        // proxy[{id:a1},{namespace:null},{key:k},{type:t},{value:v}], with null columns spelled
        // out as null; each getter is called twice and checks the realm on each call.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Metafield");
        stringBuilder.append(" = proxy[");
        {
            stringBuilder.append("{id:");
            stringBuilder.append(getAttributeId() != null ? getAttributeId() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{namespace:");
            stringBuilder.append(getLabel() != null ? getLabel() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{key:");
            stringBuilder.append(getDescription() != null ? getDescription() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{type:");
            stringBuilder.append(getType() != null ? getType() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{value:");
            stringBuilder.append(getValue() != null ? getValue() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes identity, not content: the realm path, the table name and the object key,
        // combined with the 17/31 scheme. The key is folded to 32 bits by XORing its halves; a key
        // of 2^32 + 3 gives (2^32 + 3) ^ 1, whose low 32 bits are 2. Proxies that are equal share
        // path, table and key, so they hash alike.
        String realmName = this.proxyState.getRealm$realm().getPath();
        String tableName = this.proxyState.getRow$realm().getTable().r();
        long objKey = this.proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equality means the same row in the same realm file, with the same frozen state and
        // version; column values are never compared, so two rows holding identical strings differ,
        // and one row read at two versions does not match.
        if (this == o) return true;
        if (o == null) return false;
        // The exact class is required, so a plain ProductAttribute or any subclass never equals a
        // proxy.
        if (MetafieldRealmProxy.class != o.getClass()) return false;

        MetafieldRealmProxy otherObj = (MetafieldRealmProxy) o;

        BaseRealm engineRealm = this.proxyState.getRealm$realm();
        BaseRealm otherRealm = otherObj.proxyState.getRealm$realm();
        String path = engineRealm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (engineRealm.isFrozen() != otherRealm.isFrozen()) {
          return false;
        }
        if (!engineRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = this.proxyState.getRow$realm().getTable().r();
        String otherTableName = otherObj.proxyState.getRow$realm().getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (this.proxyState.getRow$realm().getObjectKey() != otherObj.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    @SuppressWarnings("cast")
    public static ProductAttribute copyOrUpdate(Realm realm, MetafieldColumnInfo columnInfo, ProductAttribute newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An unfrozen proxy already attached to a realm is rejected when that realm belongs to
        // another thread, and is returned unchanged when its realm has the target's path, so no
        // second row is made for it.
        if (newObject instanceof RealmObjectProxy
            && !RealmObject.isFrozen(newObject)) {
            final RealmObjectProxy cachedProxy = (RealmObjectProxy) newObject;
            if (cachedProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return newObject;
                }
            }
        }
        final BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed copies made during this copy; a hit returns
        // that copy and skips all writing.
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ProductAttribute) cachedRealmObject;
        }

        ProductAttribute realmObject = null;
        boolean canUpdate = update;
        // With update requested, the id is used to pick an existing row: a null id goes through i
        // and any other id through j. A result of -1 switches canUpdate off, so the object is
        // inserted below instead.
        if (canUpdate) {
            Table table = realm.getTable(ProductAttribute.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = newObject.getAttributeId();
            long objKey;
            if (value == null) {
                objKey = table.i(pkColumnIndex);
            } else {
                objKey = table.j(pkColumnIndex, value);
            }
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                // The context is set only around the proxy constructor and cleared in finally, so
                // a throwing constructor cannot leave the row bound for the next construction; the
                // proxy is cached before any field is written.
                try {
                    realmObjectContext.set(realm, table.t(objKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new MetafieldRealmProxy();
                    cache.put(newObject, (RealmObjectProxy) realmObject);
                } finally {
                    realmObjectContext.clear();
                }
            }
        }

        // All five columns, id included, go to the builder in the same order as on the insert
        // path; a0 is then called and the proxy created above is returned, not a new one.
        if (canUpdate) {
            Table table = realm.getTable(ProductAttribute.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.M(columnInfo.idIndex, newObject.getAttributeId());
            builder.M(columnInfo.namespaceIndex, newObject.getLabel());
            builder.M(columnInfo.keyIndex, newObject.getDescription());
            builder.M(columnInfo.typeIndex, newObject.getType());
            builder.M(columnInfo.valueIndex, newObject.getValue());

            builder.a0();
            return realmObject;
        } else {
            // The cache is checked again before inserting, and a hit returns the earlier copy.
            Object cachedRealmObject2 = cache.get(newObject);
            if (cachedRealmObject2 != null) {
                return (ProductAttribute) cachedRealmObject2;
            } else {
                Table table = realm.getTable(ProductAttribute.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                // Add all non-"object reference" fields
                builder.M(columnInfo.idIndex, newObject.getAttributeId());
                builder.M(columnInfo.namespaceIndex, newObject.getLabel());
                builder.M(columnInfo.keyIndex, newObject.getDescription());
                builder.M(columnInfo.typeIndex, newObject.getType());
                builder.M(columnInfo.valueIndex, newObject.getValue());

                // Create the underlying object and cache it
                UncheckedRow row = builder.W();
                BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                RealmSchema schema = realm.getSchema();
                // Column info is taken from the schema here rather than from the columnInfo
                // parameter.
                ColumnInfo cachedColInfo = schema.getColumnInfo(ProductAttribute.class);
                objectContext.set(realm, row, cachedColInfo, false, Collections.<String> emptyList());
                MetafieldRealmProxy managedCopy = new MetafieldRealmProxy();
                objectContext.clear();
                // Caching under the source object makes later references to newObject in the same
                // copy reuse this proxy.
                cache.put(newObject, managedCopy);
                return managedCopy;
            }
        }
    }

    public static ProductAttribute createDetachedCopy(ProductAttribute realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Copying stops past maxDepth or on null; with maxDepth 0, the top call at depth 0 copies,
        // while a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        ProductAttribute unmanagedObject;
        
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new ProductAttribute();
            // The new object is cached before its fields are filled, so a path that leads back to
            // this source object finds the same copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // RealmObject already in cache. If the depth of the cached object is
            // smaller (meaning more fields have
            // already been copied), we need to fill in the remaining details
            // also in the object. Otherwise just return
            // the cached object.
            if (currentDepth >= cachedObject.minDepth) {
                return (ProductAttribute) cachedObject.object;
            }
            unmanagedObject = (ProductAttribute) cachedObject.object;
            // For example, an entry cached at minDepth 2 and reached again at depth 1 is refilled
            // and its minDepth lowered to 1; reached at depth 3, it is returned as it is.
            cachedObject.minDepth = currentDepth;
        }

        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Column: String id
        unmanagedObject.setAttributeId(realmObject.getAttributeId());

        // Column: String namespace
        unmanagedObject.setLabel(realmObject.getLabel());

        // Column: String key
        unmanagedObject.setDescription(realmObject.getDescription());

        // Column: String type
        unmanagedObject.setType(realmObject.getType());

        // Column: String value
        unmanagedObject.setValue(realmObject.getValue());

        // The result is a ProductAttribute created with new, not a proxy, with all five columns
        // copied through its setters, id included.
        return unmanagedObject;
    }
}
