/*
 * Maps a stored ProductInfo row onto the Position model, so the model's accessors read and write
 * Realm columns instead of plain fields. The static block declares the expected schema: an integer
 * primary key, an integer position, two strings and a link to a ProductInfoGroup row.
 * ProductInfoColumnInfo resolves those names to column keys. Those keys are used by every getter
 * and setter and by copyOrUpdate, which writes an object into a Realm by inserting a row or
 * updating the row with the same key. Before it builds a proxy, copyOrUpdate fills a per-call
 * object context that realm$injectObjectContext then reads. createDetachedCopy goes the other way,
 * building plain Position objects up to a depth limit.
 */
package io.realm;

import app.model.Position;
import app.model.Section;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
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

/**
 * Each accessor first checks that the owning Realm is still valid, then reads or writes the bound
 * row through the column keys in columnInfo.
 */
public class ProductInfoRealmProxy extends Position implements RealmObjectProxy {

    /**
     * Schema this proxy expects for the "ProductInfo" class; built once when the class loads.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    /**
     * Column keys of the bound table; set by realm$injectObjectContext from the object context.
     */
    public ProductInfoColumnInfo columnInfo;
    /**
     * Holds the Realm, row and construction flags for this object; it stays null until
     * realm$injectObjectContext runs.
     */
    public ProxyState<Position> proxyState;

    static {
        // Five persisted columns and no computed ones; the array order matches the order the
        // columns are declared in.
        long[] persistedProperties = new long[5];
        long[] computedProperties = new long[0];
        RealmFieldType integerType = RealmFieldType.INTEGER;
        // productInfoID is a required integer and the only column flagged as primary key, which
        // copyOrUpdate relies on when it looks rows up with findFirstLong.
        persistedProperties[0] = Property.nativeCreatePersistedProperty("productInfoID", "", Property.convertFromRealmFieldType(integerType, true), true, false);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("position", "", Property.convertFromRealmFieldType(integerType, true), false, false);
        RealmFieldType stringType = RealmFieldType.STRING;
        persistedProperties[2] = Property.nativeCreatePersistedProperty("title", "", Property.convertFromRealmFieldType(stringType, false), false, false);
        persistedProperties[3] = Property.nativeCreatePersistedProperty("content", "", Property.convertFromRealmFieldType(stringType, false), false, false);
        // A link column whose target is the "ProductInfoGroup" class; the getter and setter map it
        // to Section objects.
        persistedProperties[4] = Property.nativeCreatePersistedLinkProperty("productInfoGroup", "",
                Property.convertFromRealmFieldType(RealmFieldType.OBJECT, false), "ProductInfoGroup");
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "ProductInfo", false, null);
        OsObjectSchemaInfo.a(info.a, persistedProperties, computedProperties);
        expectedObjectSchemaInfo = info;
    }

    /**
     * Looks up each column's key by name in the "ProductInfo" schema, so accessors never depend on
     * column positions.
     */
    @SuppressWarnings("all")
    public static final class ProductInfoColumnInfo extends ColumnInfo {
        public long productInfoIDIndex;
        public long positionIndex;
        public long titleIndex;
        public long contentIndex;
        public long productInfoGroupIndex;

        public ProductInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the five columns added below.
            super(5, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ProductInfo");
            this.productInfoIDIndex = addColumnDetails("productInfoID", "productInfoID", objectSchemaInfo);
            this.positionIndex = addColumnDetails("position", "position", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.contentIndex = addColumnDetails("content", "content", objectSchemaInfo);
            this.productInfoGroupIndex = addColumnDetails("productInfoGroup", "productInfoGroup", objectSchemaInfo);
        }

        /**
         * Overwrites every column key in dest with the one in src; both must be
         * ProductInfoColumnInfo or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDest) {
            final ProductInfoColumnInfo src = (ProductInfoColumnInfo) rawSrc;
            final ProductInfoColumnInfo dest = (ProductInfoColumnInfo) rawDest;
            dest.productInfoIDIndex = src.productInfoIDIndex;
            dest.positionIndex = src.positionIndex;
            dest.titleIndex = src.titleIndex;
            dest.contentIndex = src.contentIndex;
            dest.productInfoGroupIndex = src.productInfoGroupIndex;
        }
    }

    /**
     * Ends the construction phase that each setter checks through proxyState.underConstruction.
     */
    public ProductInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row, column info and flags that copyOrUpdate put into the
     * object context just before calling the constructor.
     */
    @Override
    public void realm$injectObjectContext() {
        // Once the state is set, later calls return here, so the first binding is kept.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (ProductInfoColumnInfo) context.columnInfo;
        proxyState = new ProxyState<Position>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Reads the primary key column, narrowing the stored long to int.
     */
    @Override
    public int r1() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.productInfoIDIndex);
    }

    /**
     * Accepts a call only while the object is under construction and writes nothing to the row
     * then; after construction any call throws, whatever the value.
     */
    @Override
    public void f0(int value) {
        // The primary key may only be given while the object is being constructed.
        if (!proxyState.underConstruction) {
            throw RealmExceptions.createException(proxyState.realm, "Primary key field 'productInfoID' cannot be changed after object was created.");
        }
    }

    @Override
    public int od() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.positionIndex);
    }

    /**
     * Setters have two paths: during construction they write through the table by object key;
     * afterwards they write through the row once the Realm checks valid.
     */
    @Override
    public void x2(int value) {
        if (proxyState.underConstruction) {
            // copyOrUpdate builds its proxies with acceptDefaultValue false, so a call made during
            // construction is ignored and the value already in the row stays.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.positionIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.positionIndex, value);
        }
    }

    @Override
    public String c() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.contentIndex);
    }

    /**
     * A null value clears the column instead of storing a string, on both paths.
     */
    @Override
    public void d(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.contentIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.contentIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.contentIndex);
                return;
            }
            proxyState.row.setString(columnInfo.contentIndex, value);
        }
    }

    /**
     * Getter for the title column; the c getter above reads content, not title.
     */
    @Override
    public String b0() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.titleIndex);
    }

    /**
     * Same null handling and construction rules as the content setter, applied to the title
     * column.
     */
    @Override
    public void b1(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.titleIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.titleIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.titleIndex);
                return;
            }
            proxyState.row.setString(columnInfo.titleIndex, value);
        }
    }

    /**
     * Returns null when the link is empty; otherwise it returns a Section bound to the linked
     * row's object key.
     */
    @Override
    public Section f5() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.productInfoGroupIndex)) {
            return null;
        }
        return proxyState.realm.get(Section.class, proxyState.row.getLink(columnInfo.productInfoGroupIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the group link, resolving the target to a managed object first.
     */
    @Override
    public void m8(Section value) {
        BaseRealm baseRealm = proxyState.realm;
        final Realm realm = (Realm) baseRealm;

        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // A link named in excludeFields is left untouched during construction.
            if (proxyState.excludeFields.contains("productInfoGroup")) {
                return;
            }

            // An unmanaged group is copied into the Realm before it is linked.
            if (value != null && !(value instanceof RealmObjectProxy)) {
                value = realm.copyToRealmOrUpdate(value);
            }

            // A null value clears the link; it does not delete the group row.
            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.productInfoGroupIndex);
                return;
            }

            // checkValidObject runs before the cast, so the target is checked before its object
            // key is used.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.productInfoGroupIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey(), true);
        } else {
            // Outside construction no unmanaged copy is made; the value must already be a
            // RealmObjectProxy for the cast below to succeed.
            baseRealm.checkIfValid();
            if (value == null) {
                proxyState.row.nullifyLink(columnInfo.productInfoGroupIndex);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.row.setLink(columnInfo.productInfoGroupIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey());
        }
    }

    /**
     * Builds a one-line text form; the link shows only whether it is set, not the group's fields.
     */
    @Override
    public String toString() {
        // An invalid object gets this fixed text, so no getter runs against a closed Realm or a
        // deleted row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ProductInfo = proxy[");
        stringBuilder.append("{productInfoID:");
        stringBuilder.append(r1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{position:");
        stringBuilder.append(od());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(b0() != null ? b0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(c() != null ? c() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productInfoGroup:");
        stringBuilder.append(f5() != null ? "ProductInfoGroup" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines Realm path, table name and object key, the identity parts that equals compares.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long objKey = proxyState.row.getObjectKey();

        // Example: with null path and table name and object key 5, result goes 17, 527, 16337,
        // then 16337 * 31 + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR-ing its high half onto its low half.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only for the same row in the same Realm file, in the same frozen state
     * and at the same version.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a plain Position or a subclass never equals a proxy.
        if (o == null || ProductInfoRealmProxy.class != o.getClass()) return false;

        ProductInfoRealmProxy aProduct = (ProductInfoRealmProxy)o;

        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = aProduct.proxyState.realm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (proxyState.realm.isFrozen() != aProduct.proxyState.realm.isFrozen()) return false;
        // Objects read at different versions count as different, even for the same row.
        if (!proxyState.realm.sharedRealm.getVersionID().equals(aProduct.proxyState.realm.sharedRealm.getVersionID())) { return false; }

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aProduct.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.row.getObjectKey() != aProduct.proxyState.row.getObjectKey()) return false;

        return true;
    }

    /**
     * Copies a managed object into a new plain Position and follows the group link, one level
     * deeper each time, until maxDepth.
     */
    public static Position createDetachedCopy(Position realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth the caller gets null, so links beyond the limit come back empty.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its plain copy, so shared or cyclic links reuse
        // one copy.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Position unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Position();
            // Cached before the fields are filled, so a cycle that leads back here finds this
            // copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at the same or a smaller depth already reaches at least as deep, so
                // it is reused as is.
                return (Position)cachedObject.object;
            }
            // Example: with maxDepth 3, an object first copied at depth 2 has its link copied at
            // depth 3; met again at depth 1, it is filled again so its link is copied from depth
            // 2.
            unmanagedObject = (Position)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }

        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;
        // These are Position's own setters on a plain object, not the proxy setters above.
        unmanagedObject.f0(realmObject.r1());
        unmanagedObject.x2(realmObject.od());
        unmanagedObject.b1(realmObject.b0());
        unmanagedObject.d(realmObject.c());
        // The link is copied with currentDepth + 1 and the same cache, which the depth check above
        // uses.
        unmanagedObject.m8(i5_2.createDetachedCopy(realmObject.f5(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * If the call-site insert an unmanaged object, we have to copy it to Realm. Be noted that the unmanaged object may have non-managed child objects.
     */
    public static Position copyOrUpdate(Realm realm, ProductInfoColumnInfo columnInfo, Position object,
                                        boolean update, Map<RealmModel, RealmObjectProxy> cache,
                                        Set<ImportFlag> flags) {

        // An unfrozen managed object is checked first, because it may need no copy at all.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.realmGet$proxyState().realm != null) {
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().realm;
                // A managed object from another thread's Realm is rejected with
                // IllegalArgumentException.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object that already lives in this Realm file is returned as is.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // An object already copied during this call tree returns its earlier copy, which stops
        // cycles and repeat copies.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Position) cachedRealmObject;
        }

        Position realmObject;
        boolean canUpdate;
        // With update, the primary key decides whether an existing row is reused.
        if (update) {
            Table table = realm.schema.getTable(Position.class);
            // The primary key is compared as a long taken from r1().
            long rowIndex = table.findFirstLong(columnInfo.productInfoIDIndex, object.r1());
            // -1 means no row holds this primary key yet.
            if (rowIndex == -1L) {
                realmObject = null;
                canUpdate = false;
            } else {
                // The proxy's constructor reads objectContext, so the context is filled just
                // before new and cleared in finally, even when construction throws.
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = excludeFields;
                    realmObject = new ProductInfoRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
                // Only reached when a row matched, so canUpdate is true only when update was
                // requested and the key already exists.
                canUpdate = update;
            }
        } else {
            canUpdate = update;
            realmObject = null;
        }

        if (canUpdate) {
            Table table = realm.schema.getTable(Position.class);
            // Every column is written, including nulls from the source, so the update replaces all
            // stored values of the row.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addInteger(columnInfo.productInfoIDIndex, object.r1());
            builder.addInteger(columnInfo.positionIndex, object.od());
            builder.addString(columnInfo.titleIndex, object.b0());
            builder.addString(columnInfo.contentIndex, object.c());
            Section ownerObj = object.f5();
            if (ownerObj == null) {
                builder.addNull(columnInfo.productInfoGroupIndex);
            } else {
                // A group already copied during this call tree is linked directly.
                Section cacheOwnerObj = (Section) cache.get(ownerObj);
                if (cacheOwnerObj != null) {
                    builder.addObject(columnInfo.productInfoGroupIndex, cacheOwnerObj);
                } else {
                    long ownerColumnIndex = columnInfo.productInfoGroupIndex;
                    RealmSchema schema = realm.schema;
                    schema.a();
                    // Uncached groups are copied with update true in this branch, matching the
                    // update mode of this row.
                    builder.addObject(ownerColumnIndex, i5_2.copyOrUpdate(realm, (i5_2.a_2) schema.g.a(Section.class), ownerObj, true, cache, flags));
                }
            }
            // Writes the collected values into the row that holds the same primary key.
            builder.updateExistingTopLevelObject();
        } else {
            // Create path: used when update is false, or when it is true but no row held the key.
            RealmObjectProxy cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                realmObject = (Position) cachedCopy;
            } else {
                Table table = realm.schema.getTable(Position.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.addInteger(columnInfo.productInfoIDIndex, object.r1());
                builder.addInteger(columnInfo.positionIndex, object.od());
                builder.addString(columnInfo.titleIndex, object.b0());
                builder.addString(columnInfo.contentIndex, object.c());
                // The row is created without the link; the link is set only after this object is
                // cached.
                final UncheckedRow uncheckedRow = builder.createNewObject();
                final BaseRealm.RealmObjectContext copyContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                RealmSchema schema = realm.schema;
                schema.a();
                ColumnInfo positionColumnInfo = schema.g.a(Position.class);
                List<String> excludeFields = Collections.emptyList();
                copyContext.realm = realm;
                copyContext.row = uncheckedRow;
                copyContext.columnInfo = positionColumnInfo;
                // acceptDefaultValue false makes setter calls during construction leave the new
                // row's values alone.
                copyContext.acceptDefaultValue = false;
                copyContext.excludeFields = excludeFields;
                ProductInfoRealmProxy realmObjectCopy = new ProductInfoRealmProxy();
                realmObject = realmObjectCopy;
                copyContext.clear();
                // Cached before the link is followed, so a group that links back to this object
                // finds this copy instead of inserting a second row.
                cache.put(object, realmObjectCopy);
                // The link is set through the proxy setter after construction, so it takes the
                // direct row-write path.
                Section ownerObj = object.f5();
                if (ownerObj == null) {
                    realmObjectCopy.m8(null);
                } else {
                    Section cacheOwnerObj = (Section) cache.get(ownerObj);
                    if (cacheOwnerObj != null) {
                        realmObjectCopy.m8(cacheOwnerObj);
                    } else {
                        RealmSchema ownerSchema = realm.schema;
                        ownerSchema.a();
                        // update is passed on unchanged, so when update was true but no row
                        // matched, the group is still copied in update mode.
                        realmObjectCopy.m8(i5_2.copyOrUpdate(realm, (i5_2.a_2) ownerSchema.g.a(Section.class), ownerObj, update, cache, flags));
                    }
                }
            }
        }
        // null is never returned; every path above assigns realmObject a proxy bound to a row.
        return realmObject;
    }
}
