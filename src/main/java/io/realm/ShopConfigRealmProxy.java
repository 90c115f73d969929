/*
 * Maps the Config model onto rows of the ShopConfig table: the static block declares twelve
 * persisted columns, ShopConfigColumnInfo resolves their column keys, and every getter and setter
 * reads or writes the row held in proxyState. copyOrUpdate turns a Config into a managed object,
 * either overwriting the row whose applicationId matches or creating a new row, and recurses into
 * PolicyRealmProxy and ShopLocaleRealmProxy for the two link lists. createDetachedCopy goes the
 * other way and builds an unmanaged Config down to a depth limit. Each proxy is built only after
 * BaseRealm.objectContext has been filled with realm, row and column info, which
 * realm$injectObjectContext copies into proxyState before the context is cleared. Both copy
 * methods share an identity cache map, so an object reached twice, even through a cycle, maps to
 * one copy.
 */
package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;
import app.model.Config;
import app.model.Policy2;
import app.model.Translation;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Managed view of one ShopConfig row; it has no field storage of its own, so every accessor goes
 * through proxyState.row and the column keys in columnInfo, and each call first checks that the
 * owning Realm is still valid.
 */
public class ShopConfigRealmProxy extends Config
        implements RealmObjectProxy {

    /**
     * Holds the column key of each ShopConfig property as read from the live schema, so accessors
     * address columns by key and never by name.
     */
    public static final class ShopConfigColumnInfo extends ColumnInfo {
        /**
         * Each field is a column key filled once by the constructor; a key is only meaningful for
         * the schema it was read from, which is why copy exists to refresh all twelve together.
         */
        public long applicationIdIndex;
        public long storefrontApiKeyIndex;
        public long shopifyAppUrlIndex;
        public long policyListIndex;
        public long giftCardsEnabledIndex;
        public long customerAccountsIndex;
        public long companyNameIndex;
        public long addressLine2Index;
        public long shippingPhoneNumberIndex;
        public long shopLocalesIndex;
        public long primaryDomainIndex;
        public long shopUrlIndex;

        /**
         * Looks up the ShopConfig object schema once, then resolves each property through
         * addColumnDetails, which both records the key and returns it for the matching field.
         */
        public ShopConfigColumnInfo(OsSchemaInfo schemaInfo) {
            // 12 is the number of columns registered below; if a property is added or removed,
            // this count, the fields and copy must change together.
            super(12, true);
            // Throws or fails inside the library if the opened Realm has no ShopConfig class, so
            // this constructor is only usable once the schema contains it.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ShopConfig");
            this.applicationIdIndex = addColumnDetails("applicationId", "applicationId", objectSchemaInfo);
            this.storefrontApiKeyIndex = addColumnDetails("storefrontApiKey", "storefrontApiKey", objectSchemaInfo);
            this.shopifyAppUrlIndex = addColumnDetails("shopifyAppUrl", "shopifyAppUrl", objectSchemaInfo);
            this.policyListIndex = addColumnDetails("policyList", "policyList", objectSchemaInfo);
            this.giftCardsEnabledIndex = addColumnDetails("giftCardsEnabled", "giftCardsEnabled", objectSchemaInfo);
            this.customerAccountsIndex = addColumnDetails("customerAccounts", "customerAccounts", objectSchemaInfo);
            this.companyNameIndex = addColumnDetails("companyName", "companyName", objectSchemaInfo);
            this.addressLine2Index = addColumnDetails("addressLine2", "addressLine2", objectSchemaInfo);
            this.shippingPhoneNumberIndex = addColumnDetails("shippingPhoneNumber", "shippingPhoneNumber", objectSchemaInfo);
            this.shopLocalesIndex = addColumnDetails("shopLocales", "shopLocales", objectSchemaInfo);
            this.primaryDomainIndex = addColumnDetails("primaryDomain", "primaryDomain", objectSchemaInfo);
            this.shopUrlIndex = addColumnDetails("shopUrl", "shopUrl", objectSchemaInfo);
        }

        /**
         * Overwrites every index in dst with the one from src; both arguments must really be
         * ShopConfigColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final ShopConfigColumnInfo src_ = (ShopConfigColumnInfo) src;
            final ShopConfigColumnInfo dst_ = (ShopConfigColumnInfo) dst;
            dst_.applicationIdIndex = src_.applicationIdIndex;
            dst_.storefrontApiKeyIndex = src_.storefrontApiKeyIndex;
            dst_.shopifyAppUrlIndex = src_.shopifyAppUrlIndex;
            dst_.policyListIndex = src_.policyListIndex;
            dst_.giftCardsEnabledIndex = src_.giftCardsEnabledIndex;
            dst_.customerAccountsIndex = src_.customerAccountsIndex;
            dst_.companyNameIndex = src_.companyNameIndex;
            dst_.addressLine2Index = src_.addressLine2Index;
            dst_.shippingPhoneNumberIndex = src_.shippingPhoneNumberIndex;
            dst_.shopLocalesIndex = src_.shopLocalesIndex;
            dst_.primaryDomainIndex = src_.primaryDomainIndex;
            dst_.shopUrlIndex = src_.shopUrlIndex;
        }
    }

    /**
     * The schema this proxy expects the file to contain, built once when the class is loaded and
     * compared with or used to create the on-disk table.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;
    /**
     * Set by realm$injectObjectContext from the thread's object context; null until then, so no
     * accessor may run before injection.
     */
    public ShopConfigColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row and carries the construction flags the setters
     * consult; injected together with columnInfo.
     */
    public ProxyState<Config> proxyState;
    /**
     * Lazily created by getPolicyList and then reused, so callers always get the same live list
     * instance for this object.
     */
    public RealmList<Policy2> policyListCache;
    /**
     * Same lazy, reused list as policyListCache, but for the shopLocales link list.
     */
    public RealmList<Translation> shopLocalesCache;

    static {
        // Describes ShopConfig with 12 persisted properties, matching the twelve addPersisted
        // calls below and the count passed to ShopConfigColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ShopConfig", false, 12, 0);
        // applicationId is the only property whose first flag is true; copyOrUpdate looks rows up
        // by this column and setApplicationId refuses changes, so it acts as the primary key.
        builder.addPersistedProperty("", "applicationId", RealmFieldType.STRING,
                true, false, false);
        // Plain optional string column; the getter may return null and the setter writes null with
        // setNull.
        builder.addPersistedProperty("", "storefrontApiKey", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("", "shopifyAppUrl", RealmFieldType.STRING,
                false, false, false);
        // The list links to rows of the Policy2 table.
        builder.addPersistedLinkProperty("", "policyList", RealmFieldType.LIST,
                "Policy");
        // Boolean column that is allowed to be null, which is why getGiftCardsEnabled checks
        // isNull before reading and returns a Boolean, not a boolean.
        builder.addPersistedProperty("", "giftCardsEnabled", RealmFieldType.BOOLEAN,
                false, false, false);
        builder.addPersistedProperty("", "customerAccounts", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("", "companyName", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("", "addressLine2", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("", "shippingPhoneNumber", RealmFieldType.STRING,
                false, false, false);
        // Link list whose target class name in the schema is ShopLocale; the Java element type
        // used by this proxy is Translation.
        builder.addPersistedLinkProperty("", "shopLocales", RealmFieldType.LIST,
                "ShopLocale");
        builder.addPersistedProperty("", "primaryDomain", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("", "shopUrl", RealmFieldType.STRING,
                false, false, false);
        // Freezes the builder into the schema info; the properties must all be added before this
        // call.
        expectedObjectSchemaInfo = builder.build();
    }

    /**
     * copyOrUpdate fills BaseRealm.objectContext just before each new ShopConfigRealmProxy and
     * clears it right after, so proxyState is already injected when this line marks construction
     * as done and setters start writing to the row.
     */
    public ShopConfigRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns a managed Config for object: the object itself if it already lives in this Realm
     * file, a cached copy if this call tree already produced one, the existing row overwritten
     * when update is true and a row with the same applicationId exists, or else a newly created
     * row. Link lists are copied item by item through the cache, so shared or cyclic items become
     * one row each.
     */
    public static Config copyOrUpdate(Realm realm, ShopConfigColumnInfo columnInfo, Config object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and fall through to a real copy, so a frozen object is
        // never returned as if it belonged to this live Realm.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().realm != null) {
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().realm;
                // A managed object may only be used on the thread that owns its Realm, so copying
                // from another thread fails fast instead of reading the row across threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file on the same thread means the object is already managed here, so no
                // copy is made and no row is touched.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        // One context object per thread is reused for every proxy construction, so it must be
        // filled immediately before each new and cleared right after.
        ThreadLocal objectContext = BaseRealm.objectContext;
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContext.get();
        // The cache is keyed by the source object; a hit means this call tree already copied it,
        // which prevents duplicate rows and endless recursion through cycles.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Config) cachedRealmObject;
        }
        ShopConfigRealmProxy realmObject = null;
        boolean canUpdate;
        // Only an update needs the existing row, so the primary key lookup runs only when update
        // is true.
        if (update) {
            Table table = realm.schema.getTable(Config.class);
            long pkColumnKey = columnInfo.applicationIdIndex;
            String value = object.getApplicationId();
            long objKey;
            // A null applicationId is a valid key value, so it is found with findFirstNull rather
            // than compared as a string.
            if (value == null) {
                objKey = table.findFirstNull(pkColumnKey);
            } else {
                objKey = table.findFirstString(pkColumnKey, value);
            }
            // -1 means no row has this key; then the object is created as new even though update
            // was requested.
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.getUncheckedRow(objKey);
                    List<String> excludeFields = Collections.emptyList();
                    // Fills the thread context so the proxy built next is bound to the found row
                    // with no default values applied and no fields excluded.
                    context.realm = realm;
                    context.row = row;
                    context.columnInfo = columnInfo;
                    context.acceptDefaultValue = false;
                    context.excludeFields = excludeFields;
                    realmObject = new ShopConfigRealmProxy();
                    // Registered before the lists are copied, so a nested item that links back to
                    // this Config resolves to this proxy instead of copying it again.
                    cache.put(object, realmObject);
                } finally {
                    // The context is cleared even if construction throws, so a later construction
                    // on this thread never picks up this row.
                    context.clear();
                }
                // update is true here, so this only records that an existing row was found and
                // will be overwritten.
                canUpdate = update;
            }
        } else {
            // Without update the row is always created, and canUpdate stays false.
            canUpdate = update;
        }
        Config result;
        // Every column, including both lists, is collected in the builder and written to the found
        // row in one step by updateExistingTopLevelObject.
        if (canUpdate) {
            // overwrite the existing row with the values of the given object
            Table table = realm.schema.getTable(Config.class);
            // flags are passed through so the import options chosen by the caller apply to this
            // row and to the nested copies below.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addString(columnInfo.applicationIdIndex, object.getApplicationId());
            builder.addString(columnInfo.storefrontApiKeyIndex, object.getStorefrontApiKey());
            builder.addString(columnInfo.shopifyAppUrlIndex, object.getShopifyAppUrl());
            // The list is rebuilt as managed objects first, because the builder stores links to
            // managed rows only.
            RealmList<Policy2> policyListUnmanagedList = object.getPolicyList();
            if (policyListUnmanagedList != null) {
                RealmList<Policy2> policyListManagedCopy = new RealmList<>();
                for (int i = 0; i < policyListUnmanagedList.size(); i++) {
                    Policy2 policyListItem = policyListUnmanagedList.get(i);
                    // Items already copied in this call tree are reused, so one source item listed
                    // twice, for example, yields one Policy2 row linked twice.
                    Policy2 cachepolicyList = (Policy2) cache.get(policyListItem);
                    if (cachepolicyList != null) {
                        policyListManagedCopy.add(cachepolicyList);
                    } else {
                        RealmSchema schema = realm.schema;
                        // Refreshes the schema's column indices before looking up Policy2 column
                        // info, so the nested copy uses current keys.
                        schema.checkIndices();
                        // Nested objects in the update branch are always copied with update set to
                        // true, so existing Policy2 rows with matching keys are overwritten as
                        // well.
                        policyListManagedCopy.add(PolicyRealmProxy.copyOrUpdate(realm, (PolicyRealmProxy.PolicyColumnInfo) schema.columnIndices.getColumnInfo(Policy2.class), policyListItem, true, cache, flags));
                    }
                }
                // The whole list column is replaced by the rebuilt list; with an empty source list
                // the stored list ends up empty.
                builder.addObjectList(columnInfo.policyListIndex, policyListManagedCopy);
            } else {
                p1_2.a(builder, columnInfo.policyListIndex);
            }
            // Passes the Boolean as returned; a null value there stands for an unset flag in the
            // nullable column.
            builder.addBoolean(columnInfo.giftCardsEnabledIndex, object.getGiftCardsEnabled());
            builder.addString(columnInfo.customerAccountsIndex, object.getCustomerAccounts());
            builder.addString(columnInfo.companyNameIndex, object.getCompanyName());
            builder.addString(columnInfo.addressLine2Index, object.getAddressLine2());
            builder.addString(columnInfo.shippingPhoneNumberIndex, object.getShippingPhoneNumber());
            // Same rebuild as policyList, but nested items go through ShopLocaleRealmProxy with
            // update fixed to true.
            RealmList<Translation> shopLocalesUnmanagedList = object.getShopLocales();
            if (shopLocalesUnmanagedList != null) {
                RealmList<Translation> shopLocalesManagedCopy = new RealmList<>();
                for (int i = 0; i < shopLocalesUnmanagedList.size(); i++) {
                    Translation shopLocalesItem = shopLocalesUnmanagedList.get(i);
                    Translation cacheshopLocales = (Translation) cache.get(shopLocalesItem);
                    if (cacheshopLocales != null) {
                        shopLocalesManagedCopy.add(cacheshopLocales);
                    } else {
                        RealmSchema schema = realm.schema;
                        schema.checkIndices();
                        // Each uncached item is copied or updated by its own key and added in the
                        // same position as in the source list.
                        shopLocalesManagedCopy.add(ShopLocaleRealmProxy.copyOrUpdate(realm, (ShopLocaleRealmProxy.ShopLocaleColumnInfo) schema.columnIndices.getColumnInfo(Translation.class), shopLocalesItem, true, cache, flags));
                    }
                }
                // Replaces the stored shopLocales list with the rebuilt one in the same single
                // update step.
                builder.addObjectList(columnInfo.shopLocalesIndex, shopLocalesManagedCopy);
            } else {
                p1_2.a(builder, columnInfo.shopLocalesIndex);
            }
            // The last two string columns are added before the builder writes, since nothing added
            // after updateExistingTopLevelObject reaches the row.
            builder.addString(columnInfo.primaryDomainIndex, object.getPrimaryDomain());
            builder.addString(columnInfo.shopUrlIndex, object.getShopUrl());
            // Writes all collected values to the row whose key matches applicationId; the proxy
            // realmObject built above already points at that row.
            builder.updateExistingTopLevelObject();
            // The result is the proxy bound to the existing row, not the argument, so callers must
            // use the returned object afterwards.
            result = realmObject;
        } else {
            // Checked again because a nested copy could have registered this object in the cache
            // while the key lookup ran.
            RealmObjectProxy cachedObject = cache.get(object);
            if (cachedObject != null) {
                result = (Config) cachedObject;
            } else {
                // create a new row and copy the values of the given object into it
                Table table = realm.schema.getTable(Config.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.addString(columnInfo.applicationIdIndex, object.getApplicationId());
                builder.addString(columnInfo.storefrontApiKeyIndex, object.getStorefrontApiKey());
                builder.addString(columnInfo.shopifyAppUrlIndex, object.getShopifyAppUrl());
                builder.addBoolean(columnInfo.giftCardsEnabledIndex, object.getGiftCardsEnabled());
                builder.addString(columnInfo.customerAccountsIndex, object.getCustomerAccounts());
                builder.addString(columnInfo.companyNameIndex, object.getCompanyName());
                builder.addString(columnInfo.addressLine2Index, object.getAddressLine2());
                builder.addString(columnInfo.shippingPhoneNumberIndex, object.getShippingPhoneNumber());
                builder.addString(columnInfo.primaryDomainIndex, object.getPrimaryDomain());
                builder.addString(columnInfo.shopUrlIndex, object.getShopUrl());
                // Creates the row with the collected values, including applicationId, which the
                // primary key setter would refuse to write later.
                UncheckedRow row = builder.createNewObject();
                BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContext.get();
                RealmSchema schema = realm.schema;
                schema.checkIndices();
                // Column info comes from the schema cache here, while the update branch reuses the
                // columnInfo argument; both describe the Config table.
                ColumnInfo shopConfigColumnInfo = schema.columnIndices.getColumnInfo(Config.class);
                List<String> excludeFields = Collections.emptyList();
                newObjectContext.realm = realm;
                newObjectContext.row = row;
                newObjectContext.columnInfo = shopConfigColumnInfo;
                // acceptDefaultValue false makes the setters ignore the defaults Config assigns
                // while the proxy is being constructed, so the values just written stay intact.
                newObjectContext.acceptDefaultValue = false;
                newObjectContext.excludeFields = excludeFields;
                ShopConfigRealmProxy managedCopy = new ShopConfigRealmProxy();
                result = managedCopy;
                // Cleared right after construction, before any nested copy reuses the same thread
                // context.
                newObjectContext.clear();
                // Cached before the lists are filled so items that link back to this Config
                // resolve to managedCopy.
                cache.put(object, managedCopy);
                RealmList<Policy2> policyListUnmanagedList = object.getPolicyList();
                if (policyListUnmanagedList != null) {
                    // This is the live list of the new row; adding to it writes links straight
                    // into the database.
                    RealmList<Policy2> policyListManagedList = managedCopy.getPolicyList();
                    // The new row may already hold list entries, so the list is emptied before the
                    // source items are appended in order.
                    policyListManagedList.clear();
                    for (int i = 0; i < policyListUnmanagedList.size(); i++) {
                        Policy2 policyListItem = policyListUnmanagedList.get(i);
                        Policy2 cachepolicyList = (Policy2) cache.get(policyListItem);
                        if (cachepolicyList != null) {
                            policyListManagedList.add(cachepolicyList);
                        } else {
                            RealmSchema policySchema = realm.schema;
                            policySchema.checkIndices();
                            // update is passed on unchanged; it can still be true here when the
                            // key lookup found no row, and then nested Policy2 items are updated
                            // by their own keys.
                            policyListManagedList.add(PolicyRealmProxy.copyOrUpdate(realm, (PolicyRealmProxy.PolicyColumnInfo) policySchema.columnIndices.getColumnInfo(Policy2.class), policyListItem, update, cache, flags));
                        }
                    }
                }
                // Same pattern as policyList for the shopLocales link list of the new row.
                RealmList<Translation> shopLocalesUnmanagedList = object.getShopLocales();
                if (shopLocalesUnmanagedList != null) {
                    RealmList<Translation> shopLocalesManagedList = managedCopy.getShopLocales();
                    shopLocalesManagedList.clear();
                    for (int i = 0; i < shopLocalesUnmanagedList.size(); i++) {
                        Translation shopLocalesItem = shopLocalesUnmanagedList.get(i);
                        Translation cacheshopLocales = (Translation) cache.get(shopLocalesItem);
                        if (cacheshopLocales != null) {
                            shopLocalesManagedList.add(cacheshopLocales);
                        } else {
                            RealmSchema shopLocaleSchema = realm.schema;
                            shopLocaleSchema.checkIndices();
                            // Appends each uncached Translation as copied or updated through
                            // ShopLocaleRealmProxy, keeping source order.
                            shopLocalesManagedList.add(ShopLocaleRealmProxy.copyOrUpdate(realm, (ShopLocaleRealmProxy.ShopLocaleColumnInfo) shopLocaleSchema.columnIndices.getColumnInfo(Translation.class), shopLocalesItem, update, cache, flags));
                        }
                    }
                }
            }
        }
        // Either branch leaves result as a managed proxy or the cached copy of object.
        return result;
    }

    /**
     * Builds an unmanaged Config from the managed realmObject, following links at most maxDepth
     * levels below the top call, and returns null once currentDepth exceeds maxDepth. With
     * maxDepth 1, the top object at depth 0 gets both lists, their items are detached at depth 1
     * with their own lists set to null, and nothing deeper is read.
     */
    public static Config createDetachedCopy(Config realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the limit nothing is copied; the caller then adds null for this item.
        if (currentDepth <= maxDepth) {
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
            Config unmanagedObject;
            // First visit: the new object is cached with its depth before fields are filled, so a
            // cycle back to this object returns it instead of recursing forever.
            if (cachedObject == null) {
                unmanagedObject = new Config();
                cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
            } else {
                // already detached at the same or a lower depth
                if (currentDepth >= cachedObject.minDepth) {
                    return (Config) cachedObject.object;
                }
                // Seen before at a greater depth: the same unmanaged object is refilled from here,
                // so links cut off earlier are now copied deeper. For example, first reached at
                // depth 2 with maxDepth 2 and now at depth 1, minDepth drops to 1 and its lists
                // get filled.
                unmanagedObject = (Config) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
            Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;
            unmanagedObject.setApplicationId(realmObject.getApplicationId());
            unmanagedObject.setStorefrontApiKey(realmObject.getStorefrontApiKey());
            unmanagedObject.setShopifyAppUrl(realmObject.getShopifyAppUrl());
            int j = 0;
            // At the depth limit the list is set to null instead of an empty list, so a caller can
            // tell a cut-off list from one that is truly empty.
            if (currentDepth == maxDepth) {
                unmanagedObject.setPolicyList(null);
            } else {
                RealmList<Policy2> managedPolicyList = realmObject.getPolicyList();
                // The fresh list is attached to the unmanaged object first and then filled, so the
                // object already holds it while nested copies run.
                RealmList<Policy2> unmanagedPolicyList = new RealmList<>();
                unmanagedObject.setPolicyList(unmanagedPolicyList);
                // Each nested item is detached one level deeper; items that return null at the
                // limit are still added as null entries.
                int nextDepth = currentDepth + 1;
                int size = managedPolicyList.size();
                for (int i = 0; i < size; i++) {
                    unmanagedPolicyList.add(PolicyRealmProxy.createDetachedCopy(managedPolicyList.get(i), nextDepth, maxDepth, cache));
                }
            }
            // Plain values are copied as read; the Boolean may be null.
            unmanagedObject.setGiftCardsEnabled(realmObject.getGiftCardsEnabled());
            unmanagedObject.setCustomerAccounts(realmObject.getCustomerAccounts());
            unmanagedObject.setCompanyName(realmObject.getCompanyName());
            unmanagedObject.setAddressLine2(realmObject.getAddressLine2());
            unmanagedObject.setShippingPhoneNumber(realmObject.getShippingPhoneNumber());
            // Same depth rule as policyList: null at the limit, otherwise a new list with each
            // Translation detached one level deeper.
            if (currentDepth == maxDepth) {
                unmanagedObject.setShopLocales(null);
            } else {
                RealmList<Translation> managedShopLocalesList = realmObject.getShopLocales();
                RealmList<Translation> unmanagedShopLocalesList = new RealmList<>();
                unmanagedObject.setShopLocales(unmanagedShopLocalesList);
                int nextDepth = currentDepth + 1;
                int size = managedShopLocalesList.size();
                // j starts at 0 from its declaration above and walks the managed shopLocales list
                // in order.
                for (; j < size; j++) {
                    unmanagedShopLocalesList.add(ShopLocaleRealmProxy.createDetachedCopy(managedShopLocalesList.get(j), nextDepth, maxDepth, cache));
                }
            }
            // The last two string columns finish the copy; the returned object is not tied to any
            // Realm.
            unmanagedObject.setPrimaryDomain(realmObject.getPrimaryDomain());
            unmanagedObject.setShopUrl(realmObject.getShopUrl());
            return unmanagedObject;
        }
        return null;
    }

    /**
     * Copies the thread's object context into this proxy; proxyState being already set means
     * injection has happened, so a second call does nothing.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) return;
        // Reads whatever copyOrUpdate or another caller placed in the context just before
        // constructing this proxy; an empty context would leave this proxy without a realm or row.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        columnInfo = (ShopConfigColumnInfo) context.columnInfo;
        // acceptDefaultValue and excludeFields from the context decide how the setters treat
        // values written during construction.
        proxyState = new ProxyState<>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    /**
     * Gives the library access to the realm and row behind this object; copyOrUpdate and equals
     * read them through this.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Every getter validates the Realm first, so reading after the Realm is closed throws instead
     * of touching the row.
     */
    @Override
    public String getApplicationId() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.applicationIdIndex);
    }

    /**
     * The key is written once, at row creation, by OsObjectBuilder; during construction the call
     * is ignored, and after it every call throws.
     */
    @Override
    public void setApplicationId(String value) {
        if (proxyState.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary keys are always 'readonly'
        throw RealmExceptions.createException(proxyState.realm, "Primary key field 'applicationId' cannot be changed after object was created.");
    }

    @Override
    public String getStorefrontApiKey() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.storefrontApiKeyIndex);
    }

    /**
     * During construction a value is written only when acceptDefaultValue is set, straight to the
     * table by object key; otherwise the call is ignored. After construction the Realm is
     * validated and null becomes setNull.
     */
    @Override
    public void setStorefrontApiKey(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // The row's table and object key are used here because the value is applied as a
            // construction-time default rather than through the row's own setters.
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.storefrontApiKeyIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.storefrontApiKeyIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.storefrontApiKeyIndex);
        } else {
            proxyState.row.setString(columnInfo.storefrontApiKeyIndex, value);
        }
    }

    @Override
    public String getShopifyAppUrl() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.shopifyAppUrlIndex);
    }

    /**
     * Same construction and null handling as setStorefrontApiKey, applied to the shopifyAppUrl
     * column.
     */
    @Override
    public void setShopifyAppUrl(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.shopifyAppUrlIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.shopifyAppUrlIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.shopifyAppUrlIndex);
        } else {
            proxyState.row.setString(columnInfo.shopifyAppUrlIndex, value);
        }
    }

    /**
     * The first call wraps the row's link list column in a RealmList and caches it; later calls
     * return that same live instance, which reflects later database changes.
     */
    @Override
    public RealmList<Policy2> getPolicyList() {
        proxyState.realm.checkIfValid();
        // use the cached value if available
        if (policyListCache != null) {
            return policyListCache;
        } else {
            OsList osList = proxyState.row.getModelList(columnInfo.policyListIndex);
            policyListCache = new RealmList<Policy2>(Policy2.class, osList, proxyState.realm);
            return policyListCache;
        }
    }

    /**
     * Replaces the contents of the policyList link column with value; null empties the list, and
     * every item must be a valid managed object of this Realm.
     */
    @Override
    public void setPolicyList(RealmList<Policy2> value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // A field listed in excludeFields keeps what the row already has during construction.
            if (proxyState.excludeFields.contains("policyList")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.realm;
                final RealmList<Policy2> original = value;
                value = new RealmList<Policy2>();
                for (Policy2 item : original) {
                    // Null items and items that are already proxies are kept as they are; only
                    // plain unmanaged items are copied.
                    if (item != null && !(item instanceof RealmObjectProxy)) {
                        value.add(realm.copyToRealmOrUpdate(item));
                        continue;
                    }
                    value.add(item);
                }
            }
        }

        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.policyListIndex);
        // When the sizes match, the loop checks each item and its update step writes it into the
        // same position of the stored list, so no removeAll is needed.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            Policy2 linkedObject;
            // The update expression runs after the body, so linkedObject is the item just checked
            // and its row is what reaches osList.
            for (int i = 0; i < objects; i = n1_2.a(((RealmObjectProxy) linkedObject).realmGet$proxyState().row, osList, i, i, 1)) {
                linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
            }
        } else {
            // Sizes differ, so the stored list is emptied first; for example, 3 stored links and a
            // 2-item value leave exactly those 2 links.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            Policy2 linkedObject;
            // Each item is checked first, then the update step passes its row to osList before
            // moving to the next index.
            for (int i = 0; i < objects; i = RealmListHelper.addKeyAndSum(((RealmObjectProxy) linkedObject).realmGet$proxyState().row, osList, i, 1)) {
                linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
            }
        }
    }

    /**
     * The nullable column is checked with isNull first, because getBoolean alone cannot express a
     * missing value.
     */
    @Override
    public Boolean getGiftCardsEnabled() {
        proxyState.realm.checkIfValid();
        if (!proxyState.row.isNull(columnInfo.giftCardsEnabledIndex)) {
            return proxyState.row.getBoolean(columnInfo.giftCardsEnabledIndex);
        } else {
            return null;
        }
    }

    /**
     * Same construction rules as the string setters; a null Boolean stores null instead of false.
     */
    @Override
    public void setGiftCardsEnabled(Boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.giftCardsEnabledIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.giftCardsEnabledIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.giftCardsEnabledIndex);
        } else {
            proxyState.row.setBoolean(columnInfo.giftCardsEnabledIndex, value);
        }
    }

    @Override
    public String getCustomerAccounts() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.customerAccountsIndex);
    }

    /**
     * Same construction and null handling as setStorefrontApiKey, applied to the customerAccounts
     * column.
     */
    @Override
    public void setCustomerAccounts(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.customerAccountsIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.customerAccountsIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.customerAccountsIndex);
        } else {
            proxyState.row.setString(columnInfo.customerAccountsIndex, value);
        }
    }

    @Override
    public String getCompanyName() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.companyNameIndex);
    }

    /**
     * Same pattern for companyName: defaults only when accepted, then a validated write or
     * setNull.
     */
    @Override
    public void setCompanyName(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.companyNameIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.companyNameIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.companyNameIndex);
        } else {
            proxyState.row.setString(columnInfo.companyNameIndex, value);
        }
    }

    @Override
    public String getAddressLine2() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.addressLine2Index);
    }

    /**
     * Same pattern for addressLine2: ignored during construction unless defaults are accepted.
     */
    @Override
    public void setAddressLine2(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.addressLine2Index, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.addressLine2Index, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.addressLine2Index);
        } else {
            proxyState.row.setString(columnInfo.addressLine2Index, value);
        }
    }

    @Override
    public String getShippingPhoneNumber() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.shippingPhoneNumberIndex);
    }

    /**
     * Same pattern for shippingPhoneNumber; null is stored as null, never as an empty string.
     */
    @Override
    public void setShippingPhoneNumber(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.shippingPhoneNumberIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.shippingPhoneNumberIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.shippingPhoneNumberIndex);
        } else {
            proxyState.row.setString(columnInfo.shippingPhoneNumberIndex, value);
        }
    }

    /**
     * Lazily wraps and caches the shopLocales link column, returning the same live list on each
     * call.
     */
    @Override
    public RealmList<Translation> getShopLocales() {
        proxyState.realm.checkIfValid();
        // use the cached value if available
        if (shopLocalesCache != null) {
            return shopLocalesCache;
        } else {
            OsList osList = proxyState.row.getModelList(columnInfo.shopLocalesIndex);
            shopLocalesCache = new RealmList<Translation>(Translation.class, osList, proxyState.realm);
            return shopLocalesCache;
        }
    }

    /**
     * Replaces the shopLocales links like setPolicyList, with null emptying the list.
     */
    @Override
    public void setShopLocales(RealmList<Translation> value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("shopLocales")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.realm;
                final RealmList<Translation> original = value;
                value = new RealmList<Translation>();
                for (Translation item : original) {
                    if (item != null && !(item instanceof RealmObjectProxy)) {
                        value.add(realm.copyToRealm(item));
                        continue;
                    }
                    value.add(item);
                }
            }
        }

        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.shopLocalesIndex);
        // Equal sizes take the in-place path, where each position is checked and written by the
        // loop update.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            Translation linkedObject;
            for (int i = 0; i < objects; i = n1_2.a(((RealmObjectProxy) linkedObject).realmGet$proxyState().row, osList, i, i, 1)) {
                linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
            }
        } else {
            // Otherwise all links are removed first and a null value stops there, leaving an empty
            // list.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            Translation linkedObject;
            for (int i = 0; i < objects; i = RealmListHelper.addKeyAndSum(((RealmObjectProxy) linkedObject).realmGet$proxyState().row, osList, i, 1)) {
                linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
            }
        }
    }

    @Override
    public String getPrimaryDomain() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.primaryDomainIndex);
    }

    /**
     * Same pattern for primaryDomain: defaults written only when accepted during construction.
     */
    @Override
    public void setPrimaryDomain(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.primaryDomainIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.primaryDomainIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.primaryDomainIndex);
        } else {
            proxyState.row.setString(columnInfo.primaryDomainIndex, value);
        }
    }

    @Override
    public String getShopUrl() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.shopUrlIndex);
    }

    /**
     * Same pattern for shopUrl: after construction the Realm is validated, then the value or null
     * is written.
     */
    @Override
    public void setShopUrl(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.shopUrlIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.shopUrlIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.shopUrlIndex);
        } else {
            proxyState.row.setString(columnInfo.shopUrlIndex, value);
        }
    }

    /**
     * Two proxies are equal only when they point at the same row of the same table in the same
     * file, are both frozen or both live, and see the same Realm version; an unmanaged Config is
     * never equal to a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class otherClass = o.getClass();
            // Exact class match, so a subclass or a plain Config is never equal even if it holds
            // the same values.
            if (ShopConfigRealmProxy.class == otherClass) {
                ShopConfigRealmProxy other = (ShopConfigRealmProxy) o;
                BaseRealm realm = proxyState.realm;
                BaseRealm otherRealm = other.proxyState.realm;
                String path = realm.configuration.canonicalPath;
                String otherPath = otherRealm.configuration.canonicalPath;
                if (path != null ? !path.equals(otherPath) : otherPath != null) {
                    return false;
                }
                if (realm.isFrozen() != otherRealm.isFrozen()) {
                    return false;
                }
                // Two live objects for the same row read at different transaction versions compare
                // as not equal.
                if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
                    return false;
                }
                String tableName = proxyState.row.getTable().getName();
                String otherTableName = other.proxyState.row.getTable().getName();
                if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
                    return false;
                }
                // Within one table the object key identifies the row, so matching keys mean the
                // same stored object.
                return proxyState.row.getObjectKey() == other.proxyState.row.getObjectKey();
            }
        }
        return false;
    }

    /**
     * Combines file path, table name and object key, the identity parts of equals. For example,
     * with path hash P, table hash T and objKey 5, the result is ((527 + P) * 31 + T) * 31 + 5,
     * since the high bits of 5 are zero.
     */
    @Override
    public int hashCode() {
        ProxyState<Config> proxyState = this.proxyState;
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long objKey = this.proxyState.row.getObjectKey();
        // A null path or table name contributes 0, and the long key is folded to an int by XOR of
        // its high and low 32 bits.
        return ((527 + (realmName != null ? realmName.hashCode() : 0)) * 31 + (tableName != null ? tableName.hashCode() : 0)) * 31
                + (int) (objKey >>> 32 ^ objKey);
    }

    /**
     * Reads every column through the validating getters, so it is only called for valid objects; a
     * deleted row or closed Realm yields the fixed text instead.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = android.support.v4.media.g_2.a("ShopConfig = proxy[", "{applicationId:");
        String applicationId = getApplicationId();
        // Held in a variable because the final shopUrl value is passed through it instead of a
        // literal.
        String nullText = "null";
        androidx.room.a_2.a(stringBuilder, applicationId != null ? getApplicationId() : "null", "}", ",", "{storefrontApiKey:");
        androidx.room.a_2.a(stringBuilder, getStorefrontApiKey() != null ? getStorefrontApiKey() : "null", "}", ",", "{shopifyAppUrl:");
        androidx.room.a_2.a(stringBuilder, getShopifyAppUrl() != null ? getShopifyAppUrl() : "null", "}", ",", "{policyList:");
        // Lists print only their size, for example RealmList<Policy2>[3], never their items.
        stringBuilder.append("RealmList<Policy>[");
        stringBuilder.append(getPolicyList().size());
        stringBuilder.append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{giftCardsEnabled:");
        q1_2.a(stringBuilder, getGiftCardsEnabled() != null ? getGiftCardsEnabled() : "null", "}", ",", "{customerAccounts:");
        androidx.room.a_2.a(stringBuilder, getCustomerAccounts() != null ? getCustomerAccounts() : "null", "}", ",", "{companyName:");
        androidx.room.a_2.a(stringBuilder, getCompanyName() != null ? getCompanyName() : "null", "}", ",", "{addressLine2:");
        androidx.room.a_2.a(stringBuilder, getAddressLine2() != null ? getAddressLine2() : "null", "}", ",", "{shippingPhoneNumber:");
        androidx.room.a_2.a(stringBuilder, getShippingPhoneNumber() != null ? getShippingPhoneNumber() : "null", "}", ",", "{shopLocales:");
        // Only the size of the live list is read, so printing does not load the linked Translation
        // rows.
        stringBuilder.append("RealmList<ShopLocale>[");
        stringBuilder.append(getShopLocales().size());
        stringBuilder.append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{primaryDomain:");
        androidx.room.a_2.a(stringBuilder, getPrimaryDomain() != null ? getPrimaryDomain() : "null", "}", ",", "{shopUrl:");
        // The last field closes both its own brace and the outer bracket opened after the
        // ShopConfig prefix.
        return androidx.fragment.app.b_2.a(stringBuilder, getShopUrl() != null ? getShopUrl() : nullText, "}", "]");
    }
}
