/*
 * Maps the Folder model onto a Realm table row and copies Folder graphs into and out of a Realm.
 * The static block declares the expected "Folder" schema, and the nested column-info class
 * resolves each property's column key from the live schema. copyOrUpdate walks an object graph,
 * either finding an existing row by folderId or building a new one, and recursing through the
 * files and folders lists. The shared map keeps objects that are reached more than once from being
 * copied twice. createDetachedCopy turns a managed graph back into plain Folder objects down to a
 * depth limit. The proxy's getters and setters read and write its row through a ProxyState that
 * realm$injectObjectContext fills from the thread-local object context set by copyOrUpdate.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import app.model.Folder;
import app.model.ShopLink;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class p3_2 extends Folder implements RealmObjectProxy {
    /**
     * Six persisted properties and no computed ones, built once when the class loads; a Realm's
     * actual "Folder" schema is expected to match this layout.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;
    public a_2 columnInfo;
    /**
     * Lazily built wrappers around the native link lists; each is created on the first realmGet$
     * call for its list and then handed back on every later call.
     */
    public RealmList<ShopLink> filesRealmList;
    public RealmList<Folder> foldersRealmList;
    /**
     * Stays null until realm$injectObjectContext runs, and is filled from the thread-local context
     * that copyOrUpdate sets just before constructing a proxy.
     */
    public ProxyState<Folder> proxyState;

    // Schema of the "Folder" table: folderId is the primary key
    static {
        // Slots 0 to 5 follow the declaration order below, and the column-info class resolves the
        // same six names.
        long[] persistedProperties = new long[6];
        long[] computedProperties = new long[0];
        RealmFieldType fieldType = RealmFieldType.STRING;
        // folderId is the only property created with true as the fourth argument, matching its
        // role as the key that copyOrUpdate searches on.
        persistedProperties[0] = Property.nativeCreatePersistedProperty("folderId", "", Property.a(fieldType, false), true, false);
        RealmFieldType listType = RealmFieldType.LIST;
        // The files list links to the table named "File" although the Java element type is
        // ShopLink; toString prints the same "File" name.
        persistedProperties[1] = Property.nativeCreatePersistedLinkProperty("files", "", Property.a(listType, false), "File");
        persistedProperties[2] = Property.nativeCreatePersistedLinkProperty("folders", "", Property.a(listType, false), "Folder");
        persistedProperties[3] = Property.nativeCreatePersistedProperty("modifiedDate", "", Property.a(RealmFieldType.DATE, false), false, false);
        persistedProperties[4] = Property.nativeCreatePersistedProperty("name", "", Property.a(fieldType, false), false, false);
        persistedProperties[5] = Property.nativeCreatePersistedProperty("description", "", Property.a(fieldType, false), false, false);
        OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo("", "Folder", false, null);
        OsObjectSchemaInfo.a(schemaInfo.a, persistedProperties, computedProperties);
        expectedObjectSchemaInfo = schemaInfo;
    }

    /**
     * Holds the column key for each Folder property, looked up by name in the live "Folder" object
     * schema so that accessors never rely on a fixed column order.
     */
    public static final class a_2 extends ColumnInfo {
        public long folderIdIndex;
        public long filesIndex;
        public long foldersIndex;
        public long modifiedDateIndex;
        public long nameIndex;
        public long descriptionIndex;

        /**
         * The count of 6 passed to the superclass matches the six keys resolved below.
         */
        public a_2(OsSchemaInfo osSchemaInfo) {
            super(6, true);
            OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.a("Folder");
            this.folderIdIndex = a("folderId", "folderId", objectSchemaInfo);
            this.filesIndex = a("files", "files", objectSchemaInfo);
            this.foldersIndex = a("folders", "folders", objectSchemaInfo);
            this.modifiedDateIndex = a("modifiedDate", "modifiedDate", objectSchemaInfo);
            this.nameIndex = a("name", "name", objectSchemaInfo);
            this.descriptionIndex = a("description", "description", objectSchemaInfo);
        }

        /**
         * Copies all six column keys from the first column info into the second, which must also
         * be this class, because both arguments are cast to it.
         */
        @Override
        public final void b(ColumnInfo columnInfo, ColumnInfo columnInfo2) {
            a_2 folderColumnInfo = (a_2) columnInfo;
            a_2 folderColumnInfo2 = (a_2) columnInfo2;
            folderColumnInfo2.folderIdIndex = folderColumnInfo.folderIdIndex;
            folderColumnInfo2.filesIndex = folderColumnInfo.filesIndex;
            folderColumnInfo2.foldersIndex = folderColumnInfo.foldersIndex;
            folderColumnInfo2.modifiedDateIndex = folderColumnInfo.modifiedDateIndex;
            folderColumnInfo2.nameIndex = folderColumnInfo.nameIndex;
            folderColumnInfo2.descriptionIndex = folderColumnInfo.descriptionIndex;
        }
    }

    public p3_2() {
        this.proxyState.b();
    }

    /**
     * Returns a managed Folder for the given object; z asks for an existing row with the same
     * folderId to be overwritten rather than a new one created. A live proxy tied to the same
     * Realm as proxyRealm is returned unchanged, and one tied to a Realm with a different i value
     * is rejected. The map records each source object's managed result, and it is filled before
     * any list is walked, so a folder that appears among its own subfolders resolves to the proxy
     * already being built instead of recursing forever.
     */
    public static Folder copyOrUpdate(Realm proxyRealm, a_2 folderColumnInfo, Folder folder, boolean z, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // Frozen proxies skip this shortcut and fall through to be copied like plain objects.
        if ((folder instanceof RealmObjectProxy) && !RealmObject.isFrozen(folder)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) folder;
            if (realmObjectProxy.realmGet$proxyState().realm != null) {
                BaseRealm baseRealm = realmObjectProxy.realmGet$proxyState().realm;
                if (baseRealm.i != proxyRealm.i) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (baseRealm.j.c.equals(proxyRealm.j.c)) {
                    return folder;
                }
            }
        }
        // This context is the same thread-local one that realm$injectObjectContext reads, so its
        // fields must be set before the proxy is constructed.
        BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
        // An object already copied during this call, for example a subfolder reached through two
        // parents, comes back as its existing proxy.
        RealmObjectProxy realmObjectProxy2 = map.get(folder);
        if (realmObjectProxy2 != null) {
            return (Folder) realmObjectProxy2;
        }
        p3_2 folderRealmProxy = null;
        boolean update = z;
        if (z) {
            Table table = proxyRealm.q.g(Folder.class);
            long folderIdColumn = folderColumnInfo.folderIdIndex;
            String folderId = folder.realmGet$folderId();
            // Look up an existing row by its primary key
            long rowIndex = folderId == null ? table.i(folderIdColumn) : table.j(folderIdColumn, folderId);
            // -1 means no row holds this folderId, so the call falls back to inserting even though
            // z was true.
            if (rowIndex != -1) {
                try {
                    UncheckedRow row = table.t(rowIndex);
                    List<String> emptyList = Collections.emptyList();
                    realmObjectContext.realm = proxyRealm;
                    realmObjectContext.row = row;
                    realmObjectContext.columnInfo = folderColumnInfo;
                    realmObjectContext.acceptDefaultValue = false;
                    realmObjectContext.excludeFields = emptyList;
                    folderRealmProxy = new p3_2();
                    // Recorded before the lists are copied so that recursive calls that reach this
                    // folder again find it in the map.
                    map.put(folder, folderRealmProxy);
                } finally {
                    realmObjectContext.a();
                }
            } else {
                update = false;
            }
        }
        Folder result;
        // Overwrite path: every column, both lists included, is rewritten through a fresh builder;
        // the proxy returned is the one bound to the row that was found.
        if (update) {
            Table table = proxyRealm.q.g(Folder.class);
            OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, set);
            osObjectBuilder.M(folderColumnInfo.folderIdIndex, folder.realmGet$folderId());
            // Each list element resolves first through the map, otherwise through a recursive copy
            // with update forced to true; a null source list goes to p1_2.a instead of the
            // builder.
            RealmList<ShopLink> files = folder.realmGet$files();
            if (files != null) {
                RealmList<ShopLink> realmList = new RealmList<>();
                for (int i = 0; i < files.size(); i++) {
                    ShopLink shopLink = files.get(i);
                    ShopLink shopLink2 = (ShopLink) map.get(shopLink);
                    if (shopLink2 != null) {
                        realmList.add(shopLink2);
                    } else {
                        RealmSchema schema = proxyRealm.q;
                        schema.a();
                        realmList.add(n3_2.De(proxyRealm, (n3_2.a_2) schema.g.a(ShopLink.class), shopLink, true, map, set));
                    }
                }
                osObjectBuilder.L(folderColumnInfo.filesIndex, realmList);
            } else {
                p1_2.a(osObjectBuilder, folderColumnInfo.filesIndex);
            }
            RealmList<Folder> folders = folder.realmGet$folders();
            if (folders != null) {
                RealmList<Folder> realmList2 = new RealmList<>();
                for (int i = 0; i < folders.size(); i++) {
                    Folder folder3 = folders.get(i);
                    Folder folder4 = (Folder) map.get(folder3);
                    if (folder4 != null) {
                        realmList2.add(folder4);
                    } else {
                        RealmSchema schema = proxyRealm.q;
                        schema.a();
                        realmList2.add(copyOrUpdate(proxyRealm, (a_2) schema.g.a(Folder.class), folder3, true, map, set));
                    }
                }
                osObjectBuilder.L(folderColumnInfo.foldersIndex, realmList2);
            } else {
                p1_2.a(osObjectBuilder, folderColumnInfo.foldersIndex);
            }
            osObjectBuilder.h(folderColumnInfo.modifiedDateIndex, folder.getModifiedDate());
            osObjectBuilder.M(folderColumnInfo.nameIndex, folder.getName());
            osObjectBuilder.M(folderColumnInfo.descriptionIndex, folder.realmGet$description());
            osObjectBuilder.a0();
            result = folderRealmProxy;
        } else {
            RealmObjectProxy cachedProxy = map.get(folder);
            if (cachedProxy != null) {
                result = (Folder) cachedProxy;
            } else {
                Table table = proxyRealm.q.g(Folder.class);
                OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, set);
                // Insert path: only the scalar columns go into the builder, because the link lists
                // need the new row to exist before they can be filled.
                osObjectBuilder.M(folderColumnInfo.folderIdIndex, folder.realmGet$folderId());
                osObjectBuilder.h(folderColumnInfo.modifiedDateIndex, folder.getModifiedDate());
                osObjectBuilder.M(folderColumnInfo.nameIndex, folder.getName());
                osObjectBuilder.M(folderColumnInfo.descriptionIndex, folder.realmGet$description());
                // The row returned by W() is bound to the new proxy through the thread context,
                // exactly as in the lookup branch.
                UncheckedRow row = osObjectBuilder.W();
                BaseRealm.RealmObjectContext newContext = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
                RealmSchema schema = proxyRealm.q;
                schema.a();
                ColumnInfo columnInfo = schema.g.a(Folder.class);
                List<String> emptyList = Collections.emptyList();
                newContext.realm = proxyRealm;
                newContext.row = row;
                newContext.columnInfo = columnInfo;
                newContext.acceptDefaultValue = false;
                newContext.excludeFields = emptyList;
                p3_2 newProxyInstance = new p3_2();
                result = newProxyInstance;
                newContext.a();
                // Registered before either list is walked, for the same cycle reason as in the
                // overwrite path.
                map.put(folder, newProxyInstance);
                RealmList<ShopLink> files = folder.realmGet$files();
                if (files != null) {
                    // The proxy's own managed list is cleared and refilled, so the stored links
                    // follow the source list's order.
                    RealmList<ShopLink> proxyFiles = newProxyInstance.realmGet$files();
                    proxyFiles.clear();
                    for (int i = 0; i < files.size(); i++) {
                        ShopLink shopLink = files.get(i);
                        ShopLink shopLink2 = (ShopLink) map.get(shopLink);
                        if (shopLink2 != null) {
                            proxyFiles.add(shopLink2);
                        } else {
                            RealmSchema fileSchema = proxyRealm.q;
                            fileSchema.a();
                            // Nested copies receive the caller's original z, not the update flag:
                            // for a new folder with z true, each child is still looked up by its
                            // key and overwritten if it already exists.
                            proxyFiles.add(n3_2.De(proxyRealm, (n3_2.a_2) fileSchema.g.a(ShopLink.class), shopLink, z, map, set));
                        }
                    }
                }
                RealmList<Folder> folders = folder.realmGet$folders();
                if (folders != null) {
                    RealmList<Folder> proxyFolders = newProxyInstance.realmGet$folders();
                    proxyFolders.clear();
                    for (int i = 0; i < folders.size(); i++) {
                        Folder folder2 = folders.get(i);
                        Folder folder3 = (Folder) map.get(folder2);
                        if (folder3 != null) {
                            proxyFolders.add(folder3);
                        } else {
                            RealmSchema folderSchema = proxyRealm.q;
                            folderSchema.a();
                            proxyFolders.add(copyOrUpdate(proxyRealm, (a_2) folderSchema.g.a(Folder.class), folder2, z, map, set));
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds an unmanaged copy of a managed folder graph, following links only down to maxDepth;
     * the map holds each copy and the shallowest depth at which it was filled. For example, with
     * maxDepth 1 the root, at depth 0, gets both lists copied, while its children, at depth 1, get
     * null lists.
     */
    public static Folder createDetachedCopy(Folder folder, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        Folder detachedFolder;
        // A null element or one beyond the depth limit becomes null in the parent's list.
        if (currentDepth > maxDepth || folder == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cacheData = map.get(folder);
        if (cacheData == null) {
            detachedFolder = new Folder();
            map.put(folder, new RealmObjectProxy.CacheData<>(currentDepth, detachedFolder));
        } else {
            // A copy made at the same depth or a shallower one is already at least as complete, so
            // it is reused. If a folder was first met at depth 2 and is now reached at depth 1,
            // the same object is filled again and minDepth is lowered to 1, so that its lists can
            // reach one level deeper.
            if (currentDepth >= cacheData.minDepth) {
                return (Folder) cacheData.object;
            }
            detachedFolder = (Folder) cacheData.object;
            cacheData.minDepth = currentDepth;
        }
        Realm proxyRealm = (Realm) ((RealmObjectProxy) folder).realmGet$proxyState().realm;
        detachedFolder.realmSet$folderId(folder.realmGet$folderId());
        // At the limit the lists are set to null rather than emptied, so callers can tell a
        // cut-off list from an empty one.
        if (currentDepth == maxDepth) {
            detachedFolder.realmSet$files(null);
        } else {
            RealmList<ShopLink> files = folder.realmGet$files();
            RealmList<ShopLink> realmList = new RealmList<>();
            detachedFolder.realmSet$files(realmList);
            // Both lists pass currentDepth + 1 down, so files and subfolders share the depth
            // budget.
            int nextDepth = currentDepth + 1;
            int size = files.size();
            for (int i = 0; i < size; i++) {
                realmList.add(n3_2.Ee(files.get(i), nextDepth, maxDepth, map));
            }
        }
        if (currentDepth == maxDepth) {
            detachedFolder.realmSet$folders(null);
        } else {
            RealmList<Folder> folders = folder.realmGet$folders();
            RealmList<Folder> realmList2 = new RealmList<>();
            detachedFolder.realmSet$folders(realmList2);
            int nextDepth = currentDepth + 1;
            int size2 = folders.size();
            for (int i = 0; i < size2; i++) {
                realmList2.add(createDetachedCopy(folders.get(i), nextDepth, maxDepth, map));
            }
        }
        detachedFolder.realmSet$modifiedDate(folder.getModifiedDate());
        detachedFolder.realmSet$name(folder.getName());
        detachedFolder.realmSet$description(folder.realmGet$description());
        return detachedFolder;
    }

    /**
     * Each getter calls checkIfValid before it touches the row; the date column is nullable, so it
     * is tested for null before getDate runs.
     */
    @Override
    public Date getModifiedDate() {
        this.proxyState.realm.checkIfValid();
        if (this.proxyState.row.isNull(this.columnInfo.modifiedDateIndex)) {
            return null;
        }
        return this.proxyState.row.getDate(this.columnInfo.modifiedDateIndex);
    }

    @Override
    public String getName() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.nameIndex);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * The wrapper is built over the live model list once and then cached, so repeated calls return
     * the same RealmList object.
     */
    @Override
    public RealmList<Folder> realmGet$folders() {
        this.proxyState.realm.checkIfValid();
        RealmList<Folder> realmList = this.foldersRealmList;
        if (realmList != null) {
            return realmList;
        }
        RealmList<Folder> realmList2 = new RealmList<>(Folder.class, this.proxyState.row.getModelList(this.columnInfo.foldersIndex), this.proxyState.realm);
        this.foldersRealmList = realmList2;
        return realmList2;
    }

    @Override
    public RealmList<ShopLink> realmGet$files() {
        this.proxyState.realm.checkIfValid();
        RealmList<ShopLink> realmList = this.filesRealmList;
        if (realmList != null) {
            return realmList;
        }
        RealmList<ShopLink> realmList2 = new RealmList<>(ShopLink.class, this.proxyState.row.getModelList(this.columnInfo.filesIndex), this.proxyState.realm);
        this.filesRealmList = realmList2;
        return realmList2;
    }

    /**
     * When the proxy is not under construction, the value is written straight into the row, with
     * null mapped to setNull. During construction a write happens only if acceptDefaultValue is
     * set, and then it goes through the row's table by object key; otherwise the value is dropped.
     */
    @Override
    public void realmSet$modifiedDate(Date date) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.realm.checkIfValid();
            if (date == null) {
                this.proxyState.row.setNull(this.columnInfo.modifiedDateIndex);
                return;
            } else {
                this.proxyState.row.setDate(this.columnInfo.modifiedDateIndex, date);
                return;
            }
        }
        if (this.proxyState.acceptDefaultValue) {
            Row row = this.proxyState.row;
            if (date == null) {
                row.getTable().I(this.columnInfo.modifiedDateIndex, row.getObjectKey(), true);
            } else {
                row.getTable().E(this.columnInfo.modifiedDateIndex, row.getObjectKey(), date, true);
            }
        }
    }

    @Override
    public void realmSet$name(String str) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.realm.checkIfValid();
            if (str == null) {
                this.proxyState.row.setNull(this.columnInfo.nameIndex);
                return;
            } else {
                this.proxyState.row.setString(this.columnInfo.nameIndex, str);
                return;
            }
        }
        if (this.proxyState.acceptDefaultValue) {
            Row row = this.proxyState.row;
            if (str == null) {
                row.getTable().I(this.columnInfo.nameIndex, row.getObjectKey(), true);
            } else {
                row.getTable().J(this.columnInfo.nameIndex, row.getObjectKey(), str, true);
            }
        }
    }

    /**
     * Replaces the stored files links with the given list. During construction the call is ignored
     * unless acceptDefaultValue is set and "files" is not excluded.
     */
    @Override
    public void realmSet$files(RealmList<ShopLink> realmList) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue || this.proxyState.excludeFields.contains("files")) {
                return;
            }
            // Elements of an unmanaged list that are not proxies are first stored with
            // copyToRealmOrUpdate, so every element has a row by the time its links are written.
            if (realmList != null && !realmList.isManaged()) {
                Realm proxyRealm = (Realm) this.proxyState.realm;
                RealmList realmList2 = new RealmList();
                Iterator<ShopLink> it = realmList.iterator();
                while (it.hasNext()) {
                    ShopLink next = it.next();
                    if (next != null && !(next instanceof RealmObjectProxy)) {
                        realmList2.add(proxyRealm.copyToRealmOrUpdate(next));
                    } else {
                        realmList2.add(next);
                    }
                }
                realmList = realmList2;
            }
        }
        this.proxyState.realm.checkIfValid();
        OsList modelList = this.proxyState.row.getModelList(this.columnInfo.filesIndex);
        // When the new list's size matches modelList.W(), elements are written position by
        // position through n1_2.a and the method returns. The loop has no increment of its own: i
        // takes whatever the helper returns.
        if (realmList != null && realmList.size() == modelList.W()) {
            int size = realmList.size();
            for (int i = 0; i < size; ) {
                ShopLink shopLink = realmList.get(i);
                this.proxyState.a(shopLink);
                i = n1_2.a(((RealmObjectProxy) shopLink).realmGet$proxyState().row, modelList, i, i, 1);
            }
            return;
        }
        // Otherwise I() runs on the native list; a null argument stops there, and each other
        // element is appended through RealmListHelper.addKeyAndSum, whose return value again
        // drives i.
        modelList.I();
        if (realmList == null) {
            return;
        }
        int size2 = realmList.size();
        for (int i = 0; i < size2; ) {
            ShopLink shopLink = realmList.get(i);
            this.proxyState.a(shopLink);
            i = RealmListHelper.addKeyAndSum(((RealmObjectProxy) shopLink).realmGet$proxyState().row, modelList, i, 1);
        }
    }

    /**
     * Same steps as realmSet$files, applied to the folders column and the "folders" exclusion
     * name.
     */
    @Override
    public void realmSet$folders(RealmList<Folder> realmList) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue || this.proxyState.excludeFields.contains("folders")) {
                return;
            }
            if (realmList != null && !realmList.isManaged()) {
                Realm proxyRealm = (Realm) this.proxyState.realm;
                RealmList realmList2 = new RealmList();
                Iterator<Folder> it = realmList.iterator();
                while (it.hasNext()) {
                    Folder next = it.next();
                    if (next != null && !(next instanceof RealmObjectProxy)) {
                        realmList2.add(proxyRealm.copyToRealmOrUpdate(next));
                    } else {
                        realmList2.add(next);
                    }
                }
                realmList = realmList2;
            }
        }
        this.proxyState.realm.checkIfValid();
        OsList modelList = this.proxyState.row.getModelList(this.columnInfo.foldersIndex);
        if (realmList != null && realmList.size() == modelList.W()) {
            int size = realmList.size();
            for (int i = 0; i < size; ) {
                Folder folder = realmList.get(i);
                this.proxyState.a(folder);
                i = n1_2.a(((RealmObjectProxy) folder).realmGet$proxyState().row, modelList, i, i, 1);
            }
            return;
        }
        modelList.I();
        if (realmList == null) {
            return;
        }
        int size2 = realmList.size();
        for (int i = 0; i < size2; ) {
            Folder folder = realmList.get(i);
            this.proxyState.a(folder);
            i = RealmListHelper.addKeyAndSum(((RealmObjectProxy) folder).realmGet$proxyState().row, modelList, i, 1);
        }
    }

    @Override
    public String realmGet$folderId() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.folderIdIndex);
    }

    /**
     * An invalid object prints a fixed text without reading its row; otherwise the lists are shown
     * only by their size, and null scalars print as "null".
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder builder = android.support.v4.media.g_2.a("Folder = proxy[", "{folderId:");
        androidx.room.a_2.a(builder, realmGet$folderId() != null ? realmGet$folderId() : "null", "}", ",", "{files:");
        builder.append("RealmList<File>[");
        builder.append(realmGet$files().size());
        builder.append("]");
        builder.append("}");
        builder.append(",");
        builder.append("{folders:");
        builder.append("RealmList<Folder>[");
        builder.append(realmGet$folders().size());
        androidx.room.a_2.a(builder, "]", "}", ",", "{modifiedDate:");
        q1_2.a(builder, getModifiedDate() != null ? getModifiedDate() : "null", "}", ",", "{name:");
        androidx.room.a_2.a(builder, getName() != null ? getName() : "null", "}", ",", "{description:");
        return androidx.fragment.app.b_2.a(builder, realmGet$description() != null ? realmGet$description() : "null", "}", "]");
    }

    /**
     * Outside construction any change is refused; during construction the call does nothing,
     * because copyOrUpdate passes folderId to the builder when the row is created.
     */
    @Override
    public void realmSet$folderId(String str) {
        if (!this.proxyState.underConstruction) {
            throw RealmExceptions.createException(this.proxyState.realm, "Primary key field 'folderId' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$description() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.descriptionIndex);
    }

    /**
     * Same pattern as realmSet$name, applied to the description column.
     */
    @Override
    public void realmSet$description(String str) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.realm.checkIfValid();
            if (str == null) {
                this.proxyState.row.setNull(this.columnInfo.descriptionIndex);
                return;
            } else {
                this.proxyState.row.setString(this.columnInfo.descriptionIndex, str);
                return;
            }
        }
        if (this.proxyState.acceptDefaultValue) {
            Row row = this.proxyState.row;
            if (str == null) {
                row.getTable().I(this.columnInfo.descriptionIndex, row.getObjectKey(), true);
            } else {
                row.getTable().J(this.columnInfo.descriptionIndex, row.getObjectKey(), str, true);
            }
        }
    }

    /**
     * Runs at most once per proxy: an existing proxyState is kept. Otherwise the column info,
     * realm, row, default-value flag and excluded fields are copied from the thread context that
     * copyOrUpdate filled just before creating this proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
        this.columnInfo = (a_2) realmObjectContext.columnInfo;
        ProxyState<Folder> proxyState = new ProxyState<>(this);
        this.proxyState = proxyState;
        proxyState.realm = realmObjectContext.realm;
        proxyState.row = realmObjectContext.row;
        proxyState.acceptDefaultValue = realmObjectContext.acceptDefaultValue;
        proxyState.excludeFields = realmObjectContext.excludeFields;
    }
}
