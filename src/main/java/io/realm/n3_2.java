/*
 * Acts as the managed proxy for ShopLink objects kept in the realm schema object "File". That
 * object has six string columns (fileId, name, description, type, url, folderId), an upload link
 * to "Upload" and a modifiedDate date. a_2 turns each property name into a column key, and
 * realm$injectObjectContext fills p (those keys) and q (realm, row, defaults flag, excluded
 * fields) from a thread-local context. The getters and setters read and write the bound row
 * through those keys. De copies a plain or foreign ShopLink into a realm, either overwriting the
 * row with the same fileId or building a new one. Ee copies a managed object back into a plain
 * ShopLink, up to a depth limit.
 */
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;
import app.model.MediaFile;
import app.model.ShopLink;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("all")
public class n3_2 extends ShopLink implements RealmObjectProxy {

    /**
     * Holds one column key per property of "File", looked up by name when built. The eight fields
     * e to l follow the order fileId, name, description, type, url, folderId, upload,
     * modifiedDate, and every accessor reaches a column only through them.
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
            // The 8 must equal both the number of keys read below and the properties declared in
            // the static block. Adding a column means changing all three places and b.
            super(8, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("File");
            this.e = a("fileId", "fileId", objectSchemaInfo);
            this.f = a("name", "name", objectSchemaInfo);
            this.g = a("description", "description", objectSchemaInfo);
            this.h = a("type", "type", objectSchemaInfo);
            this.i = a("url", "url", objectSchemaInfo);
            this.j = a("folderId", "folderId", objectSchemaInfo);
            this.k = a("upload", "upload", objectSchemaInfo);
            this.l = a("modifiedDate", "modifiedDate", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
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
     * Column keys for the bound table. Only realm$injectObjectContext sets this, so every accessor
     * depends on that having run.
     */
    public a_2 p;
    /**
     * Binds this proxy to its realm and row. It is null until realm$injectObjectContext creates
     * it.
     */
    public ProxyState<ShopLink> q;
    /**
     * Schema description of "File", built once by the static block.
     */
    public static final OsObjectSchemaInfo r;

    public n3_2() {
        q.b();
    }

    @Override
    public void realm$injectObjectContext() {
        // An existing q means the proxy is already bound, so a repeated call keeps the first
        // binding.
        if (this.q != null) {
            return;
        }
        // BaseRealm.p is a ThreadLocal, so this reads the context that De filled on the current
        // thread just before constructing the proxy. Its columnInfo must be an a_2 or this cast
        // fails.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
        this.p = (a_2) context.columnInfo;
        this.q = new ProxyState<ShopLink>(this);
        q.realm = context.realm;
        q.row = context.row;
        q.acceptDefaultValue = context.acceptDefaultValue;
        q.excludeFields = context.excludeFields;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return q;
    }

    @Override
    @SuppressWarnings("cast")
    public String oc() {
        // Every getter here checks the realm before touching the row. The string getters return
        // what getString yields without a separate null test, unlike the date getter H0.
        q.realm.checkIfValid();
        return (java.lang.String) q.row.getString(p.e);
    }

    @Override
    public void s9(String value) {
        if (q.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is the primary key and it has already been set
        throw RealmExceptions.createException(q.realm, "Primary key field 'fileId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String h() {
        q.realm.checkIfValid();
        return (java.lang.String) q.row.getString(p.f);
    }

    @Override
    public void e(String value) {
        if (q.underConstruction) {
            if (!q.acceptDefaultValue) {
                return;
            }
            final Row row = q.row;
            if (value == null) {
                row.getTable().I(p.f, row.getObjectKey(), true);
                return;
            }
            row.getTable().J(p.f, row.getObjectKey(), value, true);
            return;
        }

        q.realm.checkIfValid();
        // A null clears the column with setNull instead of being handed to setString. For example,
        // e(null) leaves name null rather than storing any string.
        if (value == null) {
            q.row.setNull(p.f);
            return;
        }
        q.row.setString(p.f, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String y() {
        q.realm.checkIfValid();
        return (java.lang.String) q.row.getString(p.g);
    }

    @Override
    public void v(String value) {
        if (q.underConstruction) {
            if (!q.acceptDefaultValue) {
                return;
            }
            final Row row = q.row;
            if (value == null) {
                row.getTable().I(p.g, row.getObjectKey(), true);
                return;
            }
            row.getTable().J(p.g, row.getObjectKey(), value, true);
            return;
        }

        q.realm.checkIfValid();
        if (value == null) {
            q.row.setNull(p.g);
            return;
        }
        q.row.setString(p.g, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String f() {
        q.realm.checkIfValid();
        return (java.lang.String) q.row.getString(p.h);
    }

    @Override
    public void g(String value) {
        if (q.underConstruction) {
            if (!q.acceptDefaultValue) {
                return;
            }
            final Row row = q.row;
            if (value == null) {
                row.getTable().I(p.h, row.getObjectKey(), true);
                return;
            }
            row.getTable().J(p.h, row.getObjectKey(), value, true);
            return;
        }

        q.realm.checkIfValid();
        if (value == null) {
            q.row.setNull(p.h);
            return;
        }
        q.row.setString(p.h, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String n() {
        q.realm.checkIfValid();
        return (java.lang.String) q.row.getString(p.i);
    }

    @Override
    public void p(String value) {
        if (q.underConstruction) {
            if (!q.acceptDefaultValue) {
                return;
            }
            final Row row = q.row;
            if (value == null) {
                row.getTable().I(p.i, row.getObjectKey(), true);
                return;
            }
            row.getTable().J(p.i, row.getObjectKey(), value, true);
            return;
        }

        q.realm.checkIfValid();
        if (value == null) {
            q.row.setNull(p.i);
            return;
        }
        q.row.setString(p.i, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String s0() {
        q.realm.checkIfValid();
        return (java.lang.String) q.row.getString(p.j);
    }

    @Override
    public void h1(String value) {
        if (q.underConstruction) {
            if (!q.acceptDefaultValue) {
                return;
            }
            final Row row = q.row;
            if (value == null) {
                row.getTable().I(p.j, row.getObjectKey(), true);
                return;
            }
            row.getTable().J(p.j, row.getObjectKey(), value, true);
            return;
        }

        q.realm.checkIfValid();
        if (value == null) {
            q.row.setNull(p.j);
            return;
        }
        q.row.setString(p.j, value);
    }

    @Override
    public MediaFile h3() {
        q.realm.checkIfValid();
        if (q.row.isNullLink(p.k)) {
            return null;
        }
        return q.realm.get(MediaFile.class, q.row.getLink(p.k), false, Collections.<String>emptyList());
    }

    @Override
    public void td(MediaFile value) {
        final BaseRealm realm = q.realm;
        final Realm typedRealm = (Realm) realm;
        if (q.underConstruction) {
            if (!q.acceptDefaultValue) {
                return;
            }
            if (q.excludeFields.contains("upload")) {
                return;
            }
            if (value != null && !(value instanceof RealmObjectProxy)) {
                value = typedRealm.copyToRealmOrUpdate(value);
            }

            final Row row = q.row;
            if (value == null) {
                row.nullifyLink(p.k);
            } else {
                q.a(value);
                // The object key stored in the link comes from the target's own proxy state, so
                // value has to be a proxy by this point.
                row.getTable().G(p.k, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey(), true);
            }
            return;
        }

        realm.checkIfValid();
        // This path has no copy step: value is cast straight to RealmObjectProxy, so it must
        // already be managed. A null clears the link instead.
        if (value == null) {
            q.row.nullifyLink(p.k);
            return;
        }
        q.a(value);
        q.row.setLink(p.k, ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey());
    }

    @Override
    @SuppressWarnings("cast")
    public Date H0() {
        // Unlike the string getters, this one tests null explicitly before calling getDate.
        q.realm.checkIfValid();
        if (q.row.isNull(p.l)) {
            return null;
        }
        return (java.util.Date) q.row.getDate(p.l);
    }

    @Override
    public void T0(Date value) {
        if (q.underConstruction) {
            if (!q.acceptDefaultValue) {
                return;
            }
            final Row row = q.row;
            if (value == null) {
                row.getTable().I(p.l, row.getObjectKey(), true);
                return;
            }
            row.getTable().E(p.l, row.getObjectKey(), value, true);
            return;
        }

        q.realm.checkIfValid();
        if (value == null) {
            q.row.setNull(p.l);
            return;
        }
        q.row.setDate(p.l, value);
    }

    static {
        // Declares the eight properties in the same order a_2 reads them. fileId is the only one
        // given true in the first flag, matching the key that s9 guards and De looks up. upload is
        // added through a separate builder call as an OBJECT link to "Upload".
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "File", false, 8, 0);
        builder.b("", "fileId", RealmFieldType.STRING, true, false, false);
        builder.b("", "name", RealmFieldType.STRING, false, false, false);
        builder.b("", "description", RealmFieldType.STRING, false, false, false);
        builder.b("", "type", RealmFieldType.STRING, false, false, false);
        builder.b("", "url", RealmFieldType.STRING, false, false, false);
        builder.b("", "folderId", RealmFieldType.STRING, false, false, false);
        builder.a("", "upload", RealmFieldType.OBJECT, "Upload");
        builder.b("", "modifiedDate", RealmFieldType.DATE, false, false, false);
        r = builder.d();
    }

    /**
     * Returns the managed ShopLink for object. cache maps each source object to its copy and is
     * passed on to the nested MediaFile copy, so one source object reached twice within a copy is
     * written once.
     */
    public static ShopLink De(Realm realm, a_2 columnInfo, ShopLink object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // For an unfrozen proxy with a realm, a differing i throws, and an equal j.c returns the
        // object unchanged. Frozen proxies and proxies without a realm skip these checks and are
        // copied like plain objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                if (otherRealm.i != realm.i) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.j.c.equals(realm.j.c)) {
                    return object;
                }
            }
        }
        ThreadLocal objectContext = BaseRealm.p;
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ShopLink) cachedRealmObject;
        }

        ShopLink realmObject;
        boolean updateExisting;
        // With update, the fileId value picks the row: a null key uses the i lookup and any other
        // key uses the j lookup, with -1 meaning no row. Example: if fileId "abc" is absent, -1
        // comes back, updateExisting stays false, and a new row is built below as if update were
        // off.
        if (update) {
            Table table = realm.q.g(ShopLink.class);
            long pkColumnKey = columnInfo.e;
            String primaryKeyValue = object.oc();
            long objectKey;
            if (primaryKeyValue == null) {
                objectKey = table.i(pkColumnKey);
            } else {
                objectKey = table.j(pkColumnKey, primaryKeyValue);
            }
            if (objectKey == -1L) {
                realmObject = null;
                updateExisting = false;
            } else {
                // A found row gets its proxy right away so the cache can hold it before the fields
                // are copied. context.a() sits in finally so it runs even if the constructor
                // throws.
                try {
                    UncheckedRow row = table.t(objectKey);
                    List<String> excludeFields = Collections.emptyList();
                    context.realm = realm;
                    context.row = row;
                    context.columnInfo = columnInfo;
                    context.acceptDefaultValue = false;
                    context.excludeFields = excludeFields;
                    realmObject = new n3_2();
                    ((Map) cache).put(object, realmObject);
                } finally {
                    context.a();
                }
                updateExisting = update;
            }
        } else {
            updateExisting = update;
            realmObject = null;
        }

        if (updateExisting) {
            // Overwrite the existing row with the values of the given object
            Table table = realm.q.g(ShopLink.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            // Every scalar column is taken from object, fileId included, so the stored key is
            // rewritten with the value it was found by.
            builder.M(columnInfo.e, object.oc());
            builder.M(columnInfo.f, object.h());
            builder.M(columnInfo.g, object.y());
            builder.M(columnInfo.h, object.f());
            builder.M(columnInfo.i, object.n());
            builder.M(columnInfo.j, object.s0());

            // For the upload link, null clears the column, a cached copy is reused, and anything
            // else is copied by u6_2.De. That call always passes update as true and shares the
            // same cache and flags.
            MediaFile uploadObj = object.h3();
            if (uploadObj == null) {
                builder.H(columnInfo.k);
            } else {
                MediaFile cacheuploadObj = (MediaFile) cache.get(uploadObj);
                if (cacheuploadObj != null) {
                    builder.J(columnInfo.k, cacheuploadObj);
                } else {
                    long uploadColumnKey = columnInfo.k;
                    RealmSchema schema = realm.q;
                    // schema.a() comes before each read of schema.g, here and in both other places
                    // this method fetches column info.
                    schema.a();
                    builder.J(uploadColumnKey, u6_2.De(realm, (u6_2.a_2) schema.g.a(MediaFile.class), uploadObj, true, cache, flags));
                }
            }
            builder.h(columnInfo.l, object.H0());
            builder.a0();
        } else {
            RealmObjectProxy cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                realmObject = (ShopLink) cachedCopy;
            } else {
                // A new row takes only the scalar columns from the builder. The upload link is set
                // afterwards through td on the new proxy.
                Table table = realm.q.g(ShopLink.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.M(columnInfo.e, object.oc());
                builder.M(columnInfo.f, object.h());
                builder.M(columnInfo.g, object.y());
                builder.M(columnInfo.h, object.f());
                builder.M(columnInfo.i, object.n());
                builder.M(columnInfo.j, object.s0());
                builder.h(columnInfo.l, object.H0());
                UncheckedRow row = builder.W();

                BaseRealm.RealmObjectContext newContext = (BaseRealm.RealmObjectContext) objectContext.get();
                RealmSchema schema = realm.q;
                schema.a();
                // The new proxy is bound with column info fetched from the schema for ShopLink,
                // not with the columnInfo argument.
                ColumnInfo fileColumnInfo = schema.g.a(ShopLink.class);
                List<String> excludeFields = Collections.emptyList();
                newContext.realm = realm;
                newContext.row = row;
                newContext.columnInfo = fileColumnInfo;
                newContext.acceptDefaultValue = false;
                newContext.excludeFields = excludeFields;
                n3_2 proxy = new n3_2();
                realmObject = proxy;
                newContext.a();
                ((Map) cache).put(object, realmObject);

                // The cache entry for object is already in place here. Any lookup of this source
                // object during the MediaFile copy therefore finds this proxy instead of building
                // a second row.
                MediaFile uploadObj = object.h3();
                if (uploadObj == null) {
                    proxy.td(null);
                } else {
                    MediaFile cacheuploadObj = (MediaFile) cache.get(uploadObj);
                    if (cacheuploadObj != null) {
                        proxy.td(cacheuploadObj);
                    } else {
                        RealmSchema uploadSchema = realm.q;
                        uploadSchema.a();
                        // Unlike the update branch, this nested copy receives the caller's own
                        // update flag.
                        proxy.td(u6_2.De(realm, (u6_2.a_2) uploadSchema.g.a(MediaFile.class), uploadObj, update, cache, flags));
                    }
                }
            }
        }
        return realmObject;
    }

    /**
     * Builds a plain ShopLink from a managed one and follows upload one level deeper per step.
     * cache records, for each source object, its copy and the depth at which that copy was made.
     */
    public static ShopLink Ee(ShopLink realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null source, or any depth past maxDepth, yields null. For example, currentDepth 3 with
        // maxDepth 2 returns null at once.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ShopLink standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new ShopLink();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // A copy made at the same or a shallower depth is returned as is. A copy made deeper
            // is refilled and its recorded depth lowered, so links cut off before can now be
            // followed. Example: first reached at depth 2, then at depth 1 with maxDepth 2; since
            // 1 < 2, the fields are copied again and upload is requested at depth 2.
            if (currentDepth >= cachedObject.a) {
                return (ShopLink) cachedObject.b;
            }
            standaloneObject = (ShopLink) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        final Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;

        // standaloneObject is a new ShopLink rather than this proxy, so these calls go to
        // ShopLink's own setters, and the exception in this class's s9 does not apply.
        standaloneObject.s9(realmObject.oc());
        standaloneObject.e(realmObject.h());
        standaloneObject.v(realmObject.y());
        standaloneObject.g(realmObject.f());
        standaloneObject.p(realmObject.n());
        standaloneObject.h1(realmObject.s0());

        // Deep copy of upload
        standaloneObject.td(u6_2.Ee(realmObject.h3(), currentDepth + 1, maxDepth, cache));

        standaloneObject.T0(realmObject.H0());

        return standaloneObject;
    }

    @Override
    public String toString() {
        // The validity test runs before any getter is called, so an invalid object prints fixed
        // text instead of reading its columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = android.support.v4.media.g_2.a("File = proxy[", "{fileId:");
        androidx.room.a_2.a(stringBuilder, oc() != null ? oc() : "null", "}", ",", "{name:");
        androidx.room.a_2.a(stringBuilder, h() != null ? h() : "null", "}", ",", "{description:");
        androidx.room.a_2.a(stringBuilder, y() != null ? y() : "null", "}", ",", "{type:");
        androidx.room.a_2.a(stringBuilder, f() != null ? f() : "null", "}", ",", "{url:");
        androidx.room.a_2.a(stringBuilder, n() != null ? n() : "null", "}", ",", "{folderId:");
        androidx.room.a_2.a(stringBuilder, s0() != null ? s0() : "null", "}", ",", "{upload:");
        // upload prints only "Upload" or "null", never the linked object's fields. Every other
        // null value prints as the text "null".
        androidx.room.a_2.a(stringBuilder, h3() != null ? "Upload" : "null", "}", ",", "{modifiedDate:");
        return stringBuilder.append(H0() != null ? (Object) H0() : "null").append("}").append("]").toString();
    }
}
