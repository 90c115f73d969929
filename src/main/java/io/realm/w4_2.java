/*
 * Binds a ProductSpec subclass to the schema class named "Notification", with six string
 * properties and two lists of Attribute, and reads and writes them through a per-object ProxyState
 * in q using column keys held in the a_2 instance p. Every accessor reads q and p, and only y7
 * assigns them, taking realm, row, column info and default-value flags from the thread-local
 * BaseRealm.p context. Fe fills that context just before it constructs a proxy. Getters check the
 * realm and then read the row. Setters either write defaults while the state is under construction
 * or check the realm and write the row. Fe copies an object into a realm, sending list items
 * through q5_2.De, while Ge builds an unmanaged copy down to a depth limit through q5_2.Ee;
 * toString, hashCode and equals take identity from realm path, table name and object key.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;
import app.model.Attribute;
import app.model.ProductSpec;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class w4_2 extends ProductSpec implements RealmObjectProxy {

    /**
     * Schema description built once in the static block: six string properties and two list
     * properties whose link target is named "RealmMap".
     */
    public static final OsObjectSchemaInfo t;

    /**
     * Column keys for this object's table, assigned only in y7 from the context's column info;
     * every getter and setter takes its column key from here.
     */
    public a_2 p;
    /**
     * Per-object binding to realm and row, null until y7 runs; because y7 returns early once it is
     * set, the first context it sees stays in force.
     */
    public ProxyState<ProductSpec> q;
    /**
     * Wrapper for the config list, created on the first realmGet$config call and returned by every
     * later call.
     */
    public RealmList<Attribute> r;
    /**
     * Wrapper for the additionalProperties list, created on the first
     * realmGet$additionalProperties call and returned by every later call.
     */
    public RealmList<Attribute> s;

    static {
        // The name "Notification" given here is also passed to schemaInfo.a in a_2 and printed by
        // toString.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Notification", false, 8, 0);
        RealmFieldType stringType = RealmFieldType.STRING;
        // Properties are added in the order that matches column keys e through j in a_2; the first
        // argument is an empty string for every entry.
        builder.b("", "message", stringType, false, false, false);
        builder.b("", "status", stringType, false, false, false);
        builder.b("", "title", stringType, false, false, false);
        builder.b("", "type", stringType, false, false, false);
        builder.b("", "richUrl", stringType, false, false, false);
        builder.b("", "createdAt", stringType, false, false, false);
        RealmFieldType listType = RealmFieldType.LIST;
        // Both lists name "RealmMap" as their link target, while the accessors and copy code type
        // their items as Attribute.
        builder.a("", "config", listType, "RealmMap");
        builder.a("", "additionalProperties", listType, "RealmMap");
        // t is final and gets its value from builder.d(), so the description is fixed once the
        // class is loaded.
        t = builder.d();
    }

    /**
     * One column key per property, e through l in schema order; y7 casts the context's column info
     * to this type, and Fe receives it as columnInfo.
     */
    public static final class a_2 extends ColumnInfo {
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;
        public long l;

        public a_2(OsSchemaInfo schemaInfo) {
            super(8, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Notification");
            // e to j are the six string columns in declaration order; k and l are the two list
            // columns; each key is resolved by property name.
            this.e = a("message", "message", objectSchemaInfo);
            this.f = a("status", "status", objectSchemaInfo);
            this.g = a("title", "title", objectSchemaInfo);
            this.h = a("type", "type", objectSchemaInfo);
            this.i = a("richUrl", "richUrl", objectSchemaInfo);
            this.j = a("createdAt", "createdAt", objectSchemaInfo);
            this.k = a("config", "config", objectSchemaInfo);
            this.l = a("additionalProperties", "additionalProperties", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            // Both arguments must be a_2 instances; any other ColumnInfo fails these casts with
            // ClassCastException.
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            // Each of the eight keys is copied field by field, so a column added to a_2 must also
            // be copied here, or dst keeps its old key for it.
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
        }
    }

    /**
     * Fe fills the thread-local context before calling this constructor and calls
     * objectContext.a() after it returns.
     */
    public w4_2() {
        q.b();
    }

    @Override
    public void y7() {
        // An existing state means the proxy is already bound; returning here keeps repeated calls
        // from replacing realm and row.
        if (this.q != null) {
            return;
        }
        // BaseRealm.p is a ThreadLocal, so y7 must run on the thread that filled it, and
        // columnInfo must hold an a_2 or the cast fails.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
        this.p = (a_2) context.columnInfo;
        ProxyState<ProductSpec> proxyState = new ProxyState<>(this);
        this.q = proxyState;
        // Realm, row and both flags are read once here, so the context can then be refilled for
        // another object without changing this proxy.
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    public String realmGet$message() {
        // checkIfValid runs before the row is touched, so a realm that fails the check never
        // reaches getString.
        q.realm.checkIfValid();
        return q.row.getString(p.e);
    }

    @Override
    public void realmSet$message(String value) {
        // Under construction, a value is written only when acceptDefaultValue is set; otherwise
        // the call returns without writing.
        final ProxyState<ProductSpec> proxyState = this.q;
        if (proxyState.underConstruction) {
            // While under construction only default values are written, straight to the row's table
            if (proxyState.acceptDefaultValue) {
                final Row row = proxyState.row;
                if (value == null) {
                    row.getTable().I(p.e, row.getObjectKey(), true);
                } else {
                    row.getTable().J(p.e,
                            row.getObjectKey(), value, true);
                }
            }
            return;
        }

        proxyState.realm.checkIfValid();
        // Outside construction, null is stored with setNull and any other string with setString.
        if (value == null) {
            this.q.row.setNull(p.e);
            return;
        }
        this.q.row.setString(p.e, value);
    }

    @Override
    public String realmGet$status() {
        q.realm.checkIfValid();
        return q.row.getString(p.f);
    }

    @Override
    public void realmSet$status(String value) {
        final ProxyState<ProductSpec> proxyState = this.q;
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                final Row row = proxyState.row;
                if (value == null) {
                    // Same construction path as message, against column p.f.
                    row.getTable().I(p.f, row.getObjectKey(), true);
                } else {
                    row.getTable().J(p.f,
                            row.getObjectKey(), value, true);
                }
            }
            return;
        }

        proxyState.realm.checkIfValid();
        // Same null split as message, on column p.f.
        if (value == null) {
            this.q.row.setNull(p.f);
            return;
        }
        this.q.row.setString(p.f, value);
    }

    @Override
    public String realmGet$title() {
        q.realm.checkIfValid();
        return q.row.getString(p.g);
    }

    @Override
    public void realmSet$title(String value) {
        final ProxyState<ProductSpec> proxyState = this.q;
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                final Row row = proxyState.row;
                if (value == null) {
                    // Same construction path as message, against column p.g.
                    row.getTable().I(p.g, row.getObjectKey(), true);
                } else {
                    row.getTable().J(p.g,
                            row.getObjectKey(), value, true);
                }
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            this.q.row.setNull(p.g);
            return;
        }
        this.q.row.setString(p.g, value);
    }

    @Override
    public String realmGet$type() {
        q.realm.checkIfValid();
        return q.row.getString(p.h);
    }

    @Override
    public void realmSet$type(String value) {
        final ProxyState<ProductSpec> proxyState = this.q;
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                final Row row = proxyState.row;
                if (value == null) {
                    // Same construction path as message, against column p.h.
                    row.getTable().I(p.h, row.getObjectKey(), true);
                } else {
                    row.getTable().J(p.h,
                            row.getObjectKey(), value, true);
                }
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            this.q.row.setNull(p.h);
            return;
        }
        this.q.row.setString(p.h, value);
    }

    @Override
    public String realmGet$richUrl() {
        q.realm.checkIfValid();
        return q.row.getString(p.i);
    }

    @Override
    public void realmSet$richUrl(String value) {
        final ProxyState<ProductSpec> proxyState = this.q;
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                final Row row = proxyState.row;
                if (value == null) {
                    // Same construction path as message, against column p.i.
                    row.getTable().I(p.i, row.getObjectKey(), true);
                } else {
                    row.getTable().J(p.i,
                            row.getObjectKey(), value, true);
                }
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            this.q.row.setNull(p.i);
            return;
        }
        this.q.row.setString(p.i, value);
    }

    @Override
    public String realmGet$createdAt() {
        q.realm.checkIfValid();
        return q.row.getString(p.j);
    }

    @Override
    public void realmSet$createdAt(String value) {
        final ProxyState<ProductSpec> proxyState = this.q;
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                final Row row = proxyState.row;
                if (value == null) {
                    // Same construction path as message, against column p.j.
                    row.getTable().I(p.j, row.getObjectKey(), true);
                } else {
                    row.getTable().J(p.j,
                            row.getObjectKey(), value, true);
                }
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            this.q.row.setNull(p.j);
            return;
        }
        this.q.row.setString(p.j, value);
    }

    @Override
    public RealmList<Attribute> realmGet$config() {
        q.realm.checkIfValid();
        // The wrapper is built once and then reused, so later calls return the same RealmList
        // instance; the realm check still runs on every call.
        if (r != null) {
            return r;
        }
        // getModelList(p.k) supplies the stored list for column k, and q.realm ties the wrapper to
        // this proxy's realm.
        r = new RealmList<Attribute>(Attribute.class, q.row.getModelList(p.k), q.realm);
        return r;
    }

    @Override
    public void realmSet$config(RealmList<Attribute> value) {
        final ProxyState<ProductSpec> proxyState = this.q;
        // i is used only by the refill loop in the else branch below.
        int i = 0;
        if (proxyState.underConstruction) {
            // While under construction, the call returns without writing when defaults are off or
            // when "config" is in excludeFields.
            if (!proxyState.acceptDefaultValue || proxyState.excludeFields.contains("config")) {
                return;
            }
            // A managed list passes through unchanged; an unmanaged one is replaced by a new
            // RealmList holding its items in the same order.
            if (value != null && !value.isManaged()) {
                // This cast needs the proxy's realm to be a Realm whenever an unmanaged list is
                // set during construction.
                final Realm realm = (Realm) this.q.realm;
                RealmList<Attribute> original = value;
                value = new RealmList<Attribute>();
                for (Attribute item : original) {
                    // Unmanaged items are copied into the Realm first
                    if (item != null
                            && !(item instanceof RealmObjectProxy)) {
                        value.add(realm.copyToRealm(item));
                        continue;
                    }
                    // Null items and items that are already proxies are kept as they are.
                    value.add(item);
                }
            }
        }

        // Construction and normal calls meet here, so the realm check and the list write also run
        // during construction.
        this.q.realm.checkIfValid();
        OsList modelList = this.q.row.getModelList(p.k);

        if (value != null && value.size() == modelList.W()) {
            // For lists of equal length each element is set in place, otherwise the list is cleared and refilled
            int size = value.size();
            Attribute linkedObject;
            // Each pass runs q.a on the element first; the update step then casts it to
            // RealmObjectProxy and passes its row, modelList and index to n1_2.a, whose return
            // becomes the next index, so every element must be a proxy.
            for (int index = 0; index < size; index = n1_2.a(((RealmObjectProxy) linkedObject).Gb().row, modelList, index, index, 1)) {
                linkedObject = value.get(index);
                this.q.a(linkedObject);
            }
        } else {
            modelList.I();
            if (value == null) {
                return;
            }
            int size = value.size();
            Attribute linkedObject;
            // Same loop shape, but the next index comes from RealmListHelper.addKeyAndSum, given
            // the element's row, modelList and i.
            for (; i < size; i = RealmListHelper.addKeyAndSum(((RealmObjectProxy) linkedObject).Gb().row, modelList, i, 1)) {
                linkedObject = value.get(i);
                this.q.a(linkedObject);
            }
        }
    }

    @Override
    public RealmList<Attribute> realmGet$additionalProperties() {
        q.realm.checkIfValid();
        if (s != null) {
            return s;
        }
        // Same lazy wrapper as config, backed by the list in column p.l.
        s = new RealmList<Attribute>(Attribute.class, q.row.getModelList(p.l), q.realm);
        return s;
    }

    @Override
    public void realmSet$additionalProperties(RealmList<Attribute> value) {
        final ProxyState<ProductSpec> proxyState = this.q;
        int i = 0;
        if (proxyState.underConstruction) {
            // While under construction, the call returns without writing when defaults are off or
            // when "additionalProperties" is in excludeFields.
            if (!proxyState.acceptDefaultValue || proxyState.excludeFields.contains("additionalProperties")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) this.q.realm;
                RealmList<Attribute> original = value;
                value = new RealmList<Attribute>();
                for (Attribute item : original) {
                    // Unmanaged items are copied into the Realm first
                    if (item != null
                            && !(item instanceof RealmObjectProxy)) {
                        value.add(realm.copyToRealm(item));
                        continue;
                    }
                    value.add(item);
                }
            }
        }

        this.q.realm.checkIfValid();
        OsList modelList = this.q.row.getModelList(p.l);

        // Same size test as config, against the list in column p.l.
        if (value != null && value.size() == modelList.W()) {
            // For lists of equal length each element is set in place, otherwise the list is cleared and refilled
            int size = value.size();
            Attribute linkedObject;
            for (int index = 0; index < size; index = n1_2.a(((RealmObjectProxy) linkedObject).Gb().row, modelList, index, index, 1)) {
                linkedObject = value.get(index);
                this.q.a(linkedObject);
            }
        } else {
            modelList.I();
            if (value == null) {
                return;
            }
            int size = value.size();
            Attribute linkedObject;
            for (; i < size; i = RealmListHelper.addKeyAndSum(((RealmObjectProxy) linkedObject).Gb().row, modelList, i, 1)) {
                linkedObject = value.get(i);
                this.q.a(linkedObject);
            }
        }
    }

    @Override
    public ProxyState<?> Gb() {
        // Returns the state y7 stored, or null before y7 has run.
        return q;
    }

    /**
     * Returns a managed ProductSpec for object, copying its six strings into a new row and its two
     * lists item by item; update is not read here and only passes through to q5_2.De.
     */
    public static ProductSpec Fe(Realm realm, a_2 columnInfo, ProductSpec object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy that isFrozen does not flag and whose Gb().d has the same i and j.c as this realm is
        // returned unchanged. A differing i is rejected before j.c is compared.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.Gb().realm != null) {
                BaseRealm otherRealm = proxy.Gb().realm;
                if (otherRealm.i != realm.i) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.j.c.equals(realm.j.c)) {
                    return object;
                }
            }
        }

        ThreadLocal objectContexts = BaseRealm.p;
        BaseRealm.RealmObjectContext currentContext = (BaseRealm.RealmObjectContext) objectContexts.get();
        // A hit returns the proxy already made for this source with the same map, so an object
        // reached twice in one copy maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ProductSpec) cachedRealmObject;
        }

        RealmObjectProxy cachedCopy = cache.get(object);
        ProductSpec realmObject;
        if (cachedCopy != null) {
            realmObject = (ProductSpec) cachedCopy;
        } else {
            // The six string columns go to the builder before the row exists; the lists are filled
            // only after the proxy is bound to that row.
            Table table = realm.q.g(ProductSpec.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.M(columnInfo.e, object.realmGet$message());
            builder.M(columnInfo.f, object.realmGet$status());
            builder.M(columnInfo.g, object.realmGet$title());
            builder.M(columnInfo.h, object.realmGet$type());
            builder.M(columnInfo.i, object.realmGet$richUrl());
            builder.M(columnInfo.j, object.realmGet$createdAt());
            // The row from builder.W() is the one the new proxy is bound to.
            UncheckedRow row = builder.W();

            // The context is filled before new w4_2() because y7 takes realm, row and column info
            // from this thread-local.
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContexts.get();
            RealmSchema schema = realm.q;
            // schema.a() is called before schema.g is read, both here and before each list item's
            // column info is looked up.
            schema.a();
            ColumnInfo proxyColumnInfo = schema.g.a(ProductSpec.class);
            List<String> excludeFields = Collections.emptyList();
            objectContext.realm = realm;
            objectContext.row = row;
            objectContext.columnInfo = proxyColumnInfo;
            int i = 0;
            // The new proxy does not accept default values
            objectContext.acceptDefaultValue = false;
            objectContext.excludeFields = excludeFields;
            w4_2 proxyObject = new w4_2();
            objectContext.a();
            // The proxy is put in the cache before the lists are copied, so later lookups in this
            // map for the same source find it.
            cache.put(object, proxyObject);

            RealmList<Attribute> configList = object.realmGet$config();
            if (configList != null) {
                RealmList<Attribute> configRealmList = proxyObject.realmGet$config();
                // The target list is cleared before items are added, so it ends with the source's
                // items in source order.
                configRealmList.clear();
                for (int index = 0; index < configList.size(); index++) {
                    Attribute configItem = configList.get(index);
                    // An item already in the cache is added as its cached proxy; any other item is
                    // copied by q5_2.De with the same update flag, cache and flags.
                    Attribute cacheconfig = (Attribute) cache.get(configItem);
                    if (cacheconfig != null) {
                        configRealmList.add(cacheconfig);
                    } else {
                        final RealmSchema itemSchema = realm.q;
                        itemSchema.a();
                        configRealmList.add(q5_2.De(realm, (q5_2.a_2) itemSchema.g.a(Attribute.class), configItem, update, cache, flags));
                    }
                }
            }

            RealmList<Attribute> additionalPropertiesList = object.realmGet$additionalProperties();
            if (additionalPropertiesList != null) {
                RealmList<Attribute> additionalPropertiesRealmList = proxyObject.realmGet$additionalProperties();
                additionalPropertiesRealmList.clear();
                // This loop uses the i declared before the context setup, still 0 here because
                // nothing else in Fe changes it.
                for (; i < additionalPropertiesList.size(); i++) {
                    Attribute additionalPropertiesItem = additionalPropertiesList.get(i);
                    Attribute cacheadditionalProperties = (Attribute) cache.get(additionalPropertiesItem);
                    if (cacheadditionalProperties != null) {
                        additionalPropertiesRealmList.add(cacheadditionalProperties);
                    } else {
                        final RealmSchema itemSchema = realm.q;
                        itemSchema.a();
                        additionalPropertiesRealmList.add(q5_2.De(realm, (q5_2.a_2) itemSchema.g.a(Attribute.class), additionalPropertiesItem, update, cache, flags));
                    }
                }
            }
            realmObject = proxyObject;
        }
        return realmObject;
    }

    /**
     * Builds an unmanaged ProductSpec from a managed one, copying lists only while currentDepth is
     * below maxDepth; null input or a depth past maxDepth returns null.
     */
    public static ProductSpec Ge(ProductSpec realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // cache maps each source to its unmanaged copy and the shallowest depth at which that copy
        // was filled.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ProductSpec unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ProductSpec();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy filled at the same or a shallower depth is returned as is; one reached now at
            // a shallower depth is refilled and its depth lowered. Example: filled at depth 2 with
            // maxDepth 2 so its lists are null, then reached at depth 1, it is refilled and gets
            // lists.
            if (currentDepth >= cachedObject.a) {
                return (ProductSpec) cachedObject.b;
            }
            unmanagedObject = (ProductSpec) cachedObject.b;
            cachedObject.a = currentDepth;
        }

        Realm realm = (Realm) ((RealmObjectProxy) realmObject).Gb().realm;
        ProductSpec source = realmObject;
        ProductSpec copy = unmanagedObject;

        copy.realmSet$message(source.realmGet$message());
        copy.realmSet$status(source.realmGet$status());
        copy.realmSet$title(source.realmGet$title());
        copy.realmSet$type(source.realmGet$type());
        copy.realmSet$richUrl(source.realmGet$richUrl());
        copy.realmSet$createdAt(source.realmGet$createdAt());

        // At maxDepth the list field is set to null rather than to an empty list. Example:
        // maxDepth 0 gives a copy with the six strings and both lists null.
        if (currentDepth == maxDepth) {
            copy.realmSet$config(null);
        } else {
            RealmList<Attribute> managedconfigList = source.realmGet$config();
            RealmList<Attribute> unmanagedconfigList = new RealmList<Attribute>();
            // The new list is attached to copy first, then filled with items from q5_2.Ee at
            // nextDepth, in source order.
            copy.realmSet$config(unmanagedconfigList);
            int nextDepth = currentDepth + 1;
            int size = managedconfigList.size();
            for (int i = 0; i < size; i++) {
                Attribute item = q5_2.Ee(managedconfigList.get(i), nextDepth, maxDepth, cache);
                unmanagedconfigList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            copy.realmSet$additionalProperties(null);
        } else {
            RealmList<Attribute> managedadditionalPropertiesList = source.realmGet$additionalProperties();
            RealmList<Attribute> unmanagedadditionalPropertiesList = new RealmList<Attribute>();
            // Same steps as config, using the additionalProperties list and the same cache.
            copy.realmSet$additionalProperties(unmanagedadditionalPropertiesList);
            int nextDepth = currentDepth + 1;
            int size = managedadditionalPropertiesList.size();
            for (int i = 0; i < size; i++) {
                Attribute item = q5_2.Ee(managedadditionalPropertiesList.get(i), nextDepth, maxDepth, cache);
                unmanagedadditionalPropertiesList.add(item);
            }
        }

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An object isValid rejects is printed without reading any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Strings print as their value or "null"; the lists are shown only by size.
        StringBuilder stringBuilder = new StringBuilder("Notification = proxy[");
        stringBuilder.append("{message:");
        stringBuilder.append(realmGet$message() != null ? realmGet$message() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{richUrl:");
        stringBuilder.append(realmGet$richUrl() != null ? realmGet$richUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        stringBuilder.append(realmGet$createdAt() != null ? realmGet$createdAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{config:");
        // The realmGet$config call here also creates and caches the list wrapper if this is its
        // first read.
        stringBuilder.append("RealmList<RealmMap>[").append(realmGet$config().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{additionalProperties:");
        stringBuilder.append("RealmList<RealmMap>[").append(realmGet$additionalProperties().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash mixes realm path j.c, table name and object key with the 17/31 scheme; proxies
        // that equals accepts share all three, so their hashes match.
        String realmName = q.realm.j.c;
        String tableName = q.row.getTable().r();
        long rowIndex = q.row.getObjectKey();

        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // The 64-bit key is folded into an int by XOR of its halves. Example: key 5 gives 5; key
        // 2^32 gives 2^32 XOR 1, which the int cast turns into 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only exact w4_2 instances can be equal; subclasses and other ProductSpec objects compare
        // unequal.
        if (o == null || w4_2.class != o.getClass()) return false;

        w4_2 aNotification = (w4_2) o;

        BaseRealm thisBaseRealm = q.realm;
        BaseRealm otherBaseRealm = aNotification.q.realm;
        String path = thisBaseRealm.j.c;
        String otherPath = otherBaseRealm.j.c;
        // Two null paths count as equal, while one null and one non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live view of the same row are unequal, as are proxies whose realms report
        // different version IDs.
        if (thisBaseRealm.isFrozen() != otherBaseRealm.isFrozen()) {
            return false;
        }
        if (!thisBaseRealm.l.getVersionID().equals(otherBaseRealm.l.getVersionID())) {
            return false;
        }

        String tableName = q.row.getTable().r();
        String otherTableName = aNotification.q.row.getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last, the rows must carry the same object key in tables of the same name.
        return q.row.getObjectKey() == aNotification.q.row.getObjectKey();
    }
}
