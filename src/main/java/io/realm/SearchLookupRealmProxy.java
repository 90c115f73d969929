/*
 * Maps the SearchLookup model onto a "SearchLookup" table holding two link lists, "categories"
 * pointing at CategoryShort and "tags" pointing at Tag. In Java these appear as
 * RealmList<KeyValuePair> through getPhotos and setPhotos, and as RealmList<Setting> through
 * getTags and setTags. A proxy takes its realm, row and column keys from the shared object context
 * in realm$injectObjectContext, and wraps each list on first access, keeping the wrapper.
 * copyOrUpdate creates an empty row, caches its proxy, then fills both lists, passing each
 * uncached item to that item type's own copy routine.
 */
package io.realm;

import app.model.KeyValuePair;
import app.model.SearchLookup;
import app.model.Setting;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Each overridden list accessor works on the row held in proxyState rather than on state inherited
 * from SearchLookup.
 */
public class SearchLookupRealmProxy extends SearchLookup
    implements RealmObjectProxy {

    /**
     * Holds the column keys of the two link lists; b copies both keys from its first argument into
     * its second, and both arguments must be SearchLookupColumnInfo.
     */
    public static final class SearchLookupColumnInfo extends ColumnInfo {
        public long categoriesIndex;
        public long tagsIndex;

        public SearchLookupColumnInfo(OsSchemaInfo schemaInfo) {
            super(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("SearchLookup");
            this.categoriesIndex = a("categories", "categories", objectSchemaInfo);
            this.tagsIndex = a("tags", "tags", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo columnInfo, ColumnInfo columnInfo1) {
            SearchLookupColumnInfo src = (SearchLookupColumnInfo) columnInfo;
            SearchLookupColumnInfo dst = (SearchLookupColumnInfo) columnInfo1;
            dst.categoriesIndex = src.categoriesIndex;
            dst.tagsIndex = src.tagsIndex;
        }
    }

    public static final OsObjectSchemaInfo schemaInfo;
    public SearchLookupColumnInfo columnInfo;
    public ProxyState<SearchLookup> proxyState;
    /**
     * Created on the first getPhotos call and kept, so every later call on this proxy returns the
     * same RealmList instance.
     */
    public RealmList<KeyValuePair> categoriesList;
    /**
     * Created on the first getTags call and kept, so every later call on this proxy returns the
     * same RealmList instance.
     */
    public RealmList<Setting> tagsList;

    // Expected schema of the "SearchLookup" table: two link lists.
    static {
        // Both entries are link lists; the target names CategoryShort and Tag are given as
        // strings, separate from the KeyValuePair and Setting types used by the accessors.
        long[] persistedProperties = new long[2];
        long[] computedProperties = new long[0];
        RealmFieldType type = RealmFieldType.LIST;
        persistedProperties[0] = Property.nativeCreatePersistedLinkProperty("categories", "", Property.a(type, false), "CategoryShort");
        persistedProperties[1] = Property.nativeCreatePersistedLinkProperty("tags", "", Property.a(type, false), "Tag");
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "SearchLookup", false, null);
        OsObjectSchemaInfo.a(info.a, persistedProperties, computedProperties);
        schemaInfo = info;
    }

    /**
     * proxyState must already be set by realm$injectObjectContext here; copyOrUpdate sets the
     * object context just before construction and clears it just after.
     */
    public SearchLookupRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early once proxyState exists keeps this proxy bound to the first row it was
        // given.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SearchLookupColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SearchLookup>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public RealmList<KeyValuePair> getPhotos() {
        // The realm is checked on every call, even when the kept list is returned; the first call
        // wraps the row's categories OsList in a RealmList of KeyValuePair.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (categoriesList != null) {
            return categoriesList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.categoriesIndex);
            categoriesList = new RealmList<KeyValuePair>(KeyValuePair.class, osList, proxyState.getRealm$realm());
            return categoriesList;
        }
    }

    @Override
    public void setPhotos(RealmList<KeyValuePair> value) {
        ProxyState<SearchLookup> proxyState = this.proxyState;
        // During construction, the value is dropped when defaults are not accepted or "categories"
        // is excluded. An unmanaged list is rebuilt item by item, keeping null and managed items
        // and copying the rest in with copyToRealmOrUpdate. Unlike the string setters of the
        // Metafield proxy, this path then falls through to the normal write.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("categories")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<KeyValuePair> original = value;
                value = new RealmList<KeyValuePair>();
                for (KeyValuePair item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // Each item must pass proxyState.checkValidObject before it is cast to RealmObjectProxy
        // for its object key.
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.categoriesIndex);
        int objects = (value == null) ? 0 : value.size();
        // When value has as many items as links.W() returns, each position is overwritten in order
        // with setRow, so three items write positions 0, 1 and 2. Otherwise links.I() runs first;
        // a null value stops there, even when W returns 0, and any other value has every item's
        // key appended with addRow.
        if (value != null && objects == links.W()) {
            int objectIndex = 0;
            for (KeyValuePair linkedObject : value) {
                proxyState.checkValidObject(linkedObject);

                final RealmObjectProxy proxy = (RealmObjectProxy) linkedObject;
                links.setRow(objectIndex++, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            links.I();
            if (value == null) {
                return;
            }
            for (KeyValuePair linkedObject : value) {
                proxyState.checkValidObject(linkedObject);

                final RealmObjectProxy proxy = (RealmObjectProxy) linkedObject;
                links.addRow(proxy.realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public RealmList<Setting> getTags() {
        // Same caching as getPhotos, wrapping the tags OsList in a RealmList of Setting.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (tagsList != null) {
            return tagsList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.tagsIndex);
            tagsList = new RealmList<Setting>(Setting.class, osList, proxyState.getRealm$realm());
            return tagsList;
        }
    }

    @Override
    public void setTags(RealmList<Setting> value) {
        // Same steps as setPhotos, on the "tags" column and with "tags" as the excluded-field
        // name.
        ProxyState<SearchLookup> proxyState = this.proxyState;
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("tags")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Setting> original = value;
                value = new RealmList<Setting>();
                for (Setting item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.tagsIndex);
        int objects = (value == null) ? 0 : value.size();
        if (value != null && objects == links.W()) {
            int objectIndex = 0;
            for (Setting linkedObject : value) {
                proxyState.checkValidObject(linkedObject);

                final RealmObjectProxy proxy = (RealmObjectProxy) linkedObject;
                links.setRow(objectIndex++, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            links.I();
            if (value == null) {
                return;
            }
            for (Setting linkedObject : value) {
                proxyState.checkValidObject(linkedObject);

                final RealmObjectProxy proxy = (RealmObjectProxy) linkedObject;
                links.addRow(proxy.realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    // Proxy.

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Lets copyOrUpdate and setter code reach a linked proxy's realm and row, for example to
        // get the object key appended to a link list.
        return proxyState;
    }

    @SuppressWarnings("cast")
    public static SearchLookup copyOrUpdate(Realm realm, SearchLookupColumnInfo columnInfo, SearchLookup newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An unfrozen proxy already in a realm is rejected when that realm belongs to another
        // thread, and is returned unchanged when its realm has the target's path.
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
        // A cache hit returns the managed copy already made for this source object.
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SearchLookup) cachedRealmObject;
        }

        Object cachedRealmObject2 = cache.get(newObject);
        if (cachedRealmObject2 != null) {
            return (SearchLookup) cachedRealmObject2;
        } else {
            // The builder gets no column values, since both columns are link lists filled in after
            // the proxy exists.
            Table table = realm.getTable(SearchLookup.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Create the underlying object and cache it before setting any object/objectlist references
            // This is needed for cyclic object graphs.
            UncheckedRow row = builder.W();
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            RealmSchema schema = realm.getSchema();
            ColumnInfo cachedColInfo = schema.getColumnInfo(SearchLookup.class);
            // The context is set only for the constructor and cleared right after, so the next
            // construction does not see this row.
            objectContext.set(realm, row, cachedColInfo, false, Collections.<String> emptyList());
            SearchLookupRealmProxy managedCopy = new SearchLookupRealmProxy();
            objectContext.clear();
            cache.put(newObject, managedCopy);

            // Finally add all fields that reference other Realm Objects, either directly or through a list
            {
                // A null source list leaves the new row's list as it is. Otherwise the managed
                // list is cleared and rebuilt in source order, using the cached managed copy of
                // each item when there is one, or else the result of
                // KeyValuePairRealmProxy.copyOrUpdate called with the same update flag, cache and
                // flags.
                RealmList<KeyValuePair> categoriesList = newObject.getPhotos();
                if (categoriesList != null) {
                    RealmList<KeyValuePair> categoriesRealmList = managedCopy.getPhotos();
                    categoriesRealmList.clear();
                    for (int i = 0; i < categoriesList.size(); i++) {
                        KeyValuePair categoriesItem = categoriesList.get(i);
                        KeyValuePair cachecategories = (KeyValuePair) cache.get(categoriesItem);
                        if (cachecategories != null) {
                            categoriesRealmList.add(cachecategories);
                        } else {
                            RealmSchema realmSchema = realm.getSchema();
                            KeyValuePairRealmProxy.KeyValuePairColumnInfo columnInfo1 = (KeyValuePairRealmProxy.KeyValuePairColumnInfo) realmSchema.getColumnInfo(KeyValuePair.class);
                            categoriesRealmList.add(KeyValuePairRealmProxy.copyOrUpdate(realm, columnInfo1, categoriesItem, update, cache, flags));
                        }
                    }
                }
            }
            {
                // Tags follow the same pattern; an uncached item goes to m6_2.De with the realm,
                // the cast column info, the item, and the same update flag, cache and flags, and
                // its result is appended.
                RealmList<Setting> tagsList = newObject.getTags();
                if (tagsList != null) {
                    RealmList<Setting> tagsRealmList = managedCopy.getTags();
                    tagsRealmList.clear();
                    for (int i = 0; i < tagsList.size(); i++) {
                        Setting tagsItem = tagsList.get(i);
                        Setting cachetags = (Setting) cache.get(tagsItem);
                        if (cachetags != null) {
                            tagsRealmList.add(cachetags);
                        } else {
                            RealmSchema realmSchema = realm.getSchema();
                            // Setting's column info is cast to m6_2.a_2; if the
                            // schema holds another type for Setting this throws
                            // ClassCastException.
                            m6_2.a_2 columnInfo1 = (m6_2.a_2) realmSchema.getColumnInfo(Setting.class);
                            tagsRealmList.add(m6_2.De(realm, columnInfo1, tagsItem, update, cache, flags));
                        }
                    }
                }
            }
            // The proxy returned is the one cached earlier, so later references to newObject in
            // this copy resolve to it.
            return managedCopy;
        }
    }

}
