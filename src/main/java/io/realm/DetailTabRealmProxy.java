/*
 * Backs a managed Account row stored under the DetailTab schema, which has one object link named
 * config to DetailTabConfig and a list named tabs of DetailTabTab objects. The static schema and
 * column-info parts map the two property names to column keys. y7 binds a proxy to the realm, row
 * and column info held in the thread-local BaseRealm.p context, and the accessors then read and
 * write that row through proxyState. copyOrUpdate and createDetachedCopy move objects into and out
 * of a realm, handing linked objects to SettingsRealmProxy and DetailTabTabRealmProxy and sharing
 * a caller-supplied cache across the whole object graph. equals and hashCode identify a proxy by
 * the realm's j.c string, its table name and its object key.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import app.model.Account;
import app.model.Link;
import app.model.Settings;
import io.realm.internal.OsList;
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

public class DetailTabRealmProxy extends Account
    implements RealmObjectProxy {

    /**
     * Column keys for this row's table; y7 sets them from the thread-local context, and G, B6, s7
     * and P2 read them.
     */
    public DetailTabRealmProxy.DetailTabColumnInfo columnInfo;
    /**
     * Stays null until y7 runs; y7 returns early once it is set, so a proxy is bound to a realm
     * and row only once.
     */
    public ProxyState<Account> proxyState;
    /**
     * Lazily built wrapper over the tabs column, created on the first s7 call and returned
     * unchanged by later calls.
     */
    public RealmList<Link> tabsList;

    /**
     * Holds the column keys of the two DetailTab properties, config and tabs.
     */
    public static final class DetailTabColumnInfo extends ColumnInfo {
        public long configIndex;
        public long tabsIndex;

        public DetailTabColumnInfo(OsSchemaInfo schemaInfo) {
            super(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DetailTab");
            // Each key is looked up in the DetailTab object schema and stored in the matching
            // field.
            this.configIndex = this.a("config", "config", objectSchemaInfo);
            this.tabsIndex = this.a("tabs", "tabs", objectSchemaInfo);
        }

        // Copies the column keys from the first info into the second.
        @Override
        public final void b(ColumnInfo other, ColumnInfo dest) {
            final DetailTabColumnInfo src = (DetailTabColumnInfo) other;
            final DetailTabColumnInfo dst = (DetailTabColumnInfo) dest;
            // Both fields must be copied; a column field added to this class also needs a line
            // here.
            dst.configIndex = src.configIndex;
            dst.tabsIndex = src.tabsIndex;
        }
    }

    /**
     * Built once, when the class is initialised.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Two persisted properties and no computed ones; the array size must match the number of
        // entries filled in below.
        long[] persistedProperties = new long[2];
        long[] computedProperties = new long[0];
        // config is an OBJECT link to DetailTabConfig and tabs is a LIST of DetailTabTab; these
        // names must agree with the ones DetailTabColumnInfo looks up.
        persistedProperties[0] = Property.nativeCreatePersistedLinkProperty("config", "", Property.a(RealmFieldType.OBJECT, false),
                "DetailTabConfig");
        persistedProperties[1] = Property.nativeCreatePersistedLinkProperty("tabs", "", Property.a(RealmFieldType.LIST, false),
                "DetailTabTab");
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "DetailTab", false, null);
        OsObjectSchemaInfo.a(info.a, persistedProperties, computedProperties);
        return info;
    }

    public DetailTabRealmProxy() {
        proxyState.b();
    }

    /**
     * Returns a managed copy of object in realm. A proxy whose realm has the same j.c string as
     * this realm is returned as is, and a proxy whose realm has a different i throws. Otherwise
     * the cache is checked; on a miss a new row is built, the new proxy is cached under the
     * source, and the config link and tabs list are copied, each linked object taken from the
     * cache or copied recursively with the same update flag, cache and flags.
     */
    public static Account copyOrUpdate(Realm realm, DetailTabColumnInfo columnInfo, Account object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this check, so they are copied rather than returned as is.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.Gb().realm != null) {
                final BaseRealm otherRealm = proxy.Gb().realm;
                if (otherRealm.i != realm.i) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.j.c.equals(realm.j.c)) {
                    return object;
                }
            }
        }
        ThreadLocal localThreadContext = BaseRealm.p;
        final BaseRealm.RealmObjectContext realmContext = (BaseRealm.RealmObjectContext) localThreadContext.get();
        // A source already copied during this call tree returns its copy. Because the copy is
        // cached before its links are copied, a link that leads back to the source also ends here,
        // which stops cycles.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Account) cachedRealmObject;
        }

        RealmObjectProxy cachedCopy = cache.get(object);
        Account copy;
        if (cachedCopy != null) {
            copy = (Account) cachedCopy;
        } else {
            Table table = realm.q.g(Account.class);

            // Create the underlying object and cache it before setting any object.
            UncheckedRow row = new OsObjectBuilder(table, flags).W();
            final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) localThreadContext.get();

            RealmSchema schema = realm.q;
            schema.a();
            ColumnInfo detailTabColumnInfo = schema.g.a(Account.class);
            List<String> excludeFields = Collections.<String> emptyList();

            // y7 reads these context fields to bind a proxy to this row and column info, so they
            // are filled in before the proxy is created.
            objectContext.realm = realm;
            objectContext.row = row;
            objectContext.columnInfo = detailTabColumnInfo;
            // With acceptDefaultValue false, B6 and P2 return without writing whenever
            // proxyState.underConstruction is true.
            objectContext.acceptDefaultValue = false;
            objectContext.excludeFields = excludeFields;

            DetailTabRealmProxy realmObjectCopy = new DetailTabRealmProxy();
            copy = realmObjectCopy;

            objectContext.a();
            cache.put(object, realmObjectCopy);

            Settings configObj = object.G();
            // A null config on the source clears the link on the copy.
            if (configObj == null) {
                realmObjectCopy.B6(null);
            } else {
                // A config already copied in this call is reused, so an object shared by several
                // parents is written only once.
                Settings cacheconfig = (Settings) cache.get(configObj);
                if (cacheconfig != null) {
                    realmObjectCopy.B6(cacheconfig);
                } else {
                    RealmSchema configSchema = realm.q;
                    configSchema.a();
                    ColumnInfo settingsColumnInfo_1 = configSchema.g.a(Settings.class);
                    realmObjectCopy.B6(SettingsRealmProxy.copyOrUpdate(realm, (SettingsRealmProxy.SettingsColumnInfo) settingsColumnInfo_1, configObj, update, cache, flags));
                }
            }

            // A null source list leaves the copy's tabs untouched; otherwise the copy's list is
            // cleared and refilled in source order.
            RealmList<Link> tabsList = object.s7();
            if (tabsList != null) {
                RealmList<Link> tabsRealmList = realmObjectCopy.s7();
                tabsRealmList.clear();

                for (int i = 0; i < tabsList.size(); i++) {
                    Link tabsItem = tabsList.get(i);
                    // An item that appears twice in the source is copied once and then found in
                    // the cache, so both entries point to the same copy.
                    Link cachetabs = (Link) cache.get(tabsItem);
                    if (cachetabs != null) {
                        tabsRealmList.add(cachetabs);
                    } else {
                        RealmSchema tabsSchema = realm.q;
                        tabsSchema.a();
                        ColumnInfo tabColumnInfo_1 = tabsSchema.g.a(Link.class);
                        tabsRealmList.add(DetailTabTabRealmProxy.copyOrUpdate(realm, (DetailTabTabRealmProxy.DetailTabTabColumnInfo) tabColumnInfo_1, tabsItem, update, cache, flags));
                    }
                }
            }
        }

        return copy;
    }

    /**
     * Builds an unmanaged Account from a managed one, following links down to maxDepth. Returns
     * null past maxDepth or for a null input. The cache maps each source to its copy and the
     * smallest depth at which it was reached. Example: with maxDepth 0 the config copy is
     * requested at depth 1 and comes back null, and tabs is set to null.
     */
    public static Account createDetachedCopy(Account realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Account unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Account();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: a copy cached at depth 2 and reached now at depth 1 is refilled and its
            // depth lowered to 1, so its links can go one level deeper; reached again at depth 2
            // or 3, it is returned as is.
            if (currentDepth >= cachedObject.a) {
                return (Account) cachedObject.b;
            }
            unmanagedObject = (Account) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).Gb().realm;

        // Deep copy of config
        unmanagedObject.B6(SettingsRealmProxy.createDetachedCopy(realmObject.G(), currentDepth + 1, maxDepth, cache));

        // Deep copy of tabs
        if (currentDepth == maxDepth) {
            // At maxDepth the list is set to null rather than copied empty, because its items
            // would sit at maxDepth + 1.
            unmanagedObject.P2(null);
        } else {
            RealmList<Link> managedtabsList = realmObject.s7();
            // The new list is attached before it is filled; items are appended in source order,
            // each copied at depth currentDepth + 1.
            RealmList<Link> unmanagedtabsList = new RealmList<Link>();
            unmanagedObject.P2(unmanagedtabsList);
            int nextDepth = currentDepth + 1;
            int size = managedtabsList.size();
            for (int i = 0; i < size; i++) {
                Link item = DetailTabTabRealmProxy.createDetachedCopy(managedtabsList.get(i), nextDepth, maxDepth, cache);
                unmanagedtabsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Binds this proxy to the realm, row, column info, default-value flag and excluded fields held
     * in the thread-local context. The caller must fill that context first, as copyOrUpdate does;
     * a second call does nothing.
     */
    @Override
    public void y7() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext realmThreadContext = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
        // The cast requires the context to hold a DetailTabColumnInfo; any other ColumnInfo type
        // throws ClassCastException.
        this.columnInfo = (DetailTabColumnInfo) realmThreadContext.columnInfo;
        this.proxyState = new ProxyState<Account>(this);
        proxyState.realm = realmThreadContext.realm;
        proxyState.row = realmThreadContext.row;
        proxyState.acceptDefaultValue = realmThreadContext.acceptDefaultValue;
        proxyState.excludeFields = realmThreadContext.excludeFields;
    }

    /**
     * Returns the proxy state; copyOrUpdate and the setters use this on other objects to reach
     * their realm and row.
     */
    @Override
    public ProxyState<?> Gb() {
        return proxyState;
    }

    /**
     * Checks the realm on every call, then returns null for a null config link or fetches the
     * Settings object at the linked object key from the same realm.
     */
    @Override
    public Settings G() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.configIndex)) {
            return null;
        }
        return (Settings) proxyState.realm.get(Settings.class, proxyState.row.getLink(columnInfo.configIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the config link. During construction it writes only when acceptDefaultValue
     * is true and config is not in excludeFields. Otherwise it checks the realm and writes the
     * link on the row directly.
     */
    @Override
    public void B6(Settings value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            
            if (proxyState.excludeFields.contains("config")) {
                return;
            }
            
            Realm realm = (Realm) proxyState.realm;
            // A value that is not a RealmObjectProxy is first copied in with copyToRealm, so there
            // is an object key to link to.
            if (value != null && !(value instanceof RealmObjectProxy)) {
                value = realm.copyToRealm(value);
            }
                Row row = proxyState.row;
                if (value == null) {
                    row.nullifyLink(columnInfo.configIndex);
                } else {
                    proxyState.a(value);
                    row.getTable().G(columnInfo.configIndex, row.getObjectKey(), ((RealmObjectProxy) value).Gb().row.getObjectKey(), true);
                }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.configIndex);
        } else {
            proxyState.a(value);
            // The target object's key is stored in the config column of this row.
            proxyState.row.setLink(columnInfo.configIndex, ((RealmObjectProxy) value).Gb().row.getObjectKey());
        }
    }

    /**
     * Returns the tabs list, wrapping the row's model list column on the first call; later calls
     * return the same instance without re-reading the column.
     */
    @Override
    public RealmList<Link> s7() {
        proxyState.realm.checkIfValid();
        if (tabsList != null) {
            return tabsList;
        } else {
            OsList osList = proxyState.row.getModelList(columnInfo.tabsIndex);
            tabsList = new RealmList<Link>(Link.class, osList, proxyState.realm);
            return tabsList;
        }
    }

    /**
     * Replaces the tabs list with the items of value, or empties it when value is null. During
     * construction the acceptDefaultValue and excludeFields checks from B6 apply, and an unmanaged
     * list is rebuilt with non-proxy items copied into the realm while null items and proxies are
     * kept.
     */
    @Override
    public void P2(RealmList<Link> value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            
            if (proxyState.excludeFields.contains("tabs")) {
                return;
            }
            
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.realm;
                final RealmList<Link> original = value;
                value = new RealmList<Link>();
                for (Link item : original) {
                    if (item == null || item instanceof RealmObjectProxy) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.realm.checkIfValid();
        OsList links = proxyState.row.getModelList(columnInfo.tabsIndex);
        // When value is null or its size differs from links.W(), links.I() runs and the first loop
        // re-adds the items; otherwise the second loop handles each position in place.
        int objects = (value == null) ? 0 : value.size();
        if (value == null || objects != links.W()) {
            links.I();
            // A null value stops here, right after links.I().
            if (value == null) {
                return;
            }
            objects = value.size();
            Link item;
            // The counter advances only through the helper's return value. Each item must be a
            // non-null RealmObjectProxy, because the increment expression casts it and reads its
            // row.
            for (int i = 0; i < objects; i = RealmListHelper.addKeyAndSum(((RealmObjectProxy) item).Gb().row, links, i, 1)) {
                item = value.get(i);
                proxyState.a(item);
            }
        } else {
            objects = value.size();
            Link item;
            // Same pattern as the loop above, using n1_2.a, which is passed the index twice.
            for (int i = 0; i < objects; i = n1_2.a(((RealmObjectProxy) item).Gb().row, links, i, i, 1)) {
                item = value.get(i);
                proxyState.a(item);
            }
        }
    }

    @Override
    public String toString() {
        // Returns "Invalid object" when RealmObject.isValid(this) is false. The getters below run only
        // otherwise.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DetailTab = proxy[");
        stringBuilder.append("{config:");
        // Reports only whether config is set and how many tabs there are, not their contents.
        stringBuilder.append(G() != null ? "DetailTabConfig" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tabs:");
        stringBuilder.append("RealmList<DetailTabTab>[").append(s7().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the realm's j.c string, the table name and the object key in the usual 17/31
     * pattern, with null strings counting as 0. Equal proxies share all three values, so they hash
     * alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.j.c;
        String tableName = proxyState.row.getTable().r();
        long rowIndex = proxyState.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded by XOR-ing its two halves; for example, key 5 contributes 5 and
        // key 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share the j.c string, the frozen state, the version reported
     * by l.getVersionID(), the table name and the object key. Any other class, a subclass
     * included, is unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || DetailTabRealmProxy.class != o.getClass()) return false;

        DetailTabRealmProxy aDetailTab = (DetailTabRealmProxy)o;

        BaseRealm realm = proxyState.realm;
        BaseRealm otherRealm = aDetailTab.proxyState.realm;
        String path = realm.j.c;
        String otherPath = otherRealm.j.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) {
            return false;
        }
        // The same row seen through realms that report different versions counts as unequal.
        if (!realm.l.getVersionID().equals(otherRealm.l.getVersionID())) {
            return false;
        }

        String tableName = proxyState.row.getTable().r();
        String otherTableName = aDetailTab.proxyState.row.getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.row.getObjectKey() != aDetailTab.proxyState.row.getObjectKey()) return false;

        return true;
    }

}
