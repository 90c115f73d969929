/*
 * Maps the Document model onto a row of the "Document" table. The static block declares the
 * expected schema, DocumentColumnInfo resolves each property to a column index, and the accessors
 * read or write proxyState.row at those indexes. y7 fills proxyState and columnInfo from the
 * context returned by BaseRealm.p.get(), so a caller must first store the realm, row, columnInfo
 * and flags in that context; copyOrUpdate does this for existing rows and for newly inserted ones.
 * Setters write during construction only when acceptDefaultValue is set; otherwise they check that
 * the realm is valid and write the row directly.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;
import app.model.Document;
import app.model.ShopItem;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DocumentRealmProxy extends Document
    implements RealmObjectProxy {

    /**
     * Built once in the static block below. It describes the seven properties this proxy expects
     * the stored "Document" class to have.
     */
    public static final OsObjectSchemaInfo SCHEMA_INFO;

    // Schema of the "Document" class as expected by this proxy.
    static {
        // Every property below is added to this builder, and the result of its d() call becomes
        // SCHEMA_INFO.
        OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("", "Document", false, 7, 0);
        // documentID is the property that setDocumentID guards as the primary key, and the one
        // copyOrUpdate passes to table.h when an update is requested.
        builder.b("", "documentID", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "name", RealmFieldType.STRING, false, false, false);
        builder.b("", "descr", RealmFieldType.STRING, false, false, false);
        builder.b("", "isActive", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "url", RealmFieldType.STRING, false, false, false);
        builder.b("", "documentType", RealmFieldType.STRING, false, false, false);
        // product is a link to the class named "Item". getProduct returns it as a ShopItem, and
        // copyOrUpdate copies it through ItemRealmProxy.
        builder.a("", "product", RealmFieldType.OBJECT, "Item");
        SCHEMA_INFO = builder.d();
    }

    /**
     * Holds one column index per Document property, resolved by name from the schema passed in, so
     * the accessors never hard-code column positions.
     */
    public static final class DocumentColumnInfo extends ColumnInfo {
        public long documentIDIndex;
        public long nameIndex;
        public long descrIndex;
        public long isActiveIndex;
        public long urlIndex;
        public long documentTypeIndex;
        public long productIndex;

        public DocumentColumnInfo(OsSchemaInfo schemaInfo) {
            super(7, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Document");
            documentIDIndex = a("documentID", "documentID", objectSchemaInfo);
            nameIndex = a("name", "name", objectSchemaInfo);
            descrIndex = a("descr", "descr", objectSchemaInfo);
            isActiveIndex = a("isActive", "isActive", objectSchemaInfo);
            urlIndex = a("url", "url", objectSchemaInfo);
            documentTypeIndex = a("documentType", "documentType", objectSchemaInfo);
            productIndex = a("product", "product", objectSchemaInfo);
        }
        /**
         * Copies all seven indexes from src into dst. Both arguments must be DocumentColumnInfo
         * instances, or the casts throw ClassCastException.
         */
        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            DocumentColumnInfo srcInfo = (DocumentColumnInfo) src;
            DocumentColumnInfo dstInfo = (DocumentColumnInfo) dst;
            dstInfo.documentIDIndex = srcInfo.documentIDIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.descrIndex = srcInfo.descrIndex;
            dstInfo.isActiveIndex = srcInfo.isActiveIndex;
            dstInfo.urlIndex = srcInfo.urlIndex;
            dstInfo.documentTypeIndex = srcInfo.documentTypeIndex;
            dstInfo.productIndex = srcInfo.productIndex;
        }
    }

    /**
     * Both fields stay null until y7 runs, and every accessor dereferences them.
     */
    public DocumentColumnInfo columnInfo;
    public ProxyState<Document> proxyState;

    public DocumentRealmProxy() {
        proxyState.b();
    }

    /**
     * Initializes the proxy state only once: a second call returns early and keeps the first
     * state. It copies the realm, row, acceptDefaultValue and excludeFields that the caller stored
     * in the context. It takes columnInfo from the context with a cast that fails if the context
     * holds another class's ColumnInfo.
     */
    @Override
    public void y7() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
        columnInfo = (DocumentColumnInfo) context.columnInfo;
        ProxyState<Document> proxyState = new ProxyState<>(this);
        this.proxyState = proxyState;
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    /**
     * The row stores this value as a long, and the cast to int keeps only the low 32 bits, so a
     * stored 4294967297 reads back as 1.
     */
    @Override
    public int getDocumentID() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.documentIDIndex);
    }

    /**
     * Never writes the value. After construction it always throws, because documentID is the
     * primary key. During construction it does nothing, because copyOrUpdate already hands
     * documentID to the builder.
     */
    @Override
    public void setDocumentID(int value) {
        if (!proxyState.underConstruction) {
            // This is a primary key and it has already been set
            throw RealmExceptions.createException(proxyState.realm,
                "Primary key field 'documentID' cannot be changed after object was created.");
        }
    }

    @Override
    public String getName() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.nameIndex);
    }

    @Override
    public void setName(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().I(columnInfo.nameIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().J(columnInfo.nameIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.row.setString(columnInfo.nameIndex, value);
    }

    @Override
    public String getDescr() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.descrIndex);
    }

    /**
     * Uses the same two paths as setName, applied to the descr column.
     */
    @Override
    public void setDescr(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().I(columnInfo.descrIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().J(columnInfo.descrIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.descrIndex);
            return;
        }
        proxyState.row.setString(columnInfo.descrIndex, value);
    }

    @Override
    public boolean isActive() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.isActiveIndex);
    }

    @Override
    public void setIsActive(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().D(columnInfo.isActiveIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.isActiveIndex, value);
    }

    @Override
    public String getUrl() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.urlIndex);
    }

    /**
     * Uses the same construction and direct-write paths as setName, for the url column.
     */
    @Override
    public void setUrl(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().I(columnInfo.urlIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().J(columnInfo.urlIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.urlIndex);
            return;
        }
        proxyState.row.setString(columnInfo.urlIndex, value);
    }

    @Override
    public String getDocumentType() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.documentTypeIndex);
    }

    /**
     * Follows the same pattern as setName for documentType; a null value clears the column on
     * either path.
     */
    @Override
    public void setDocumentType(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().I(columnInfo.documentTypeIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().J(columnInfo.documentTypeIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.documentTypeIndex);
            return;
        }
        proxyState.row.setString(columnInfo.documentTypeIndex, value);
    }

    /**
     * A null link returns null instead of an object. Otherwise the linked row key is passed to
     * realm.get with ShopItem.class and an empty list of excluded fields.
     */
    @Override
    public ShopItem getProduct() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.productIndex)) {
            return null;
        }
        return proxyState.realm.get(ShopItem.class, proxyState.row.getLink(columnInfo.productIndex), false, Collections.<String>emptyList());
    }

    /**
     * During construction it also returns early when "product" is in excludeFields. A value that
     * is not yet a RealmObjectProxy is first copied with copyToRealmOrUpdate, so that it has a row
     * key to link to. After construction no copy is made, so the value must already be a
     * RealmObjectProxy for the cast that reads its row key.
     */
    @Override
    public void setProduct(ShopItem value) {
        Realm realm = (Realm) proxyState.realm;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("product")) {
                return;
            }
            if (value != null && !(value instanceof RealmObjectProxy)) {
                value = realm.copyToRealmOrUpdate(value);
            }

            Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.productIndex);
                return;
            }
            proxyState.a(value);
            row.getTable().G(columnInfo.productIndex, row.getObjectKey(), ((RealmObjectProxy) value).Gb().row.getObjectKey(), true);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.productIndex);
            return;
        }
        proxyState.a(value);
        proxyState.row.setLink(columnInfo.productIndex, ((RealmObjectProxy) value).Gb().row.getObjectKey());
    }

    // Copies an object into the given Realm; with update set, an existing row with the same primary key is overwritten.
    public static Document copyOrUpdate(Realm realm, DocumentColumnInfo columnInfo, Document object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A managed, unfrozen object is returned as is when its realm has the same j.c path as
        // this realm. If its realm's i differs from this realm's, the other-thread exception is
        // thrown before that check.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedProxy = (RealmObjectProxy) object;
            if (cachedProxy.Gb().realm != null) {
                BaseRealm otherRealm = cachedProxy.Gb().realm;
                if (otherRealm.i != realm.i) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.j.c.equals(realm.j.c)) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
        // The cache maps each source object to its managed copy, so an object reached twice in one
        // copy, for example through a shared link, yields a single proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Document) cachedRealmObject;
        }

        Document realmObject;
        boolean canUpdate;
        if (update) {
            // On an update, table.h is given the documentID. An objKey of -1 sends this call down
            // the insert path with canUpdate set to false.
            Table table = realm.q.g(Document.class);
            long objKey = table.h(columnInfo.documentIDIndex, object.getDocumentID());
            if (objKey == -1L) {
                realmObject = null;
                canUpdate = false;
            } else {
                try {
                    // The existing row is wrapped in a proxy built from the shared context with
                    // acceptDefaultValue off, and the proxy is cached before its columns are
                    // overwritten. The finally block runs objectContext.a() even if construction
                    // throws.
                    UncheckedRow row = table.t(objKey);
                    List<String> excludeFields = Collections.emptyList();
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = excludeFields;
                    realmObject = new DocumentRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
            realmObject = null;
        }

        // On the update path, every scalar column and the product link are written through one
        // builder. A cached product is reused, and an uncached one is copied with update forced to
        // true.
        if (canUpdate) {
            Table table = realm.q.g(Document.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            // documentID reaches the stored row only through the builder, which is why
            // setDocumentID writes nothing.
            builder.o(columnInfo.documentIDIndex, object.getDocumentID());
            builder.M(columnInfo.nameIndex, object.getName());
            builder.M(columnInfo.descrIndex, object.getDescr());
            builder.c(columnInfo.isActiveIndex, object.isActive());
            builder.M(columnInfo.urlIndex, object.getUrl());
            builder.M(columnInfo.documentTypeIndex, object.getDocumentType());
            ShopItem productObj = object.getProduct();
            if (productObj == null) {
                builder.H(columnInfo.productIndex);
            } else {
                ShopItem cacheproduct = (ShopItem) cache.get(productObj);
                if (cacheproduct != null) {
                    builder.J(columnInfo.productIndex, cacheproduct);
                } else {
                    long productIndex = columnInfo.productIndex;
                    RealmSchema schema = realm.q;
                    schema.a();
                    builder.J(productIndex, ItemRealmProxy.copyOrUpdate(realm, (ItemRealmProxy.ItemColumnInfo) schema.g.a(ShopItem.class), productObj, true, cache, flags));
                }
            }
            builder.a0();
        } else {
            // The insert path is taken when update is false or when no row had this documentID.
            RealmObjectProxy cachedObject = cache.get(object);
            if (cachedObject != null) {
                realmObject = (Document) cachedObject;
            } else {
                Table table = realm.q.g(Document.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.o(columnInfo.documentIDIndex, object.getDocumentID());
                builder.M(columnInfo.nameIndex, object.getName());
                builder.M(columnInfo.descrIndex, object.getDescr());
                builder.c(columnInfo.isActiveIndex, object.isActive());
                builder.M(columnInfo.urlIndex, object.getUrl());
                builder.M(columnInfo.documentTypeIndex, object.getDocumentType());
                // The scalar columns go into the new row first. The product link is set afterwards
                // through the proxy's setProduct, once the proxy exists and is cached.
                UncheckedRow row = builder.W();
                BaseRealm.RealmObjectContext rowContext = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
                RealmSchema schema = realm.q;
                schema.a();
                ColumnInfo documentColumnInfo = schema.g.a(Document.class);
                List<String> excludeFields = Collections.emptyList();
                rowContext.realm = realm;
                rowContext.row = row;
                rowContext.columnInfo = documentColumnInfo;
                rowContext.acceptDefaultValue = false;
                rowContext.excludeFields = excludeFields;
                // Constructing the proxy reads rowContext, so rowContext must be filled first;
                // rowContext.a() follows immediately afterwards.
                DocumentRealmProxy proxy = new DocumentRealmProxy();
                realmObject = proxy;
                rowContext.a();
                // Because the proxy is cached before the product is copied, any lookup of this
                // source object in the shared cache during that copy returns this proxy.
                cache.put(object, proxy);
                ShopItem productObj = object.getProduct();
                if (productObj == null) {
                    proxy.setProduct(null);
                } else {
                    ShopItem cacheproduct = (ShopItem) cache.get(productObj);
                    if (cacheproduct != null) {
                        proxy.setProduct(cacheproduct);
                    } else {
                        RealmSchema itemSchema = realm.q;
                        itemSchema.a();
                        // Here the product copy passes on the caller's update flag, unlike the
                        // update path above.
                        proxy.setProduct(ItemRealmProxy.copyOrUpdate(realm, (ItemRealmProxy.ItemColumnInfo) itemSchema.g.a(ShopItem.class), productObj, update, cache, flags));
                    }
                }
            }
        }
        // Returns the wrapped existing row on the update path, or else either the newly inserted
        // proxy or a proxy already found in the cache.
        return realmObject;
    }

    @Override
    public String toString() {
        // An object that fails isValid gets a placeholder, and its row is never read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces, for example, Document =
        // proxy[{documentID:5},{name:null},{descr:x},{isActive:true},{url:null},{documentType:null},{product:Item}].
        // A set product prints only as Item, never with its fields, and each non-null string
        // getter is called twice.
        StringBuilder stringBuilder = new StringBuilder("Document = proxy[");
        stringBuilder.append("{documentID:");
        stringBuilder.append(getDocumentID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{descr:");
        stringBuilder.append(getDescr() != null ? getDescr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isActive:");
        stringBuilder.append(isActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(getUrl() != null ? getUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{documentType:");
        stringBuilder.append(getDocumentType() != null ? getDocumentType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{product:");
        stringBuilder.append(getProduct() != null ? "Item" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the shared proxyState; copyOrUpdate and setProduct read the realm and row of other
     * proxies through it.
     */
    @Override
    public ProxyState<?> Gb() {
        return proxyState;
    }

    /**
     * Starts at 17 and folds in realmName, tableName and the object key, multiplying by 31 at each
     * step; a null name adds 0. The 64-bit key is reduced by an xor of its two halves, so key 5
     * adds 5, while key 4294967297 adds 1 ^ 1 = 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.j.c;
        String tableName = proxyState.row.getTable().r();
        long rowIndex = proxyState.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Only an exact DocumentRealmProxy can match, not a subclass. Two proxies are equal when their
     * realm paths (compared null-safely), frozen states, version IDs, table names and object keys
     * all match, so the same row read at two versions is not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || DocumentRealmProxy.class != o.getClass()) return false;

        DocumentRealmProxy aDocument = (DocumentRealmProxy) o;

        BaseRealm realm = proxyState.realm;
        BaseRealm otherRealm = aDocument.proxyState.realm;
        String path = realm.j.c;
        String otherPath = otherRealm.j.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.l.getVersionID().equals(otherRealm.l.getVersionID())) {
            return false;
        }

        String tableName = proxyState.row.getTable().r();
        String otherTableName = aDocument.proxyState.row.getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        return proxyState.row.getObjectKey() == aDocument.proxyState.row.getObjectKey();
    }

}
