/*
 * Maps a Section model onto the "ProductInfoGroup" table as a managed proxy. Each getter reads,
 * and each setter writes, one column of the backing row through proxyState, using column keys held
 * in the nested a_2 column info. y7 fills proxyState and columnInfo from the per-thread context,
 * which copyOrUpdate sets just before it constructs a proxy, and every accessor dereferences those
 * two fields. copyOrUpdate turns an object into a managed one, either by overwriting the row with
 * the same productInfoGroupID or by creating a row, and it recurses into the product link and the
 * productInfos list through a shared cache. createDetachedCopy goes the other way and builds
 * unmanaged copies down to a depth limit.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.model.ShopItem;
import app.model.Position;
import app.model.Section;

public class i5_2 extends Section
    implements RealmObjectProxy {

    /**
     * Holds the six column keys of the "ProductInfoGroup" table, one per persisted property, so
     * accessors can address row cells without looking columns up by name.
     */
    public static final class a_2 extends ColumnInfo {

        public long productInfoGroupIDIndex;
        public long contentIndex;
        public long positionIndex;
        public long titleIndex;
        public long productIndex;
        public long productInfosIndex;

        public a_2(OsSchemaInfo schemaInfo) {
            // The 6 matches the number of key fields below and the number of persisted properties
            // built in the static schema block.
            super(6, true);
            // Every key is resolved by property name against this table's schema, so these names
            // must match the ones registered in the static block.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("ProductInfoGroup");
            this.productInfoGroupIDIndex = a("productInfoGroupID", "productInfoGroupID", objectSchemaInfo);
            this.contentIndex = a("content", "content", objectSchemaInfo);
            this.positionIndex = a("position", "position", objectSchemaInfo);
            this.titleIndex = a("title", "title", objectSchemaInfo);
            this.productIndex = a("product", "product", objectSchemaInfo);
            this.productInfosIndex = a("productInfos", "productInfos", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.productInfoGroupIDIndex = src.productInfoGroupIDIndex;
            dst.contentIndex = src.contentIndex;
            dst.positionIndex = src.positionIndex;
            dst.titleIndex = src.titleIndex;
            dst.productIndex = src.productIndex;
            dst.productInfosIndex = src.productInfosIndex;
        }
    }

    /**
     * Set by y7 from the thread context. Its keys are what every getter and setter pass to the
     * row.
     */
    public a_2 columnInfo;
    /**
     * Carries the realm, the backing row, the under-construction flag, acceptDefaultValue and
     * excludeFields that the setters branch on.
     */
    public ProxyState<Section> proxyState;
    /**
     * Lazily created by F9 and then reused, so repeated F9 calls return the same list wrapper.
     */
    public RealmList<Position> productInfosList;

    public i5_2() {
        proxyState.b();
    }

    @Override
    public void y7() {
        if (proxyState != null) {
            return;
        }
        // These context fields are the ones copyOrUpdate assigns right before constructing a
        // proxy, so they describe the row this proxy must wrap.
        final BaseRealm.RealmObjectContext realmThreadContext = BaseRealm.p.get();
        columnInfo = (a_2) realmThreadContext.columnInfo;
        proxyState = new ProxyState<Section>(this);
        proxyState.realm = realmThreadContext.realm;
        proxyState.row = realmThreadContext.row;
        proxyState.acceptDefaultValue = realmThreadContext.acceptDefaultValue;
        proxyState.excludeFields = realmThreadContext.excludeFields;
    }

    @Override
    public ProxyState<?> Gb() {
        // Also read on other proxies, for example to take a linked object's row and object key
        // when storing links.
        return proxyState;
    }

    @SuppressWarnings("cast")
    @Override
    public int g4() {
        proxyState.realm.checkIfValid();
        // The column holds a long and is narrowed to int, so a stored 4294967297 would come back
        // as 1.
        return (int) proxyState.row.getLong(columnInfo.productInfoGroupIDIndex);
    }

    @Override
    public void mb(int value) {
        // The primary key can only be set while the object is being created.
        if (!proxyState.underConstruction) {
            throw RealmExceptions.createException(proxyState.realm, "Primary key field 'productInfoGroupID' cannot be changed after object was created.");
        }
    }

    @Override
    public String c() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.contentIndex);
    }

    @Override
    public void d(String value) {
        // Under construction, acceptDefaultValue decides whether the value is written at all.
        // After construction, the realm is validated and the row is written directly.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // Writes the value as a default value while the object is being created.
            final Row row = proxyState.row;
            // A null value goes through a separate table call with no value argument, instead of
            // being passed as a string.
            if (value == null) {
                row.getTable().I(this.columnInfo.contentIndex, row.getObjectKey(), true);
            } else {
                row.getTable().J(this.columnInfo.contentIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.contentIndex);
            } else {
                proxyState.row.setString(columnInfo.contentIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int r1() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.positionIndex);
    }

    @Override
    public void f0(int value) {
        // Follows the same construction and default-value branching as d, but there is no null
        // case because the value is a primitive int.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // Writes the value as a default value while the object is being created.
            final Row row = proxyState.row;
            row.getTable().H(this.columnInfo.positionIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.positionIndex, value);
        }
    }

    @Override
    public String b0() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.titleIndex);
    }

    @Override
    public void b1(String value) {
        // Mirrors d exactly, only for the title column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // Writes the value as a default value while the object is being created.
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().I(this.columnInfo.titleIndex, row.getObjectKey(), true);
            } else {
                row.getTable().J(this.columnInfo.titleIndex, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.titleIndex);
            } else {
                proxyState.row.setString(columnInfo.titleIndex, value);
            }
        }
    }

    @Override
    public ShopItem K0() {
        proxyState.realm.checkIfValid();
        // A null link returns null before any lookup. Otherwise the stored object key is resolved
        // into a ShopItem from this proxy's realm.
        if (proxyState.row.isNullLink(columnInfo.productIndex)) {
            return null;
        }
        return proxyState.realm.get(
                ShopItem.class,
                proxyState.row.getLink(columnInfo.productIndex),
                false,
                Collections.emptyList());
    }

    @Override
    public void s1(ShopItem value) {
        BaseRealm realm = proxyState.realm;
        final Realm proxyRealm = (Realm) realm;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // Properties named in excludeFields are skipped during construction, leaving the link
            // untouched.
            if (proxyState.excludeFields.contains("product")) {
                return;
            }
            // The link stores the target's object key, so an unmanaged ShopItem is first copied into
            // this Realm with a0.
            if (value != null && !(value instanceof RealmObjectProxy)) {
                value = proxyRealm.copyToRealmOrUpdate(value);
            }

            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.productIndex);
            } else {
                // Runs on the target before its object key is stored, both during and after
                // construction.
                proxyState.a(value);
                row.getTable().G(columnInfo.productIndex, row.getObjectKey(), ((RealmObjectProxy) value).Gb().row.getObjectKey(), true);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.nullifyLink(columnInfo.productIndex);
            } else {
                proxyState.a(value);
                proxyState.row.setLink(columnInfo.productIndex, ((RealmObjectProxy) value).Gb().row.getObjectKey());
            }
        }
    }

    @Override
    public RealmList<Position> F9() {
        proxyState.realm.checkIfValid();
        if (productInfosList != null) {
            return productInfosList;
        } else {
            OsList osList = proxyState.row.getModelList(columnInfo.productInfosIndex);
            productInfosList = new RealmList<Position>(Position.class, osList, proxyState.realm);
            return productInfosList;
        }
    }

    @Override
    public void Rd(RealmList<Position> value) {
        // Declared outside both loops because each loop assigns the helper call's return value to
        // it as the next index.
        int i = 0;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("productInfos")) {
                return;
            }
            // An unmanaged list is rebuilt so that unmanaged items are first copied into the
            // realm. Items that are already proxies, and null items, are added as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.realm;
                final RealmList<Position> original = value;
                value = new RealmList<Position>();
                for (Position item : original) {
                    if (item != null && !(item instanceof RealmObjectProxy)) {
                        value.add(realm.copyToRealmOrUpdate(item));
                    } else {
                        value.add(item);
                    }
                }
            }
        }

        // Construction and normal updates share the write code below. The early returns above are
        // the only construction-specific exits.
        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.productInfosIndex);
        if (value != null && value.size() == osList.W()) {
            // Lists of equal length are overwritten element by element.
            int objects = value.size();
            Position linkedObject;
            // Each pass takes the element at i, passes it to proxyState, and then hands that
            // element's row, the list and i to the helper, whose result becomes the next i.
            for (i = 0; i < objects; i = n1_2.a(((RealmObjectProxy) linkedObject).Gb().row, osList, i, i, 1)) {
                linkedObject = value.get(i);
                proxyState.a(linkedObject);
            }
        } else {
            // On this path the stored list is handled before anything is added. A null value
            // returns right after this call, leaving nothing appended.
            osList.I();
            if (value == null) {
                return;
            }
            int objects = value.size();
            Position linkedObject;
            // Appends in value's order, with i advanced by the helper's return value after each
            // element's row is passed in.
            for (i = 0; i < objects; i = RealmListHelper.addKeyAndSum(((RealmObjectProxy) linkedObject).Gb().row, osList, i, 1)) {
                linkedObject = value.get(i);
                proxyState.a(linkedObject);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int hashCode() {
        // The hash combines the realm path, the table name and the object key, the same parts
        // equals compares apart from the frozen state and version.
        String realmName = proxyState.realm.j.c;
        String tableName = proxyState.row.getTable().r();
        long objKey = proxyState.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits. For example, objKey 4294967297 gives 4294967297 ^ 1 =
        // 4294967296, which casts to int 0.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires the exact proxy class, so a plain Section or a subclass never equals a proxy.
        if (i5_2.class != o.getClass()) return false;

        i5_2 aProductInfoGroup = (i5_2) o;

        BaseRealm otherRealm = aProductInfoGroup.proxyState.realm;
        BaseRealm thisRealm = this.proxyState.realm;
        String path1 = thisRealm.j.c;
        String path2 = otherRealm.j.c;
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // Two proxies for the same row are unequal when one realm is frozen and the other is not,
        // or when their versions differ.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!thisRealm.l.getVersionID().equals(otherRealm.l.getVersionID())) return false;

        String tableName = proxyState.row.getTable().r();
        String otherTableName = aProductInfoGroup.proxyState.row.getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Matching path, state, version and table still need the same object key for the two
        // proxies to be equal.
        if (proxyState.row.getObjectKey() != aProductInfoGroup.proxyState.row.getObjectKey()) return false;

        return true;
    }

    @Override
    public String toString() {
        // When isValid returns false, no getter is called and the fixed text is returned.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like ProductInfoGroup = proxy[{productInfoGroupID:3},{content:null},...].
        // The link shows only "Item" or "null", and the list shows only its size.
        StringBuilder stringBuilder = new StringBuilder("ProductInfoGroup = proxy[");
        stringBuilder.append("{productInfoGroupID:");
        stringBuilder.append(g4());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(c() != null ? c() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{position:");
        stringBuilder.append(r1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(b0() != null ? b0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{product:");
        stringBuilder.append(K0() != null ? "Item" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productInfos:");
        stringBuilder.append("RealmList<ProductInfo>[").append(F9().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Built once when the class loads, and describes the table layout this proxy expects.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    // Schema of the ProductInfoGroup table: six persisted properties and no computed ones.
    static {
        long[] persistedProperties = new long[6];
        long[] computedProperties = new long[0];
        // productInfoGroupID is the only property whose fourth argument is true, which matches its
        // use as the primary key in mb and copyOrUpdate.
        persistedProperties[0] = Property.nativeCreatePersistedProperty("productInfoGroupID", "", Property.a(RealmFieldType.INTEGER, true), true, false);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("content", "", Property.a(RealmFieldType.STRING, false), false, false);
        persistedProperties[2] = Property.nativeCreatePersistedProperty("position", "", Property.a(RealmFieldType.INTEGER, true), false, false);
        persistedProperties[3] = Property.nativeCreatePersistedProperty("title", "", Property.a(RealmFieldType.STRING, false), false, false);
        // Link targets are named by table, "Item" and "ProductInfo", which differ from the Java
        // types ShopItem and Position used by the accessors.
        persistedProperties[4] = Property.nativeCreatePersistedLinkProperty("product", "", Property.a(RealmFieldType.OBJECT, false), "Item");
        persistedProperties[5] = Property.nativeCreatePersistedLinkProperty("productInfos", "", Property.a(RealmFieldType.LIST, false), "ProductInfo");
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "ProductInfoGroup", false, null);
        OsObjectSchemaInfo.a(info.a, persistedProperties, computedProperties);
        expectedObjectSchemaInfo = info;
    }

    public static Section copyOrUpdate(Realm realm, a_2 columnInfo, Section object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> Flags) {
        // A live, non-frozen proxy that is already managed can be returned unchanged, but only if
        // it is on the same thread and the realm paths match.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).Gb().realm != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).Gb().realm;
            // A proxy from another thread is rejected before any path comparison or caching
            // happens.
            if (otherRealm.i != realm.i) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.j.c.equals(realm.j.c)) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext threadContext = BaseRealm.p.get();
        // The cache maps source objects to their managed copies, so shared or cyclic references
        // within one copy operation resolve to a single managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Section) cachedRealmObject;
        }

        Section realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.q.g(Section.class);
            long pkColumnKey = columnInfo.productInfoGroupIDIndex;
            // Looks up an existing row by primary key. A result of -1 means no row matched, and
            // the code switches from updating to creating.
            long rowIndex = table.h(pkColumnKey, object.g4());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The finally block runs even if constructing the proxy throws, so the context
                // prepared for it is always followed by threadContext.a().
                try {
                    UncheckedRow row = table.t(rowIndex);
                    final List<String> excludeFields = Collections.emptyList();
                    threadContext.realm = realm;
                    threadContext.row = row;
                    threadContext.columnInfo = columnInfo;
                    threadContext.acceptDefaultValue = false;
                    threadContext.excludeFields = excludeFields;
                    realmObject = new i5_2();
                    // Caching the proxy before links are copied lets a linked object that points
                    // back to this one find it instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    threadContext.a();
                }
            }
        }
        // Update path: every field, including the link and the list, is staged in one builder and
        // written to the existing row in a single call.
        if (canUpdate) {
            // Overwrites the existing object that has the same primary key.
            Table table = realm.q.g(Section.class);
            final OsObjectBuilder builder = new OsObjectBuilder(table, Flags);
            builder.o(columnInfo.productInfoGroupIDIndex, object.g4());
            builder.M(columnInfo.contentIndex, object.c());
            builder.o(columnInfo.positionIndex, object.r1());
            builder.M(columnInfo.titleIndex, object.b0());
            ShopItem productObj = object.K0();
            if (productObj == null) {
                builder.H(columnInfo.productIndex);
            } else {
                ShopItem cachedshopItem = (ShopItem) cache.get(productObj);
                if (cachedshopItem != null) {
                    builder.J(columnInfo.productIndex, cachedshopItem);
                } else {
                    RealmSchema schema = realm.q;
                    schema.a();
                    ItemRealmProxy.ItemColumnInfo shopItemColumnInfo = (ItemRealmProxy.ItemColumnInfo) schema.g.a(ShopItem.class);
                    // Uncached linked items are copied with update forced to true, matching this
                    // update path.
                    builder.J(columnInfo.productIndex, ItemRealmProxy.copyOrUpdate(realm, shopItemColumnInfo, productObj, true, cache, Flags));
                }
            }

            // Each list element comes from the cache when it is there, otherwise it is copied
            // recursively, and the resulting list replaces the stored one through the builder.
            RealmList<Position> productInfosList = object.F9();
            if (productInfosList != null) {
                RealmList<Position> productInfosManagedCopy = new RealmList<Position>();
                for (int i = 0; i < productInfosList.size(); i++) {
                    Position productInfosItem = productInfosList.get(i);
                    Position cacheproductInfo = (Position) cache.get(productInfosItem);
                    if (cacheproductInfo != null) {
                        productInfosManagedCopy.add(cacheproductInfo);
                    } else {
                        RealmSchema schema = realm.q;
                        schema.a();
                        ProductInfoRealmProxy.ProductInfoColumnInfo productInfoColumnInfo = (ProductInfoRealmProxy.ProductInfoColumnInfo) schema.g.a(Position.class);
                        productInfosManagedCopy.add(ProductInfoRealmProxy.copyOrUpdate(realm, productInfoColumnInfo, productInfosItem, true, cache, Flags));
                    }
                }
                builder.L(columnInfo.productInfosIndex, productInfosManagedCopy);
            } else {
                p1_2.a(builder, columnInfo.productInfosIndex);
            }

            builder.a0();
        } else {
            // Reached when update was false or no row matched the primary key.
            RealmObjectProxy cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                realmObject = (Section) cachedCopy;
            } else {
                // Creates a new managed object and copies the fields into it.
                Table table = realm.q.g(Section.class);
                final OsObjectBuilder builder = new OsObjectBuilder(table, Flags);
                // Only scalar columns go through the builder. The link and the list are set
                // afterwards through the new proxy, which needs the row to exist first.
                builder.o(columnInfo.productInfoGroupIDIndex, object.g4());
                builder.M(columnInfo.contentIndex, object.c());
                builder.o(columnInfo.positionIndex, object.r1());
                builder.M(columnInfo.titleIndex, object.b0());

                UncheckedRow uncheckedRow = builder.W();
                BaseRealm.RealmObjectContext copyContext = BaseRealm.p.get();
                RealmSchema schema = realm.q;
                schema.a();
                ColumnInfo columnInfoFinal = schema.g.a(Section.class);
                final List<String> excludeFields = Collections.emptyList();
                copyContext.realm = realm;
                copyContext.row = uncheckedRow;
                copyContext.columnInfo = columnInfoFinal;
                copyContext.acceptDefaultValue = false;
                copyContext.excludeFields = excludeFields;
                // The new proxy is set up from copyContext, the same context fields y7 reads.
                i5_2 realmObjectFinal = new i5_2();
                realmObject = realmObjectFinal;
                copyContext.a();
                // Registered before the link and list are copied, so cycles back to this object
                // resolve to realmObjectFinal.
                cache.put(object, realmObjectFinal);

                ShopItem productObj = object.K0();
                if (productObj == null) {
                    realmObjectFinal.s1(null);
                } else {
                    ShopItem cachedshopItem = (ShopItem) cache.get(productObj);
                    if (cachedshopItem != null) {
                        realmObjectFinal.s1(cachedshopItem);
                    } else {
                        RealmSchema itemSchema = realm.q;
                        itemSchema.a();
                        ItemRealmProxy.ItemColumnInfo shopItemColumnInfo = (ItemRealmProxy.ItemColumnInfo) itemSchema.g.a(ShopItem.class);
                        // Passes the caller's update flag. So when update was requested but no row
                        // matched, linked objects are still copied in update mode.
                        realmObjectFinal.s1(ItemRealmProxy.copyOrUpdate(realm, shopItemColumnInfo, productObj, update, cache, Flags));
                    }
                }

                RealmList<Position> productInfosList = object.F9();
                if (productInfosList != null) {
                    RealmList<Position> productInfosManagedList = realmObjectFinal.F9();
                    // The new object's list is emptied before the source items are appended, so
                    // the result holds exactly the source's elements in order.
                    productInfosManagedList.clear();
                    for (int i = 0; i < productInfosList.size(); i++) {
                        Position productInfosItem = productInfosList.get(i);
                        Position cacheproductInfo = (Position) cache.get(productInfosItem);
                        if (cacheproductInfo != null) {
                            productInfosManagedList.add(cacheproductInfo);
                        } else {
                            RealmSchema listSchema = realm.q;
                            listSchema.a();
                            ProductInfoRealmProxy.ProductInfoColumnInfo productInfoColumnInfo = (ProductInfoRealmProxy.ProductInfoColumnInfo) listSchema.g.a(Position.class);
                            productInfosManagedList.add(ProductInfoRealmProxy.copyOrUpdate(realm, productInfoColumnInfo, productInfosItem, update, cache, Flags));
                        }
                    }
                }
            }
        }
        return realmObject;
    }

    public static Section createDetachedCopy(Section realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth starts at the caller's value and grows by one per link hop. Past maxDepth, or for
        // a null object, the result is null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        final RealmObjectProxy.CacheData cachedObject = cache.get(realmObject);
        Section unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Section();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Each cache entry records the depth at which an object was copied. A copy made at the
            // same or a shallower depth already reaches at least as far and is reused.
            if (currentDepth >= cachedObject.a) {
                return (Section) cachedObject.b;
            } else {
                // The object was reached earlier at a deeper level, so its fields are filled again
                // from this shallower depth, letting its links reach further.
                unmanagedObject = (Section) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }

        Realm realm = (Realm) ((RealmObjectProxy) realmObject).Gb().realm;
        unmanagedObject.mb(realmObject.g4());
        unmanagedObject.d(realmObject.c());
        unmanagedObject.f0(realmObject.r1());
        unmanagedObject.b1(realmObject.b0());
        // The linked item is copied one level deeper. At maxDepth that call gets maxDepth + 1 and
        // so yields null.
        unmanagedObject.s1(ItemRealmProxy.createDetachedCopy(realmObject.K0(), currentDepth + 1, maxDepth, cache));
        // With maxDepth 1, a depth-0 copy gets its list of depth-1 items, while each depth-1
        // object gets a null list here.
        if (currentDepth == maxDepth) {
            unmanagedObject.Rd(null);
        } else {
            RealmList<Position> managedproductInfos = realmObject.F9();
            RealmList<Position> unmangeproductInfos = new RealmList<Position>();
            // The list is attached before it is filled, so items added in the loop land in the
            // list the copy holds.
            unmanagedObject.Rd(unmangeproductInfos);
            int nextDepth = currentDepth + 1;
            int size = managedproductInfos.size();
            for (int i = 0; i < size; i++) {
                unmangeproductInfos.add(ProductInfoRealmProxy.createDetachedCopy(managedproductInfos.get(i), nextDepth, maxDepth, cache));
            }
        }

        return unmanagedObject;
    }

}
