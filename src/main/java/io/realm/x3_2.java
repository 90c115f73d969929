/*
 * Proxy for ProductPricing objects stored in a Realm table described by the InstalmentConfig
 * schema. That schema has a boolean status, three strings (title, icon, url) and a config list
 * that links to RealmMap objects. The static block builds the schema once, and a_2 resolves the
 * five column keys. y7 binds each proxy to its realm, row and column info through the thread-local
 * context BaseRealm.p, so that context must be filled before a proxy's state is read. Accessors
 * check the realm and then read or write the row, Ge copies an object graph into a Realm, and He
 * copies it back out to plain objects.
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

import app.model.Attribute;
import app.model.ProductPricing;

public class x3_2 extends ProductPricing implements RealmObjectProxy {
    /**
     * Schema for the five persisted properties, shared by every instance and built once in the
     * static initialiser.
     */
    public static final OsObjectSchemaInfo p;
    /**
     * Column keys for this proxy, taken from the context in y7; every getter and setter indexes
     * the row through its fields.
     */
    public x3_2.a_2 m;
    /**
     * Realm, row and construction flags of this proxy; it stays null until y7 runs, which is why
     * y7 returns early once it is set.
     */
    public ProxyState<ProductPricing> n;
    /**
     * Wrapper over the config column, created on the first call to G and returned by later calls.
     */
    public RealmList<Attribute> o;

    static {
        // Slots follow the column order status, title, icon, url, config, the same order in which
        // a_2 resolves its keys.
        long[] properties = new long[5];
        long[] computedProperties = new long[0];
        properties[0] = Property.nativeCreatePersistedProperty("status", "", Property.a(RealmFieldType.BOOLEAN, false), false,
                false);
        RealmFieldType type = RealmFieldType.STRING;
        properties[1] = Property.nativeCreatePersistedProperty("title", "", Property.a(type, false), false, false);
        properties[2] = Property.nativeCreatePersistedProperty("icon", "", Property.a(type, false), false, false);
        properties[3] = Property.nativeCreatePersistedProperty("url", "", Property.a(type, false), false, false);
        // config is declared as a LIST link property whose target class is RealmMap.
        properties[4] = Property.nativeCreatePersistedLinkProperty("config", "", Property.a(RealmFieldType.LIST, false),
                "RealmMap");
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "InstalmentConfig", false, null);
        OsObjectSchemaInfo.a(info.a, properties, computedProperties);
        p = info;
    }

    public x3_2() {
        n.b();
    }

    // Copies an object into the given Realm, reusing already managed or cached copies.
    public static ProductPricing Ge(Realm realm, x3_2.a_2 columnInfo, ProductPricing object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live managed proxy can be returned unchanged; frozen objects skip this check and go on
        // to be copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.Gb().realm != null) {
                BaseRealm otherRealm = proxy.Gb().realm;
                // Objects from a Realm opened on another thread are rejected before any row is
                // written.
                if (otherRealm.i != realm.i) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A matching Realm path means the object already lives in this Realm, so no copy
                // is made.
                if (otherRealm.j.c.equals(realm.j.c)) {
                    return object;
                }
            }
        }
        ThreadLocal contextHolder = BaseRealm.p;
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) contextHolder.get();
        // The cache maps source objects to their copies, so an object reached twice within one
        // graph yields a single row.
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (ProductPricing) cachedProxy;
        }
        RealmObjectProxy cachedCopy = cache.get(object);
        ProductPricing managedObject;
        if (cachedCopy != null) {
            managedObject = (ProductPricing) cachedCopy;
        } else {
            Table table = realm.q.g(ProductPricing.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            // Only the four scalar columns go through the builder; the config list is filled after
            // the row exists.
            builder.c(columnInfo.e, object.L());
            builder.M(columnInfo.f, object.c());
            builder.M(columnInfo.g, object.Z0());
            builder.M(columnInfo.h, object.n());
            UncheckedRow row = builder.W();
            BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) contextHolder.get();
            RealmSchema schema = realm.q;
            schema.a();
            ColumnInfo newColumnInfo = schema.g.a(ProductPricing.class);
            List<String> emptyFields = Collections.emptyList();
            // The thread-local context carries realm, row and column info to the new proxy, with
            // default values refused and no fields excluded.
            newObjectContext.realm = realm;
            newObjectContext.row = row;
            newObjectContext.columnInfo = newColumnInfo;
            int i = 0;
            newObjectContext.acceptDefaultValue = false;
            newObjectContext.excludeFields = emptyFields;
            x3_2 proxyObject = new x3_2();
            managedObject = proxyObject;
            newObjectContext.a();
            ((Map) cache).put(object, managedObject);
            RealmList sourceList = object.G();
            // A null source list leaves the new row's config list untouched; otherwise that list
            // is cleared and each element is taken from the cache or copied through q5_2.De,
            // passing update, cache and flags on.
            if (sourceList != null) {
                RealmList<Attribute> targetList = proxyObject.G();
                targetList.clear();
                for (; i < sourceList.size(); i++) {
                    Attribute item = (Attribute) sourceList.get(i);
                    Attribute cachedItem = (Attribute) cache.get(item);
                    if (cachedItem != null) {
                        targetList.add(cachedItem);
                    } else {
                        RealmSchema itemSchema = realm.q;
                        itemSchema.a();
                        targetList.add(q5_2.De(realm, (q5_2.a_2) itemSchema.g.a(Attribute.class), item, update, cache, flags));
                    }
                }
            }
        }
        return managedObject;
    }

    // Creates an unmanaged copy, following links up to maxDepth.
    public static ProductPricing He(ProductPricing object, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null for a null object or once currentDepth passes maxDepth; otherwise the cache
        // records the shallowest depth at which each object was copied.
        if (currentDepth <= maxDepth && object != null) {
            RealmObjectProxy.CacheData cachedObject = cache.get(object);
            ProductPricing unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new ProductPricing();
                cache.put(object, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
            } else {
                // An object already copied at this depth or a shallower one is reused as is. An
                // object now reached at a smaller depth has its copy refilled, so links cut off
                // before get copied. Example: with maxDepth 1, an object first reached at depth 1
                // gets a null config; reached again at depth 0, its recorded depth drops to 0 and
                // config is rebuilt.
                if (currentDepth >= cachedObject.a) {
                    return (ProductPricing) cachedObject.b;
                }
                unmanagedObject = (ProductPricing) cachedObject.b;
                cachedObject.a = currentDepth;
            }
            Realm objectRealm = (Realm) ((RealmObjectProxy) object).Gb().realm;
            unmanagedObject.J0(object.L());
            unmanagedObject.d(object.c());
            unmanagedObject.p1(object.Z0());
            unmanagedObject.p(object.n());
            // At the depth limit config is set to null rather than to an empty list, so the copy
            // does not follow links past maxDepth.
            if (currentDepth == maxDepth) {
                unmanagedObject.X(null);
            } else {
                RealmList managedList = object.G();
                RealmList<Attribute> unmanagedList = new RealmList<>();
                unmanagedObject.X(unmanagedList);
                // Elements are copied one level deeper through q5_2.Ee, sharing the same cache.
                int nextDepth = currentDepth + 1;
                int size = managedList.size();
                for (int index = 0; index < size; index++) {
                    unmanagedList.add(q5_2.Ee((Attribute) managedList.get(index), nextDepth, maxDepth, cache));
                }
            }
            return unmanagedObject;
        }
        return null;
    }

    @Override
    public RealmList<Attribute> G() {
        // The realm is checked even when a cached list exists, so a closed realm throws here.
        n.realm.checkIfValid();
        RealmList<Attribute> cachedList = this.o;
        if (cachedList != null) {
            return cachedList;
        }
        Class elementClass = Attribute.class;
        OsList modelList = n.row.getModelList(m.i);
        // The list is built only once over the config column and kept in o.
        return this.o = new RealmList<>(elementClass, modelList, n.realm);
    }

    @Override
    public ProxyState<?> Gb() {
        return n;
    }

    @Override
    public void J0(Boolean value) {
        ProxyState<ProductPricing> state = this.n;
        // While the proxy is under construction, values are written straight to the table by
        // object key, or dropped entirely when default values are refused.
        if (state.underConstruction) {
            if (!state.acceptDefaultValue) {
                return;
            }
            Row row = state.row;
            if (value == null) {
                row.getTable().I(m.e, row.getObjectKey(), true);
                return;
            }
            row.getTable().D(m.e, row.getObjectKey(), value, true);
            return;
        }
        // Outside construction, the realm is validated before the row changes; a null Boolean
        // clears the column instead of storing false.
        state.realm.checkIfValid();
        if (value == null) {
            this.n.row.setNull(m.e);
            return;
        }
        this.n.row.setBoolean(m.e, value);
    }

    @Override
    public Boolean L() {
        n.realm.checkIfValid();
        // A null column reads as null rather than false.
        if (n.row.isNull(m.e)) {
            return null;
        }
        return n.row.getBoolean(m.e);
    }

    @Override
    public void X(RealmList<Attribute> value) {
        ProxyState<ProductPricing> state = this.n;
        boolean underConstruction = state.underConstruction;
        int i = 0;
        // During construction the list is skipped when defaults are refused or when "config"
        // appears in excludeFields.
        if (underConstruction) {
            if (!state.acceptDefaultValue) {
                return;
            }
            if (state.excludeFields.contains("config")) {
                return;
            }
            // An unmanaged list is rebuilt so that plain Attribute items are first copied in with
            // copyToRealm; null items and items that are already proxies are kept as they are.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) this.n.realm;
                RealmList<Attribute> managedList = new RealmList<>();
                for (Attribute item : value) {
                    if (item != null && !(item instanceof RealmObjectProxy)) {
                        managedList.add(realm.copyToRealm(item));
                        continue;
                    }
                    managedList.add(item);
                }
                value = managedList;
            }
        }
        this.n.realm.checkIfValid();
        OsList modelList = this.n.row.getModelList(m.i);
        if (value != null && value.size() == modelList.W()) {
            // Lists of equal length are updated element by element.
            int size = value.size();
            Attribute item;
            // After each item is passed to the proxy state, the index advances by the helper
            // call's return value, not by a plain increment. Every element must be a proxy by now,
            // because its row is read through a cast to RealmObjectProxy.
            for (int index = 0; index < size; index = n1_2.a(((RealmObjectProxy) item).Gb().row, modelList, index, index, 1)) {
                item = value.get(index);
                this.n.a(item);
            }
        } else {
            // Otherwise the stored list is emptied first. A null value leaves it empty, and any
            // other list is appended item by item in order.
            modelList.I();
            if (value == null) {
                return;
            }
            int size = value.size();
            Attribute item;
            for (; i < size; i = RealmListHelper.addKeyAndSum(((RealmObjectProxy) item).Gb().row, modelList, i, 1)) {
                item = value.get(i);
                this.n.a(item);
            }
        }
    }

    @Override
    public String Z0() {
        n.realm.checkIfValid();
        // Returns the icon column, which may be null.
        return n.row.getString(m.g);
    }

    @Override
    public String c() {
        n.realm.checkIfValid();
        // Reads the title column; toString and both copy helpers rely on this getter.
        return n.row.getString(m.f);
    }

    @Override
    public void d(String value) {
        ProxyState<ProductPricing> state = this.n;
        // Same construction rules as J0: the title goes straight to the table, or nowhere when
        // defaults are refused.
        if (state.underConstruction) {
            if (!state.acceptDefaultValue) {
                return;
            }
            Row row = state.row;
            if (value == null) {
                row.getTable().I(m.f, row.getObjectKey(), true);
                return;
            }
            row.getTable().J(m.f, row.getObjectKey(), value, true);
            return;
        }
        state.realm.checkIfValid();
        if (value == null) {
            this.n.row.setNull(m.f);
            return;
        }
        this.n.row.setString(m.f, value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class otherClass = o.getClass();
            // Only instances of exactly this proxy class can be equal, so a plain ProductPricing
            // never equals a proxy.
            if (x3_2.class == otherClass) {
                x3_2 other = (x3_2) o;
                BaseRealm thisRealm = n.realm;
                BaseRealm otherRealm = other.n.realm;
                String thisPath = thisRealm.j.c;
                String otherPath = otherRealm.j.c;
                // Proxies are equal only when Realm path, frozen state, version, table name and
                // object key all match, so the same row seen at two versions compares unequal.
                if (thisPath != null ? !thisPath.equals(otherPath) : otherPath != null) {
                    return false;
                }
                if (thisRealm.isFrozen() != otherRealm.isFrozen()) {
                    return false;
                }
                if (!thisRealm.l.getVersionID().equals(otherRealm.l.getVersionID())) {
                    return false;
                }
                String thisTable = n.row.getTable().r();
                String otherTable = other.n.row.getTable().r();
                if (thisTable != null ? !thisTable.equals(otherTable) : otherTable != null) {
                    return false;
                }
                return n.row.getObjectKey() == other.n.row.getObjectKey();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        ProxyState<ProductPricing> state = this.n;
        String path = state.realm.j.c;
        String tableName = state.row.getTable().r();
        long objectKey = this.n.row.getObjectKey();
        // The hash starts from 17 * 31 = 527 and mixes in path, table name and the key folded from
        // 64 to 32 bits. Version and frozen state are left out, which still gives equal objects
        // equal hashes. Example: path and table hashes of 0 and key 5 give (527 * 31) * 31 + 5 =
        // 506452.
        return ((527 + (path != null ? path.hashCode() : 0)) * 31 + (tableName != null ? tableName.hashCode() : 0)) * 31
                + (int) (objectKey >>> 32 ^ objectKey);
    }

    @Override
    public String n() {
        n.realm.checkIfValid();
        // Reads the url column; the result may be null.
        return n.row.getString(m.h);
    }

    @Override
    public void p(String value) {
        ProxyState<ProductPricing> state = this.n;
        // url setter, following the same construction and null rules as d but on column h.
        if (state.underConstruction) {
            if (!state.acceptDefaultValue) {
                return;
            }
            Row row = state.row;
            if (value == null) {
                row.getTable().I(m.h, row.getObjectKey(), true);
                return;
            }
            row.getTable().J(m.h, row.getObjectKey(), value, true);
            return;
        }
        state.realm.checkIfValid();
        if (value == null) {
            this.n.row.setNull(m.h);
            return;
        }
        this.n.row.setString(m.h, value);
    }

    @Override
    public void p1(String value) {
        ProxyState<ProductPricing> state = this.n;
        // icon setter, following the same flow as d but writing column g.
        if (state.underConstruction) {
            if (!state.acceptDefaultValue) {
                return;
            }
            Row row = state.row;
            if (value == null) {
                row.getTable().I(m.g, row.getObjectKey(), true);
                return;
            }
            row.getTable().J(m.g, row.getObjectKey(), value, true);
            return;
        }
        state.realm.checkIfValid();
        if (value == null) {
            this.n.row.setNull(m.g);
            return;
        }
        this.n.row.setString(m.g, value);
    }

    @Override
    public String toString() {
        // An object failing RealmObject.isValid prints a placeholder without reading any field.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder builder = android.support.v4.media.g_2.a("InstalmentConfig = proxy[", "{status:");
        // Null field values are passed on as the text "null" rather than as null references.
        q1_2.a(builder, L() != null ? L() : "null", "}", ",", "{title:");
        androidx.room.a_2.a(builder, c() != null ? c() : "null", "}", ",", "{icon:");
        androidx.room.a_2.a(builder, Z0() != null ? Z0() : "null", "}", ",", "{url:");
        androidx.room.a_2.a(builder, n() != null ? n() : "null", "}", ",", "{config:");
        // config shows only its element count, never its contents; calling G here also creates and
        // keeps the list wrapper.
        return builder.append("RealmList<RealmMap>[").append(G().size()).append("]").append("}").append("]").toString();
    }

    @Override
    public void y7() {
        // Runs at most once per proxy, and later calls keep the first state.
        if (n != null) {
            return;
        }
        // Reads the thread-local context, which Ge fills in before it creates a proxy.
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
        m = (x3_2.a_2) context.columnInfo;
        ProxyState state = new ProxyState<>(this);
        n = state;
        state.realm = context.realm;
        state.row = context.row;
        state.acceptDefaultValue = context.acceptDefaultValue;
        state.excludeFields = context.excludeFields;
    }

    /**
     * Column keys of the InstalmentConfig table: e is status, f is title, g is icon, h is url and
     * i is config.
     */
    public static final class a_2 extends ColumnInfo {
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;

        public a_2(OsSchemaInfo schemaInfo) {
            super(5, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("InstalmentConfig");
            e = a("status", "status", objectSchemaInfo);
            f = a("title", "title", objectSchemaInfo);
            g = a("icon", "icon", objectSchemaInfo);
            h = a("url", "url", objectSchemaInfo);
            i = a("config", "config", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo source, ColumnInfo destination) {
            x3_2.a_2 from = (x3_2.a_2) source;
            x3_2.a_2 to = (x3_2.a_2) destination;
            to.e = from.e;
            to.f = from.f;
            to.g = from.g;
            to.h = from.h;
            to.i = from.i;
        }
    }
}
