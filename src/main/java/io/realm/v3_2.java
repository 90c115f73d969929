/*
 * Lets Realm store the Catalog model under the schema class name "Gallery". It is a proxy subclass
 * that reads and writes its fields in a database row rather than in Java fields. The static block
 * declares the expected class layout: five scalar properties and two link lists. GalleryColumnInfo
 * resolves each property's column key from the live schema. realm$injectObjectContext binds the
 * proxy to a realm, a row and that column info, taken from the thread-local object context. Every
 * accessor then goes through that binding. copyOrUpdate sets and clears this context around each
 * proxy construction, and it copies an unmanaged Catalog graph in by primary key.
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
import app.model.Catalog;
import app.model.Folder;
import app.model.ShopLink;

import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Set;

public class v3_2 extends Catalog
    implements RealmObjectProxy {

    /**
     * The class layout this proxy expects, built once when the class loads and left unchanged
     * afterwards.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        // Seven properties are declared, matching the 7 passed here and to ColumnInfo's super
        // call. The Java list of ShopLink is declared against the class name "File", which
        // toString also prints.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Gallery", false, 7, 0);
        builder.b("", "id", RealmFieldType.STRING, true, false, false);
        builder.b("", "menuId", RealmFieldType.STRING, false, false, false);
        builder.b("", "updateDate", RealmFieldType.DATE, false, false, false);
        builder.b("", "createDate", RealmFieldType.DATE, false, false, false);
        builder.b("", "active", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("", "files", RealmFieldType.LIST, "File");
        builder.a("", "folders", RealmFieldType.LIST, "Folder");
        expectedObjectSchemaInfo = builder.d();
    }

    /**
     * Holds the column key of each property, looked up by name in the schema actually opened.
     * Accessors therefore depend on property names, not on declaration order.
     */
    public static final class GalleryColumnInfo extends ColumnInfo {
        public long idIndex;
        public long menuIdIndex;
        public long updateDateIndex;
        public long createDateIndex;
        public long activeIndex;
        public long filesIndex;
        public long foldersIndex;

        public GalleryColumnInfo(OsSchemaInfo srcSchemaInfo) {
            // The 7 must stay equal to the number of addColumnDetails calls below.
            super(7, true);

            // The class name must match the one declared in the static block, or the lookups below
            // have no schema to read from.
            OsObjectSchemaInfo srcObjectSchemaInfo = srcSchemaInfo.a("Gallery");
            idIndex = addColumnDetails("id", "id", srcObjectSchemaInfo);
            menuIdIndex = addColumnDetails("menuId", "menuId", srcObjectSchemaInfo);
            updateDateIndex = addColumnDetails("updateDate", "updateDate", srcObjectSchemaInfo);
            createDateIndex = addColumnDetails("createDate", "createDate", srcObjectSchemaInfo);
            activeIndex = addColumnDetails("active", "active", srcObjectSchemaInfo);
            filesIndex = addColumnDetails("files", "files", srcObjectSchemaInfo);
            foldersIndex = addColumnDetails("folders", "folders", srcObjectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final GalleryColumnInfo src = (GalleryColumnInfo) rawSrc;
            final GalleryColumnInfo dst = (GalleryColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.menuIdIndex = src.menuIdIndex;
            dst.updateDateIndex = src.updateDateIndex;
            dst.createDateIndex = src.createDateIndex;
            dst.activeIndex = src.activeIndex;
            dst.filesIndex = src.filesIndex;
            dst.foldersIndex = src.foldersIndex;
        }
    }

    /**
     * Both columnInfo and proxyState are assigned only in realm$injectObjectContext.
     */
    public GalleryColumnInfo columnInfo;
    public ProxyState<Catalog> proxyState;
    /**
     * Lazily filled by I0 and L0, so repeated reads return the same RealmList instance.
     */
    public RealmList<ShopLink> filesBackingList;
    public RealmList<Folder> foldersBackingList;

    /**
     * The body dereferences proxyState, so it depends on the binding from
     * realm$injectObjectContext being in place. copyOrUpdate sets the object context before each
     * new v3_2() for that reason.
     */
    public v3_2() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (GalleryColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Catalog>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String a() {
        // Every accessor checks the realm's validity first, so reads and writes on a closed or
        // invalid realm fail before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void b(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String s() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.menuIdIndex);
    }

    @Override
    public void t(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().I(columnInfo.menuIdIndex, row.getObjectKey(), true);
            } else {
                row.getTable().J(columnInfo.menuIdIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.menuIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.menuIdIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public Date i() {
        proxyState.getRealm$realm().checkIfValid();
        // The null check comes first, so a null column is returned as null instead of being read
        // as a date.
        if (proxyState.getRow$realm().isNull(columnInfo.updateDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.updateDateIndex);
    }

    @Override
    public void m(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().I(columnInfo.updateDateIndex, row.getObjectKey(), true);
            } else {
                row.getTable().E(columnInfo.updateDateIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.updateDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.updateDateIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public Date j() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.createDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.createDateIndex);
    }

    @Override
    public void k(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().I(columnInfo.createDateIndex, row.getObjectKey(), true);
            } else {
                row.getTable().E(columnInfo.createDateIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.createDateIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public Boolean l() {
        proxyState.getRealm$realm().checkIfValid();
        // The null check is needed because the boolean read is boxed by the cast; without it a
        // null column could not come back as null.
        if (proxyState.getRow$realm().isNull(columnInfo.activeIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.activeIndex);
    }

    @Override
    public void o(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().I(columnInfo.activeIndex, row.getObjectKey(), true);
            } else {
                row.getTable().D(columnInfo.activeIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.activeIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.activeIndex, value);
    }

    @Override
    public RealmList<ShopLink> I0() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (filesBackingList != null) {
            return filesBackingList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.filesIndex);
            filesBackingList = new RealmList<ShopLink>(ShopLink.class, osList, proxyState.getRealm$realm());
            return filesBackingList;
        }
    }

    @Override
    public void o0(RealmList<ShopLink> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("files")) {
                return;
            }
            // An unmanaged list is rebuilt so that every element is managed. For example,
            // [managedA, null, unmanagedB] becomes [managedA, null, copyToRealm(B)].
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ShopLink> original = value;
                value = new RealmList<ShopLink>();
                for (ShopLink item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList ml = proxyState.getRow$realm().getModelList(columnInfo.filesIndex);
        // Same length: overwrite the elements in place; otherwise clear the list and add them again.
        if (value != null && value.size() == ml.W()) {
            int objects = value.size();
            ShopLink linkedObject;
            // The update expression runs after the body, so checkValidObject checks each element
            // before its row is passed to n1_2.a. i then takes that call's return value,
            // not a plain increment.
            for (int i = 0; i < objects; i = n1_2.a(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm(), ml, i, i, 1)) {
                linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
            }
        } else {
            ml.I();
            // A null value stops here, leaving the stored list with nothing added.
            if (value != null) {
                int objects = value.size();
                ShopLink linkedObject;
                for (int i = 0; i < objects; i = RealmListHelper.addKeyAndSum(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm(), ml, i, 1)) {
                    linkedObject = value.get(i);
                    proxyState.checkValidObject(linkedObject);
                }
            }
        }

    }

    @Override
    public RealmList<Folder> L0() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (foldersBackingList != null) {
            return foldersBackingList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.foldersIndex);
            foldersBackingList = new RealmList<Folder>(Folder.class, osList, proxyState.getRealm$realm());
            return foldersBackingList;
        }
    }

    @Override
    public void i0(RealmList<Folder> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("folders")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Folder> original = value;
                value = new RealmList<Folder>();
                for (Folder item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList ml = proxyState.getRow$realm().getModelList(columnInfo.foldersIndex);
        // Same length: overwrite the elements in place; otherwise clear the list and add them again.
        if (value != null && value.size() == ml.W()) {
            int objects = value.size();
            Folder linkedObject;
            for (int i = 0; i < objects; i = n1_2.a(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm(), ml, i, i, 1)) {
                linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
            }
        } else {
            ml.I();
            if (value != null) {
                int objects = value.size();
                Folder linkedObject;
                for (int i = 0; i < objects; i = RealmListHelper.addKeyAndSum(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm(), ml, i, 1)) {
                    linkedObject = value.get(i);
                    proxyState.checkValidObject(linkedObject);
                }
            }
        }

    }

    @SuppressWarnings("cast")
    public static Catalog copyOrUpdate(Realm realm, GalleryColumnInfo columnInfo, Catalog object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this check and are always copied.
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // An object managed on another thread throws here. One already in a realm with the
            // same path is returned unchanged.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Catalog) cachedRealmObject;
        }

        v3_2 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getSchema().getTable(Catalog.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = object.a();
            long objKey;
            // A null primary key is looked up with a different Table call than a string key.
            if (value == null) {
                objKey = table.i(pkColumnIndex);
            } else {
                objKey = table.j(pkColumnIndex, value);
            }
            // Update was requested but no row has this id, so the object is inserted as new.
            if (objKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds the found row with defaults not accepted and no excluded fields. The
                    // finally block clears the thread-local context even if construction throws.
                    objectContext.set(realm, table.t(objKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new v3_2();
                    // Cached before the lists are copied, so a child that refers back to this
                    // object gets this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            // Existing row: write all values onto it.
            Table table = realm.getSchema().getTable(Catalog.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // The primary key is written with its current value, which matches the row that was
            // found.
            builder.M(columnInfo.idIndex, object.a());
            builder.M(columnInfo.menuIdIndex, object.s());
            builder.h(columnInfo.updateDateIndex, object.i());
            builder.h(columnInfo.createDateIndex, object.j());
            builder.c(columnInfo.activeIndex, object.l());

            // Each list item is taken from the cache when present, or copied recursively with
            // update forced to true.
            RealmList<ShopLink> filesList = object.I0();
            if (filesList != null) {
                RealmList<ShopLink> filesManagedCopy = new RealmList<ShopLink>();
                for (int i = 0; i < filesList.size(); i++) {
                    ShopLink filesItem = filesList.get(i);
                    ShopLink cachefiles = (ShopLink) cache.get(filesItem);
                    if (cachefiles != null) {
                        filesManagedCopy.add(cachefiles);
                    } else {
                        filesManagedCopy.add(n3_2.De(realm, (n3_2.a_2) realm.getSchema().getColumnInfo(ShopLink.class), filesItem, true, cache, flags));
                    }
                }
                builder.L(columnInfo.filesIndex, filesManagedCopy);
            } else {
                // A null source list writes an empty list, so the existing row loses its links.
                builder.L(columnInfo.filesIndex, new RealmList<ShopLink>());
            }

            RealmList<Folder> foldersList = object.L0();
            if (foldersList != null) {
                RealmList<Folder> foldersManagedCopy = new RealmList<Folder>();
                for (int i = 0; i < foldersList.size(); i++) {
                    Folder foldersItem = foldersList.get(i);
                    Folder cachefolders = (Folder) cache.get(foldersItem);
                    if (cachefolders != null) {
                        foldersManagedCopy.add(cachefolders);
                    } else {
                        foldersManagedCopy.add(p3_2.copyOrUpdate(realm, (p3_2.a_2) realm.getSchema().getColumnInfo(Folder.class), foldersItem, true, cache, flags));
                    }
                }
                builder.L(columnInfo.foldersIndex, foldersManagedCopy);
            } else {
                builder.L(columnInfo.foldersIndex, new RealmList<Folder>());
            }

            builder.a0();
            return realmObject;
        }

        RealmObjectProxy cachedCopy = cache.get(object);
        if (cachedCopy != null) {
            return (Catalog) cachedCopy;
        }

        // New row: create it with the plain values, then fill the lists through the managed copy.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getSchema().getTable(Catalog.class), flags);

        {
            builder.M(columnInfo.idIndex, object.a());
        }

        {
            builder.M(columnInfo.menuIdIndex, object.s());
        }

        {
            builder.h(columnInfo.updateDateIndex, object.i());
        }

        {
            builder.h(columnInfo.createDateIndex, object.j());
        }

        {
            builder.c(columnInfo.activeIndex, object.l());
        }

        // The returned row is wrapped in a new proxy via the object context. Unlike the update
        // path, the context is cleared here without a finally block.
        UncheckedRow row = builder.W();
        BaseRealm.RealmObjectContext copyContext = BaseRealm.objectContext.get();
        ColumnInfo colInfo = realm.getSchema().getColumnInfo(Catalog.class);

        copyContext.set(realm, row, colInfo, false, Collections.<String> emptyList());
        v3_2 realmObjectCopy = new v3_2();
        copyContext.clear();

        // Cached before the lists are filled, so cycles back to this object stop at this copy.
        cache.put(object, realmObjectCopy);

        {
            RealmList<ShopLink> filesList = object.I0();
            if (filesList != null) {
                RealmList<ShopLink> filesRealmList = realmObjectCopy.I0();
                // Cleared first so that only the source list's items end up in the new row's list.
                filesRealmList.clear();
                for (int i = 0; i < filesList.size(); i++) {
                    ShopLink filesItem = filesList.get(i);
                    ShopLink cachefiles = (ShopLink) cache.get(filesItem);
                    if (cachefiles != null) {
                        filesRealmList.add(cachefiles);
                    } else {
                        // Children use the caller's update flag. So with update true but no row
                        // matching this id, this object is inserted while its children may still
                        // update existing rows.
                        filesRealmList.add(n3_2.De(realm, (n3_2.a_2) realm.getSchema().getColumnInfo(ShopLink.class), filesItem, update, cache, flags));
                    }
                }
            }
        }

        {
            RealmList<Folder> foldersList = object.L0();
            if (foldersList != null) {
                RealmList<Folder> foldersRealmList = realmObjectCopy.L0();
                foldersRealmList.clear();
                for (int i = 0; i < foldersList.size(); i++) {
                    Folder foldersItem = foldersList.get(i);
                    Folder cachefolders = (Folder) cache.get(foldersItem);
                    if (cachefolders != null) {
                        foldersRealmList.add(cachefolders);
                    } else {
                        foldersRealmList.add(p3_2.copyOrUpdate(realm, (p3_2.a_2) realm.getSchema().getColumnInfo(Folder.class), foldersItem, update, cache, flags));
                    }
                }
            }
        }

        return realmObjectCopy;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Returns "Invalid object" for a deleted or closed object instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces, for example, Gallery =
        // proxy[{id:a1},{menuId:null},{updateDate:null},{createDate:null},{active:true},{files:RealmList<File>[2]},{folders:RealmList<Folder>[0]}].
        StringBuilder stringBuilder = new StringBuilder("Gallery = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(a() != null ? a() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{menuId:");
        stringBuilder.append(s() != null ? s() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateDate:");
        stringBuilder.append(i() != null ? i() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createDate:");
        stringBuilder.append(j() != null ? j() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{active:");
        stringBuilder.append(l() != null ? l() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{files:");
        // Lists are shown by size only; their elements are not printed.
        stringBuilder.append("RealmList<File>[").append(I0().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{folders:");
        stringBuilder.append("RealmList<Folder>[").append(L0().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

}
