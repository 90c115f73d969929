/*
 * Backs a managed Link record whose row sits in the DetailTabTab table, holding a nullable string
 * type and two object links, title and content. The static block builds the schema the table is
 * expected to have, and DetailTabTabColumnInfo resolves each field name to a column key in the
 * schema actually opened. copyOrUpdate writes the type through an OsObjectBuilder, fills the
 * thread-local object context, constructs the proxy and then sets the links.
 * realm$injectObjectContext copies the realm, row and flags from that context into proxyState.
 * Every accessor then reads or writes that row by column key, and createDetachedCopy walks the
 * links back out into plain Link objects.
 */
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;
import app.model.Attributes;
import app.model.Link;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/* Realm proxy for the DetailTabTab table */
@SuppressWarnings("all")
public class DetailTabTabRealmProxy extends Link
    implements RealmObjectProxy {

    /**
     * Expected shape of the DetailTabTab table: three persisted properties and no computed ones,
     * built once when the class loads.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        long[] persistedProperties = new long[3];
        long[] computedProperties = new long[0];
        // The type column is created with the required flag false, so it may hold null, which
        // setType's null branches rely on; it is neither a primary key nor indexed.
        persistedProperties[0] = Property.nativeCreatePersistedProperty("type", "", Property.convertFromRealmFieldType(RealmFieldType.STRING, false), false, false);
        RealmFieldType linkType = RealmFieldType.OBJECT;
        // Both link columns point at the DetailTabObject table and are created with the required
        // flag false, since a link may be empty.
        persistedProperties[1] = Property.nativeCreatePersistedLinkProperty("title", "", Property.convertFromRealmFieldType(linkType, false), "DetailTabObject");
        persistedProperties[2] = Property.nativeCreatePersistedLinkProperty("content", "", Property.convertFromRealmFieldType(linkType, false), "DetailTabObject");
        OsObjectSchemaInfo objectSchemaInfo = new OsObjectSchemaInfo("", "DetailTabTab", false, null);
        OsObjectSchemaInfo.nativeAddProperties(objectSchemaInfo.nativePtr, persistedProperties, computedProperties);
        expectedObjectSchemaInfo = objectSchemaInfo;
    }

    /**
     * Holds the column keys every accessor uses; they come from the schema that was actually
     * opened, not from the expected schema above.
     */
    public static final class DetailTabTabColumnInfo extends ColumnInfo {
        public long typeColumnKey;
        public long titleColumnKey;
        public long contentColumnKey;

        public DetailTabTabColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for three columns and left mutable so that copy can overwrite the keys later.
            super(3, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DetailTabTab");
            // Each call looks the field up in the DetailTabTab object schema and records its
            // column key, in the same order as the persisted properties above.
            this.typeColumnKey = addColumnDetails("type", "type", objectSchemaInfo);
            this.titleColumnKey = addColumnDetails("title", "title", objectSchemaInfo);
            this.contentColumnKey = addColumnDetails("content", "content", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo other, ColumnInfo to) {
            DetailTabTabColumnInfo src = (DetailTabTabColumnInfo) other;
            DetailTabTabColumnInfo dst = (DetailTabTabColumnInfo) to;
            dst.typeColumnKey = src.typeColumnKey;
            dst.titleColumnKey = src.titleColumnKey;
            dst.contentColumnKey = src.contentColumnKey;
        }
    }

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them, so no accessor can be used on a proxy that never received a context.
     */
    public DetailTabTabColumnInfo columnInfo;
    public ProxyState<Link> proxyState;

    /**
     * The body dereferences proxyState, so the context must already be injected when it runs;
     * marking construction finished moves every setter from its default-value branch to its
     * checked write branch.
     */
    public DetailTabTabRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs at most once: a non-null proxyState means the context was already taken, and a
        // later call keeps the first realm and row.
        if (proxyState != null) {
            return;
        }
        // Reads the per-thread context that copyOrUpdate fills with set just before constructing a
        // proxy and empties with clear right after; the column info it holds must be a
        // DetailTabTabColumnInfo or the cast throws.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DetailTabTabColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Link>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two flags matter only in the setters' under-construction branch: whether default
        // values are written at all, and which link fields are skipped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid throws for a closed realm or a call from another thread before the row is read;
     * a null stored value comes back as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String getType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeColumnKey);
    }

    @Override
    public void setType(String value) {
        // While the proxy is still being constructed, the write goes straight to the table with
        // the default flag set. It is dropped entirely when the context refuses default values,
        // which is what copyOrUpdate asks for by passing false.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeColumnKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.typeColumnKey, row.getObjectKey(), value, true);
            }
        } else {
            // After construction the realm is validated first, and a null value clears the column
            // instead of storing a string.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.typeColumnKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.typeColumnKey, value);
            }
        }
    }

    /**
     * An empty link yields null. Otherwise the linked row's object key is turned into an
     * Attributes proxy from the same realm, with no excluded fields.
     */
    @Override
    @SuppressWarnings("cast")
    public Attributes getTitle() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.titleColumnKey)) {
            return null;
        }
        return (Attributes) proxyState.getRealm$realm().get(Attributes.class, proxyState.getRow$realm().getLink(columnInfo.titleColumnKey), false, Collections.<String>emptyList());
    }

    @Override
    public void setTitle(Attributes value) {
        // Under construction this setter also does nothing when title is among the excluded
        // fields. An unmanaged value is first copied into the realm so that it has a row whose key
        // can be linked.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("title")) {
                return;
            }
            if (value != null && !(value instanceof RealmObjectProxy)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.titleColumnKey);
            } else {
                // The value must pass checkValidObject before its object key is read from its own
                // proxy state and stored in the link column.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.titleColumnKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            // After construction null clears the link; any other value is not copied into the
            // realm here, and its key is read through a cast to RealmObjectProxy.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.titleColumnKey);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.titleColumnKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Same path as getTitle, reading the content column.
     */
    @Override
    @SuppressWarnings("cast")
    public Attributes getContent() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.contentColumnKey)) {
            return null;
        }
        return (Attributes) proxyState.getRealm$realm().get(Attributes.class, proxyState.getRow$realm().getLink(columnInfo.contentColumnKey), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors setTitle for the content column; under construction it is skipped when content is
     * among the excluded fields.
     */
    @Override
    public void setContent(Attributes value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("content")) {
                return;
            }
            if (value != null && !(value instanceof RealmObjectProxy)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.contentColumnKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.contentColumnKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.contentColumnKey);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.contentColumnKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Builds an unmanaged Link mirroring this record, following links at most maxDepth levels
     * below the root, and returns null for a null object or once currentDepth exceeds maxDepth.
     * With maxDepth 1, the root at depth 0 and its title at depth 1 are copied, but the title's
     * own links at depth 2 come back null. The cache maps each managed object to its copy and the
     * shallowest depth it was met at, so shared or circular links yield one copy.
     */
    public static Link createDetachedCopy(Link realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Link unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Link();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Link)cachedObject.object;
            }
            // When an object is met again at a shallower depth, the same copy is kept but refilled
            // below, so links cut off earlier now get the extra depth: first met at depth 3 with
            // maxDepth 3, its links were null; met again at depth 1, they are copied at depth 2.
            unmanagedObject = (Link) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // The scalar is copied first. Each link is then passed to d3_2.Ee with the depth raised by
        // one and the same cache, and whatever it returns is stored in the copy.
        unmanagedObject.setType(realmObject.getType());

        // Deep copy of title
        unmanagedObject.setTitle(d3_2.Ee(realmObject.getTitle(), currentDepth + 1, maxDepth, cache));

        // Deep copy of content
        unmanagedObject.setContent(d3_2.Ee(realmObject.getContent(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Returns a managed Link in realm for object. A live proxy from another thread throws
     * IllegalArgumentException, a live proxy from a realm with the same file path is returned
     * unchanged, and an object already in the cache returns its earlier proxy. Anything else,
     * frozen objects included, gets a new row, and update is handed on to the copies of the linked
     * Attributes.
     */
    public static Link copyOrUpdate(Realm realm, DetailTabTabColumnInfo columnInfo, Link object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects fail both of these checks, so a frozen proxy never takes the return-as-is
        // path below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getConfiguration().getPath().equals(realm.getConfiguration().getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is shared across one whole copy operation; returning the recorded proxy keeps
        // a single row per source object even when several links reach it.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Link) cachedRealmObject;
        }

        Link realmObject;
        RealmObjectProxy cachedCopy = cache.get(object);
        if (cachedCopy != null) {
            realmObject = (Link) cachedCopy;
        } else {
            Table table = realm.getTable(Link.class);
            // The builder collects the scalar values and creates the row in one step using the
            // given import flags.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.addString(columnInfo.typeColumnKey, object.getType());

            // Create the underlying object and cache it before setting any object references,
            // so that circular references resolve through the cache.
            UncheckedRow uncheckedRow = builder.createNewObject();
            BaseRealm.RealmObjectContext objectContextRealmResults = BaseRealm.objectContext.get();
            // acceptDefaultValue is false and no fields are excluded, so the proxy constructed
            // next writes no defaults while under construction; clear follows at once so this
            // context does not carry over to another proxy on this thread.
            objectContextRealmResults.set(realm, uncheckedRow, realm.getSchema().getColumnInfo(Link.class), false, Collections.<String> emptyList());
            DetailTabTabRealmProxy proxyObject = new DetailTabTabRealmProxy();
            realmObject = proxyObject;
            objectContextRealmResults.clear();
            cache.put(object, proxyObject);

            // Links are set after construction has finished, so setTitle and setContent take their
            // checked write path. A null source link clears the column, an Attributes already in
            // the cache is linked directly, and any other is passed to d3_2.De with the same
            // update flag, cache and import flags.
            Attributes titleObject = object.getTitle();
            if (titleObject == null) {
                proxyObject.setTitle(null);
            } else {
                Attributes cachedTitle = (Attributes) cache.get(titleObject);
                if (cachedTitle != null) {
                    proxyObject.setTitle(cachedTitle);
                } else {
                    proxyObject.setTitle(d3_2.De(realm, (d3_2.a_2) realm.getSchema().getColumnInfo(Attributes.class), titleObject, update, cache, flags));
                }
            }

            Attributes contentObject = object.getContent();
            if (contentObject == null) {
                proxyObject.setContent(null);
            } else {
                Attributes cachedContent = (Attributes) cache.get(contentObject);
                if (cachedContent != null) {
                    proxyObject.setContent(cachedContent);
                } else {
                    proxyObject.setContent(d3_2.De(realm, (d3_2.a_2) realm.getSchema().getColumnInfo(Attributes.class), contentObject, update, cache, flags));
                }
            }
        }
        return realmObject;
    }

    /**
     * Two proxies are equal when they point at the same object key in the same-named table of
     * realms sharing path, version and version ID, so one row read through realms at different
     * versions compares unequal.
     */
    @Override
    @SuppressWarnings("all")
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;

        DetailTabTabRealmProxy another = (DetailTabTabRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = another.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.getVersion() != otherRealm.getVersion()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = another.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (proxyState.getRow$realm().getObjectKey() != another.proxyState.getRow$realm().getObjectKey()) {
        return false;
        }

        return true;
    }

    /**
     * Combines path, table name and object key with the usual 17 and 31 multipliers; the version
     * is left out, which still agrees with equals because equal proxies share all three inputs.
     */
    @Override
    @SuppressWarnings("all")
    public int hashCode() {
        String realmPath = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmPath != null) ? realmPath.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR of its high and low halves: key 0x100000002
        // gives 0x100000002 ^ 0x1 = 0x100000003, whose low 32 bits are 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object that is no longer valid prints a fixed marker instead of reading its fields.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces, for instance, DetailTabTab =
        // proxy[{type:tab},{title:DetailTabObject},{content:null}]; a set link prints only the
        // label DetailTabObject, not the linked object's fields.
        StringBuilder stringBuilder = new StringBuilder("DetailTabTab = proxy[");
        stringBuilder.append("{type:");
        stringBuilder.append(getType() != null ? getType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle() != null ? "DetailTabObject" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(getContent() != null ? "DetailTabObject" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
