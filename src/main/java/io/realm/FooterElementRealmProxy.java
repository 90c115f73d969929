/*
 * Maps a FooterElement onto a table row of ten columns: the static block describes the columns,
 * ColumnInfo records each column's index, and every accessor override reads or writes the row held
 * in proxyState. copyOrUpdate takes a plain or proxy object and returns a proxy bound to a row,
 * either an existing row found by id when update is set or a new row built from the object's ten
 * values. A proxy gets its realm, row, column info and flags from the context returned by
 * BaseRealm.p.get(): copyOrUpdate fills that context before calling the constructor, and y7 copies
 * it into proxyState. equals and hashCode identify a proxy by realm path, table name and object
 * key.
 */
package io.realm;

import app.model.FooterElement;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The overrides never call the FooterElement implementations; every value comes from or goes to
 * the row in proxyState.
 */
public class FooterElementRealmProxy extends FooterElement
        implements RealmObjectProxy {

    /**
     * Null until y7 sets it; the constructor, accessors, equals and hashCode all dereference it,
     * so it must be set first.
     */
    public ProxyState<FooterElement> proxyState;
    /**
     * Taken from the context's columnInfo in y7; each accessor uses one of its index fields to
     * pick its column in the row.
     */
    public FooterElementRealmProxy.ColumnInfo columnInfo;

    /**
     * Holds the column index of each of the ten FooterElement properties, so accessors reach a
     * column by number instead of by name.
     */
    public static final class ColumnInfo extends io.realm.internal.ColumnInfo {
        public long idIndex;
        public long applicationIdIndex;
        public long applicationVersionIdIndex;
        public long bodyHtmlIndex;
        public long createDateIndex;
        public long linkIndex;
        public long shopifyPageIdIndex;
        public long titleIndex;
        public long updateDateIndex;
        public long activeIndex;

        public ColumnInfo(OsSchemaInfo schemaInfo) {
            // The 10 matches the ten addColumnDetails calls below and the ten properties declared
            // in the static block.
            super(10, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("FooterElement");
            // Each index returned here is what accessors later pass to the row; both name
            // arguments are the same string for every column.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.applicationIdIndex = addColumnDetails("applicationId", "applicationId", objectSchemaInfo);
            this.applicationVersionIdIndex = addColumnDetails("applicationVersionId", "applicationVersionId", objectSchemaInfo);
            this.bodyHtmlIndex = addColumnDetails("bodyHtml", "bodyHtml", objectSchemaInfo);
            this.createDateIndex = addColumnDetails("createDate", "createDate", objectSchemaInfo);
            this.linkIndex = addColumnDetails("link", "link", objectSchemaInfo);
            this.shopifyPageIdIndex = addColumnDetails("shopifyPageId", "shopifyPageId", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.updateDateIndex = addColumnDetails("updateDate", "updateDate", objectSchemaInfo);
            this.activeIndex = addColumnDetails("active", "active", objectSchemaInfo);
        }

        @Override
        @SuppressWarnings("unchecked")
        public final void copy(io.realm.internal.ColumnInfo src, io.realm.internal.ColumnInfo dst) {
            final FooterElementRealmProxy.ColumnInfo src1 = (FooterElementRealmProxy.ColumnInfo) src;
            final FooterElementRealmProxy.ColumnInfo dst1 = (FooterElementRealmProxy.ColumnInfo) dst;
            dst1.idIndex = src1.idIndex;
            dst1.applicationIdIndex = src1.applicationIdIndex;
            dst1.applicationVersionIdIndex = src1.applicationVersionIdIndex;
            dst1.bodyHtmlIndex = src1.bodyHtmlIndex;
            dst1.createDateIndex = src1.createDateIndex;
            dst1.linkIndex = src1.linkIndex;
            dst1.shopifyPageIdIndex = src1.shopifyPageIdIndex;
            dst1.titleIndex = src1.titleIndex;
            dst1.updateDateIndex = src1.updateDateIndex;
            dst1.activeIndex = src1.activeIndex;
        }
    }

    /**
     * Assigned once, in the static block, when the class loads.
     */
    public static final OsObjectSchemaInfo schemaInfo;
    /**
     * The body dereferences proxyState, so y7 must already have filled it by the time this runs;
     * copyOrUpdate fills the context y7 reads before each new FooterElementRealmProxy().
     */
    public FooterElementRealmProxy() {
        this.proxyState.b();
    }

    /**
     * A non-frozen proxy whose realm has the same path as proxyRealm is returned as is, and one
     * whose realm has a different i field throws. Otherwise an entry in cache wins; with update
     * set, a row with the same id is reused and overwritten; without update, or when no row has
     * that id, a new row is built. Each newly made proxy is put in cache under the source object.
     */
    @SuppressWarnings("cast")
    public static FooterElement copyOrUpdate(Realm proxyRealm, FooterElementRealmProxy.ColumnInfo columnInfo, FooterElement object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects and plain objects skip these checks and go on to the cache lookup and
        // copy below, even if they already belong to proxyRealm.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.Gb().realm != null) {
                final BaseRealm baseRealm = proxy.Gb().realm;
                if (baseRealm.i != proxyRealm.i) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // j.c is the value equals and hashCode use as the realm path; a match means the
                // object already lives in the target realm, so no copy is made.
                if (baseRealm.j.c.equals(proxyRealm.j.c)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext threadContext = BaseRealm.p.get();
        // An object already copied with this cache map returns its earlier proxy, so the same
        // source object is not copied twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FooterElement) cachedRealmObject;
        }

        FooterElement realmObject = null;
        // canUpdate starts as update and drops to false when no row has the object's id, turning
        // the call into an insert.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = proxyRealm.q.g(FooterElement.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = object.getId();
            // A null id is looked up with table.i, a non-null one with table.j; the code treats -1
            // as no matching row.
            long objKey = (value == null) ? table.i(pkColumnIndex)
                    : table.j(pkColumnIndex, value);
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The proxy for the existing row is made here, before its columns are
                    // overwritten in the next branch.
                    UncheckedRow row = table.t(objKey);
                    final List<String> excludeFields = Collections.<String> emptyList();
                    // The constructor takes its realm, row and column info from this context
                    // through y7, so all of these must be set before new
                    // FooterElementRealmProxy().
                    threadContext.realm = proxyRealm;
                    threadContext.row = row;
                    threadContext.columnInfo = columnInfo;
                    // With acceptDefaultValue false, any setter called while the proxy is under
                    // construction returns without writing anything.
                    threadContext.acceptDefaultValue = false;
                    threadContext.excludeFields = excludeFields;

                    realmObject = new FooterElementRealmProxy();
                    ((Map) cache).put(object, realmObject);
                } finally {
                    // Being in finally, a() runs on the context even when construction or the
                    // cache put throws.
                    threadContext.a();
                }
            }
        }
        // Update path: all ten of the object's values, id included, go to an OsObjectBuilder on
        // the same table before a0(); realmObject is the proxy bound to the matching row above.
        if (canUpdate) {
            Table table = proxyRealm.q.g(FooterElement.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.M(columnInfo.idIndex, object.getId());
            builder.M(columnInfo.applicationIdIndex, object.getApplicationId());
            builder.M(columnInfo.applicationVersionIdIndex, object.getApplicationVersionId());
            builder.M(columnInfo.bodyHtmlIndex, object.getBodyHtml());
            builder.h(columnInfo.createDateIndex, object.getCreateDate());
            builder.M(columnInfo.linkIndex, object.getLink());
            builder.A(columnInfo.shopifyPageIdIndex, object.getShopifyPageId());
            builder.M(columnInfo.titleIndex, object.getTitle());
            builder.h(columnInfo.updateDateIndex, object.getUpdateDate());
            builder.c(columnInfo.activeIndex, object.getActive());
            builder.a0();
        } else {
            RealmObjectProxy cachedObject = cache.get(object);
            if (cachedObject != null) {
                realmObject = (FooterElement) cachedObject;
            } else {
                Table table = proxyRealm.q.g(FooterElement.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.M(columnInfo.idIndex, object.getId());
                builder.M(columnInfo.applicationIdIndex, object.getApplicationId());
                builder.M(columnInfo.applicationVersionIdIndex, object.getApplicationVersionId());
                builder.M(columnInfo.bodyHtmlIndex, object.getBodyHtml());
                builder.h(columnInfo.createDateIndex, object.getCreateDate());
                builder.M(columnInfo.linkIndex, object.getLink());
                builder.A(columnInfo.shopifyPageIdIndex, object.getShopifyPageId());
                builder.M(columnInfo.titleIndex, object.getTitle());
                builder.h(columnInfo.updateDateIndex, object.getUpdateDate());
                builder.c(columnInfo.activeIndex, object.getActive());

                // W() yields the new row; unlike the update path, the column info handed to the
                // new proxy is read from schema.g.a(FooterElement.class) after schema.a(), not
                // taken from the columnInfo argument.
                UncheckedRow row = builder.W();
                final BaseRealm.RealmObjectContext threadContext1 = BaseRealm.p.get();
                RealmSchema schema = proxyRealm.q;
                schema.a();
                io.realm.internal.ColumnInfo tableColumnInfo = schema.g.a(FooterElement.class);
                final List<String> excludeFields = Collections.<String> emptyList();
                threadContext1.realm = proxyRealm;
                threadContext1.row = row;
                threadContext1.columnInfo = tableColumnInfo;
                threadContext1.acceptDefaultValue = false;
                threadContext1.excludeFields = excludeFields;
                realmObject = new FooterElementRealmProxy();
                // After a() on the context, the new proxy is cached under the source object, so a
                // later call with this cache returns it.
                threadContext1.a();
                ((Map) cache).put(object, realmObject);
            }
        }
        return realmObject;
    }

    /**
     * Exposes proxyState; copyOrUpdate calls this on incoming proxies to read the realm they
     * belong to.
     */
    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> Gb() {
        return (ProxyState<?>) proxyState;
    }


    /**
     * The id is the primary key: after construction this setter throws, and during construction it
     * ignores the value, since copyOrUpdate hands the id to the builder instead.
     */
    @Override
    public void setId(String value) {
            if (!proxyState.underConstruction) {
                throw RealmExceptions.createException(this.proxyState.realm, "Primary key field 'id' cannot be changed after object was created.");
            }
    }
    /**
     * Every getter calls checkIfValid() on the owning Realm before it reads the row.
     */
    @Override
    public String getId() {
        // Read without an isNull check, unlike the Boolean, Long and Date getters, so a null
        // column comes straight from getString.
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(columnInfo.idIndex);
    }

    /**
     * Once built, a write goes straight to the row after checkIfValid, with null clearing the
     * column. Under construction, the value is dropped unless acceptDefaultValue is set, and
     * otherwise goes to the row's table with its object key and a trailing true. Every other
     * setter except setId follows these same three branches with its own column and type.
     */
    @Override
    public void setBodyHtml(String value) {
            if (!this.proxyState.underConstruction) {
                this.proxyState.realm.checkIfValid();
                if (value == null) {
                    this.proxyState.row.setNull(columnInfo.bodyHtmlIndex);
                    return;
                }
                this.proxyState.row.setString(columnInfo.bodyHtmlIndex, value);
                return;
            }
            // copyOrUpdate puts false here through the context, so proxies it builds discard
            // setter calls made during construction.
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            io.realm.internal.Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().I(columnInfo.bodyHtmlIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().J(columnInfo.bodyHtmlIndex, row.getObjectKey(), value, true);
    }
    @Override
    public String getBodyHtml() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(columnInfo.bodyHtmlIndex);
    }

    /**
     * Same branches as setBodyHtml, on the applicationVersionId column.
     */
    @Override
    public void setApplicationVersionId(String value) {
            if (!this.proxyState.underConstruction) {
                this.proxyState.realm.checkIfValid();
                if (value == null) {
                    this.proxyState.row.setNull(columnInfo.applicationVersionIdIndex);
                    return;
                }
                this.proxyState.row.setString(columnInfo.applicationVersionIdIndex, value);
                return;
            }
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            io.realm.internal.Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().I(columnInfo.applicationVersionIdIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().J(columnInfo.applicationVersionIdIndex, row.getObjectKey(), value, true);
    }
    @Override
    public String getApplicationVersionId() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(columnInfo.applicationVersionIdIndex);
    }

    /**
     * Boolean is boxed, so null clears the column; a non-null value is unboxed into setBoolean on
     * a built row or into the table's D call during construction.
     */
    @Override
    public void setActive(Boolean value) {
            if (!this.proxyState.underConstruction) {
                this.proxyState.realm.checkIfValid();
                if (value == null) {
                    this.proxyState.row.setNull(columnInfo.activeIndex);
                    return;
                }
                this.proxyState.row.setBoolean(columnInfo.activeIndex, value);
                return;
            }
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            io.realm.internal.Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().I(columnInfo.activeIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().D(columnInfo.activeIndex, row.getObjectKey(), value, true);
    }
    /**
     * The isNull check lets a cleared column come back as null; without it the primitive read
     * would be boxed into a plain true or false.
     */
    @Override
    public Boolean getActive() {
        this.proxyState.realm.checkIfValid();
        if (this.proxyState.row.isNull(columnInfo.activeIndex)) {
            return null;
        }
        return (boolean) this.proxyState.row.getBoolean(columnInfo.activeIndex);
    }

    /**
     * Same branches as setBodyHtml, on the link column.
     */
    @Override
    public void setLink(String value) {
            if (!this.proxyState.underConstruction) {
                this.proxyState.realm.checkIfValid();
                if (value == null) {
                    this.proxyState.row.setNull(columnInfo.linkIndex);
                    return;
                }
                this.proxyState.row.setString(columnInfo.linkIndex, value);
                return;
            }
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            io.realm.internal.Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().I(columnInfo.linkIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().J(columnInfo.linkIndex, row.getObjectKey(), value, true);
    }
    @Override
    public String getLink() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(columnInfo.linkIndex);
    }

    /**
     * A nullable Long kept in an INTEGER column; non-null values go through the table's H call
     * during construction, null still through I.
     */
    @Override
    public void setShopifyPageId(Long value) {
            if (!this.proxyState.underConstruction) {
                this.proxyState.realm.checkIfValid();
                if (value == null) {
                    this.proxyState.row.setNull(columnInfo.shopifyPageIdIndex);
                    return;
                }
                this.proxyState.row.setLong(columnInfo.shopifyPageIdIndex, value);
                return;
            }
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            io.realm.internal.Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().I(columnInfo.shopifyPageIdIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().H(columnInfo.shopifyPageIdIndex, row.getObjectKey(), value, true);
    }
    /**
     * isNull is checked first so an empty column yields null instead of a boxed number.
     */
    @Override
    public Long getShopifyPageId() {
        this.proxyState.realm.checkIfValid();
        if (this.proxyState.row.isNull(columnInfo.shopifyPageIdIndex)) {
            return null;
        }
        return (long) this.proxyState.row.getLong(columnInfo.shopifyPageIdIndex);
    }

    /**
     * Same branches as setBodyHtml, on the title column.
     */
    @Override
    public void setTitle(String value) {
            if (!this.proxyState.underConstruction) {
                this.proxyState.realm.checkIfValid();
                if (value == null) {
                    this.proxyState.row.setNull(columnInfo.titleIndex);
                    return;
                }
                this.proxyState.row.setString(columnInfo.titleIndex, value);
                return;
            }
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            io.realm.internal.Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().I(columnInfo.titleIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().J(columnInfo.titleIndex, row.getObjectKey(), value, true);
    }
    @Override
    public String getTitle() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(columnInfo.titleIndex);
    }

    /**
     * Dates use setDate on a built row and the table's E call during construction; null clears the
     * column in both cases.
     */
    @Override
    public void setCreateDate(Date value) {
            if (!this.proxyState.underConstruction) {
                this.proxyState.realm.checkIfValid();
                if (value == null) {
                    this.proxyState.row.setNull(columnInfo.createDateIndex);
                    return;
                }
                this.proxyState.row.setDate(columnInfo.createDateIndex, value);
                return;
            }
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            io.realm.internal.Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().I(columnInfo.createDateIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().E(columnInfo.createDateIndex, row.getObjectKey(), value, true);
    }
    /**
     * Like the other boxed getters, a null column returns null before getDate is reached.
     */
    @Override
    public Date getCreateDate() {
        this.proxyState.realm.checkIfValid();
        if (this.proxyState.row.isNull(columnInfo.createDateIndex)) {
            return null;
        }
        return this.proxyState.row.getDate(columnInfo.createDateIndex);
    }

    /**
     * Same branches as setCreateDate, on the updateDate column.
     */
    @Override
    public void setUpdateDate(Date value) {
            if (!this.proxyState.underConstruction) {
                this.proxyState.realm.checkIfValid();
                if (value == null) {
                    this.proxyState.row.setNull(columnInfo.updateDateIndex);
                    return;
                }
                this.proxyState.row.setDate(columnInfo.updateDateIndex, value);
                return;
            }
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            io.realm.internal.Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().I(columnInfo.updateDateIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().E(columnInfo.updateDateIndex, row.getObjectKey(), value, true);
    }
    @Override
    public Date getUpdateDate() {
        this.proxyState.realm.checkIfValid();
        if (this.proxyState.row.isNull(columnInfo.updateDateIndex)) {
            return null;
        }
        return this.proxyState.row.getDate(columnInfo.updateDateIndex);
    }

    /**
     * Same branches as setBodyHtml, on the applicationId column.
     */
    @Override
    public void setApplicationId(String value) {
            if (!this.proxyState.underConstruction) {
                this.proxyState.realm.checkIfValid();
                if (value == null) {
                    this.proxyState.row.setNull(columnInfo.applicationIdIndex);
                    return;
                }
                this.proxyState.row.setString(columnInfo.applicationIdIndex, value);
                return;
            }
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            io.realm.internal.Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().I(columnInfo.applicationIdIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().J(columnInfo.applicationIdIndex, row.getObjectKey(), value, true);
    }
    /**
     * Like getId, reads the string without a separate null check.
     */
    @Override
    public String getApplicationId() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(columnInfo.applicationIdIndex);
    }

    /**
     * Binds this proxy to whatever copyOrUpdate last put in the context from BaseRealm.p.get():
     * column info, realm, row, acceptDefaultValue and excludeFields. The early return makes a
     * repeat call keep the first binding.
     */
    @Override
    public void y7() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext contextBuffer =
                io.realm.BaseRealm.p.get();
        // The cast throws ClassCastException if the context holds column info for another class.
        this.columnInfo = (FooterElementRealmProxy.ColumnInfo) contextBuffer.columnInfo;
        this.proxyState = new ProxyState<FooterElement>(this);
        proxyState.realm = contextBuffer.realm;
        proxyState.row = contextBuffer.row;
        proxyState.acceptDefaultValue = contextBuffer.acceptDefaultValue;
        proxyState.excludeFields = contextBuffer.excludeFields;
    }

    /**
     * Combines realm path, table name and object key with the 17/31 scheme, counting a null string
     * as 0. Example: both strings null and key 5 give 17, then 527, then 16337, then 16337 + 5 =
     * 16342.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.j.c;
        String tableName = proxyState.row.getTable().r();
        long rowIndex = proxyState.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by xoring its halves; key 4294967297 has halves 1 and
        // 1, so it adds 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only with the same exact class, realm path, frozen state, version ID, table name and
     * object key. hashCode uses just path, table and key, a subset, so equal proxies still hash
     * alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Exact class comparison, so an object of any other class is never equal to this proxy,
        // even with the same values.
        if (FooterElementRealmProxy.class != o.getClass()) return false;

        FooterElementRealmProxy aFooterElement = (FooterElementRealmProxy)o;

        BaseRealm realm = this.proxyState.realm;
        BaseRealm otherRealm = aFooterElement.proxyState.realm;
        String path = realm.j.c;
        String otherPath = otherRealm.j.c;
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        // A frozen and a live proxy of the same row differ here, as do proxies whose realms report
        // different l.getVersionID() values.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.l.getVersionID().equals(otherRealm.l.getVersionID())) {
            return false;
        }

        String tableName = proxyState.row.getTable().r();
        String otherTableName = aFooterElement.proxyState.row.getTable().r();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        return proxyState.row.getObjectKey() == aFooterElement.proxyState.row.getObjectKey();
    }


    static {
        // The 10 matches the ten b calls below, one per property; each call passes an empty first
        // string.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "FooterElement", false, 10, 0);
        // The id is STRING and is the only property given true as its first flag; the remaining
        // nine columns pass false for all three flags.
        builder.b("", "id", RealmFieldType.STRING, true, false, false);
        builder.b("", "applicationId", RealmFieldType.STRING, false, false, false);
        builder.b("", "applicationVersionId", RealmFieldType.STRING, false, false, false);
        builder.b("", "bodyHtml", RealmFieldType.STRING, false, false, false);
        builder.b("", "createDate", RealmFieldType.DATE, false, false, false);
        builder.b("", "link", RealmFieldType.STRING, false, false, false);
        // Declared INTEGER, and read and written as a nullable Long by its accessors.
        builder.b("", "shopifyPageId", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "title", RealmFieldType.STRING, false, false, false);
        builder.b("", "updateDate", RealmFieldType.DATE, false, false, false);
        builder.b("", "active", RealmFieldType.BOOLEAN, false, false, false);
        // d() produces the value held in the static schemaInfo field.
        schemaInfo = builder.d();
    }
}
