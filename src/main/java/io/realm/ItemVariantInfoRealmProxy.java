/*
 * Backs a managed ProductVariant record stored in the ItemVariantInfo table, with three nullable
 * string columns, two required boolean columns and no links. The static block describes the schema
 * the table is expected to have, and ItemVariantInfoColumnInfo maps each field name to a column
 * key in the opened schema. copyOrUpdate writes all five values through an OsObjectBuilder, then
 * fills the thread-local object context so that realm$injectObjectContext can load proxyState
 * while the proxy is built. createDetachedCopy copies the five values back into a plain
 * ProductVariant.
 */
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;
import app.model.ProductVariant;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/* Realm proxy for the ItemVariantInfo table */
@SuppressWarnings("all")
public class ItemVariantInfoRealmProxy extends ProductVariant
    implements RealmObjectProxy {

    /**
     * Expected ItemVariantInfo schema: five persisted properties and no computed ones, built once
     * when the class loads.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        long[] persistedProperties = new long[5];
        long[] computedProperties = new long[0];
        RealmFieldType stringType = RealmFieldType.STRING;
        // String columns pass false as the required flag and so accept null; none is a primary key
        // or indexed.
        persistedProperties[0] = Property.nativeCreatePersistedProperty("variantTypeId", "", Property.convertFromRealmFieldType(stringType, false), false, false);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("key", "", Property.convertFromRealmFieldType(stringType, false), false, false);
        persistedProperties[2] = Property.nativeCreatePersistedProperty("value", "", Property.convertFromRealmFieldType(stringType, false), false, false);
        RealmFieldType booleanType = RealmFieldType.BOOLEAN;
        // Boolean columns pass true, so they hold no null, matching the primitive boolean setters
        // that have no null branch.
        persistedProperties[3] = Property.nativeCreatePersistedProperty("enabled", "", Property.convertFromRealmFieldType(booleanType, true), false, false);
        persistedProperties[4] = Property.nativeCreatePersistedProperty("selected", "", Property.convertFromRealmFieldType(booleanType, true), false, false);
        OsObjectSchemaInfo objectSchemaInfo = new OsObjectSchemaInfo("", "ItemVariantInfo", false, null);
        OsObjectSchemaInfo.nativeAddProperties(objectSchemaInfo.nativePtr, persistedProperties, computedProperties);
        expectedObjectSchemaInfo = objectSchemaInfo;
    }

    /**
     * Column keys used by every accessor, resolved against the schema that was actually opened.
     */
    public static final class ItemVariantInfoColumnInfo extends ColumnInfo {
        public long variantTypeIdColumnKey;
        public long keyColumnKey;
        public long valueColumnKey;
        public long enabledColumnKey;
        public long selectedColumnKey;

        public ItemVariantInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for five columns and left mutable so that copy can replace the keys.
            super(5, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ItemVariantInfo");
            this.variantTypeIdColumnKey = addColumnDetails("variantTypeId", "variantTypeId", objectSchemaInfo);
            this.keyColumnKey = addColumnDetails("key", "key", objectSchemaInfo);
            this.valueColumnKey = addColumnDetails("value", "value", objectSchemaInfo);
            this.enabledColumnKey = addColumnDetails("enabled", "enabled", objectSchemaInfo);
            this.selectedColumnKey = addColumnDetails("selected", "selected", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo other, ColumnInfo to) {
            ItemVariantInfoColumnInfo src = (ItemVariantInfoColumnInfo) other;
            ItemVariantInfoColumnInfo dst = (ItemVariantInfoColumnInfo) to;
            dst.variantTypeIdColumnKey = src.variantTypeIdColumnKey;
            dst.keyColumnKey = src.keyColumnKey;
            dst.valueColumnKey = src.valueColumnKey;
            dst.enabledColumnKey = src.enabledColumnKey;
            dst.selectedColumnKey = src.selectedColumnKey;
        }
    }

    /**
     * Both stay null until realm$injectObjectContext runs; the constructor and every accessor
     * dereference proxyState.
     */
    public ItemVariantInfoColumnInfo columnInfo;
    public ProxyState<ProductVariant> proxyState;

    /**
     * proxyState must already be set when this body runs; finishing construction moves the setters
     * to their checked write path.
     */
    public ItemVariantInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Only the first call takes the context; later calls keep the existing realm and row.
        if (proxyState != null) {
            return;
        }
        // Filled by copyOrUpdate with set just before the proxy is constructed and cleared
        // straight after; the column info must be an ItemVariantInfoColumnInfo or the cast throws.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ItemVariantInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ProductVariant>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid throws for a closed realm or a call from another thread before the string
     * column is read; a stored null comes back as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String getVariantTypeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.variantTypeIdColumnKey);
    }

    @Override
    public void setVariantTypeId(String value) {
        // During construction the value is written to the table with the default flag, or ignored
        // when the context refuses default values; copyOrUpdate passes false there, so writes made
        // while under construction do not reach its row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.variantTypeIdColumnKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.variantTypeIdColumnKey, row.getObjectKey(), value, true);
            }
        } else {
            // Afterwards the realm is validated first, and null clears the column instead of
            // storing a string.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.variantTypeIdColumnKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.variantTypeIdColumnKey, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.keyColumnKey);
    }

    /**
     * Same two branches as setVariantTypeId, for the key column; null is stored as null in both.
     */
    @Override
    public void setKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.keyColumnKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.keyColumnKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.keyColumnKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.keyColumnKey, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getValue() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.valueColumnKey);
    }

    /**
     * Same two branches as setVariantTypeId, for the value column.
     */
    @Override
    public void setValue(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.valueColumnKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.valueColumnKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.valueColumnKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.valueColumnKey, value);
            }
        }
    }

    /**
     * The column is required, so there is no null case to handle when reading it.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isEnabled() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.enabledColumnKey);
    }

    /**
     * No null handling is needed because the parameter is primitive; the under-construction branch
     * still obeys the default-value flag.
     */
    @Override
    public void setEnabled(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.enabledColumnKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.enabledColumnKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isSelected() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.selectedColumnKey);
    }

    /**
     * Same two branches as setEnabled, for the selected column.
     */
    @Override
    public void setSelected(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.selectedColumnKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.selectedColumnKey, value);
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Returns an unmanaged ProductVariant holding the five values, or null for a null object or
     * once currentDepth exceeds maxDepth. With no links, depth matters only for that first test:
     * with maxDepth 0, a root at depth 0 is copied, while a call at depth 1 returns null.
     */
    public static ProductVariant createDetachedCopy(ProductVariant realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache keeps one copy per managed object; a repeat at the same or a greater depth
        // returns that copy unchanged.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ProductVariant unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ProductVariant();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ProductVariant)cachedObject.object;
            }
            // Reached at a shallower depth, the existing copy is kept, its recorded depth is
            // lowered and its five values are written again.
            unmanagedObject = (ProductVariant) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.setVariantTypeId(realmObject.getVariantTypeId());
        unmanagedObject.setKey(realmObject.getKey());
        unmanagedObject.setValue(realmObject.getValue());
        unmanagedObject.setEnabled(realmObject.isEnabled());
        unmanagedObject.setSelected(realmObject.isSelected());
        return unmanagedObject;
    }

    /**
     * Gives back a managed ProductVariant in realm. A live proxy from another thread throws
     * IllegalArgumentException, a live proxy from a realm with the same file path is returned as
     * it is, and a source already in the cache returns its earlier proxy. Otherwise a new row is
     * created holding all five values.
     */
    public static ProductVariant copyOrUpdate(Realm realm, ItemVariantInfoColumnInfo columnInfo, ProductVariant object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects fail both of these checks, so they never take the return-as-is path
        // below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getConfiguration().getPath().equals(realm.getConfiguration().getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ProductVariant) cachedRealmObject;
        }

        ProductVariant realmObject;
        RealmObjectProxy cachedCopy = cache.get(object);
        if (cachedCopy != null) {
            realmObject = (ProductVariant) cachedCopy;
        } else {
            Table table = realm.getTable(ProductVariant.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.addString(columnInfo.variantTypeIdColumnKey, object.getVariantTypeId());
            builder.addString(columnInfo.keyColumnKey, object.getKey());
            builder.addString(columnInfo.valueColumnKey, object.getValue());
            builder.addBoolean(columnInfo.enabledColumnKey, object.isEnabled());
            builder.addBoolean(columnInfo.selectedColumnKey, object.isSelected());

            // Create the underlying object and cache it
            UncheckedRow uncheckedRow = builder.createNewObject();
            BaseRealm.RealmObjectContext objectContextRealmResults = BaseRealm.objectContext.get();
            // The context is set with acceptDefaultValue false and no excluded fields only for the
            // proxy constructor, then cleared so it does not stay on this thread.
            objectContextRealmResults.set(realm, uncheckedRow, realm.getSchema().getColumnInfo(ProductVariant.class), false, Collections.<String> emptyList());
            realmObject = new io.realm.ItemVariantInfoRealmProxy();
            objectContextRealmResults.clear();
            // Cached so that later lookups in the same copy operation return this proxy instead of
            // creating a second row.
            cache.put(object, (RealmObjectProxy) realmObject);
        }
        return realmObject;
    }
}
