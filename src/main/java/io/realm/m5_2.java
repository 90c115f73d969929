/*
 * Backs the PushOptInConfig model with a row in the table the schema registers as PushOptInConfig,
 * which holds five string columns. The static block describes that table, a_2 resolves each
 * column's key, and every getter and setter reads or writes the row through the ProxyState n using
 * those keys. De copies an object into a Realm by building a new row from its five getter values
 * and wrapping it in a fresh proxy. The realm, row and column info reach that proxy through the
 * thread-local BaseRealm.p, which y7 reads. Ee goes the other way, filling a plain PushOptInConfig
 * from a managed one up to a depth limit.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;
import app.model.PushOptInConfig;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class m5_2 extends PushOptInConfig implements RealmObjectProxy {

    /**
     * Schema description of the PushOptInConfig table, built once in the static block below and
     * never reassigned.
     */
    public static final OsObjectSchemaInfo o;

    static {
        // One slot per string column: indices 0 to 4 hold acceptBtn, declineBtn, logoUrl, message
        // and title, the same order in which a_2 resolves its keys e through i.
        long[] persistedProperties = new long[5];
        long[] computedProperties = new long[0];
        RealmFieldType type = RealmFieldType.STRING;
        // All five properties are created with the same type and identical flags, so the columns
        // differ only by name.
        persistedProperties[0] = Property.nativeCreatePersistedProperty("acceptBtn", "", Property.a(type, false), false, false);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("declineBtn", "", Property.a(type, false), false, false);
        persistedProperties[2] = Property.nativeCreatePersistedProperty("logoUrl", "", Property.a(type, false), false, false);
        persistedProperties[3] = Property.nativeCreatePersistedProperty("message", "", Property.a(type, false), false, false);
        persistedProperties[4] = Property.nativeCreatePersistedProperty("title", "", Property.a(type, false), false, false);
        // The five property handles are attached to the info's handle a before the info is
        // published in o.
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "PushOptInConfig", false, null);
        OsObjectSchemaInfo.a(info.a, persistedProperties, computedProperties);
        o = info;
    }

    /**
     * Column keys used by every accessor; y7 sets them from the thread-local context, and they are
     * null until then.
     */
    public m5_2.a_2 m;
    /**
     * State shared by all accessors: the realm, the row, whether the object is under construction
     * and whether setters write during construction. It is null until y7 runs.
     */
    public ProxyState<PushOptInConfig> n;

    public m5_2() {
        n.b();
    }

    @Override
    public void y7() {
        // Runs only once: a later call finds n already set and keeps the first realm, row and
        // column keys.
        if (n != null) {
            return;
        }
        // BaseRealm.p holds a per-thread context that De fills with the realm, the row and the
        // column info just before it creates the proxy. This method must therefore run while the
        // context still holds those values, or the proxy binds to whatever the context holds at
        // that moment.
        final BaseRealm.RealmObjectContext realmThreadContext = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
        m = (m5_2.a_2) realmThreadContext.columnInfo;
        n = new ProxyState<>(this);
        n.realm = realmThreadContext.realm;
        n.row = realmThreadContext.row;
        n.acceptDefaultValue = realmThreadContext.acceptDefaultValue;
        n.excludeFields = realmThreadContext.excludeFields;
    }

    @SuppressWarnings("cast")
    @Override
    public String getAcceptBtn() {
        // Each getter checks the realm first and then reads the column keyed by the matching a_2
        // field, here e for acceptBtn.
        n.realm.checkIfValid();
        return n.row.getString(m.e);
    }

    @Override
    public void setAcceptBtn(String value) {
        // During construction the value goes through the table with the object key instead of the
        // row accessors, and only when acceptDefaultValue is set. De sets it to false, so a proxy
        // built there ignores setter calls made while it is still under construction.
        if (n.underConstruction) {
            if (!n.acceptDefaultValue) {
                return;
            }
            Row row = n.row;
            if (value == null) {
                row.getTable().I(m.e, row.getObjectKey(), true);
            } else {
                row.getTable().J(m.e, row.getObjectKey(), value, true);
            }
        } else {
            // Outside construction the realm is checked first; null clears the column with
            // setNull, and any other value, an empty string included, is stored as given.
            n.realm.checkIfValid();
            if (value == null) {
                n.row.setNull(m.e);
            } else {
                n.row.setString(m.e, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String getDeclineBtn() {
        n.realm.checkIfValid();
        return n.row.getString(m.f);
    }

    @Override
    public void setDeclineBtn(String value) {
        // Same construction and null handling as setAcceptBtn, applied to column f for declineBtn.
        if (n.underConstruction) {
            if (!n.acceptDefaultValue) {
                return;
            }
            Row row = n.row;
            if (value == null) {
                row.getTable().I(m.f, row.getObjectKey(), true);
            } else {
                row.getTable().J(m.f, row.getObjectKey(), value, true);
            }
        } else {
            n.realm.checkIfValid();
            if (value == null) {
                n.row.setNull(m.f);
            } else {
                n.row.setString(m.f, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String getLogoUrl() {
        n.realm.checkIfValid();
        return n.row.getString(m.g);
    }

    @Override
    public void setLogoUrl(String value) {
        // Same pattern as setAcceptBtn, against column g for logoUrl.
        if (n.underConstruction) {
            if (!n.acceptDefaultValue) {
                return;
            }
            Row row = n.row;
            if (value == null) {
                row.getTable().I(m.g, row.getObjectKey(), true);
            } else {
                row.getTable().J(m.g, row.getObjectKey(), value, true);
            }
        } else {
            n.realm.checkIfValid();
            if (value == null) {
                n.row.setNull(m.g);
            } else {
                n.row.setString(m.g, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String getMessage() {
        n.realm.checkIfValid();
        return n.row.getString(m.h);
    }

    @Override
    public void setMessage(String value) {
        // Same pattern as setAcceptBtn, against column h for message.
        if (n.underConstruction) {
            if (!n.acceptDefaultValue) {
                return;
            }
            Row row = n.row;
            if (value == null) {
                row.getTable().I(m.h, row.getObjectKey(), true);
            } else {
                row.getTable().J(m.h, row.getObjectKey(), value, true);
            }
        } else {
            n.realm.checkIfValid();
            if (value == null) {
                n.row.setNull(m.h);
            } else {
                n.row.setString(m.h, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String getTitle() {
        n.realm.checkIfValid();
        return n.row.getString(m.i);
    }

    @Override
    public void setTitle(String value) {
        // Same pattern as setAcceptBtn, against column i for title.
        if (n.underConstruction) {
            if (!n.acceptDefaultValue) {
                return;
            }
            Row row = n.row;
            if (value == null) {
                row.getTable().I(m.i, row.getObjectKey(), true);
            } else {
                row.getTable().J(m.i, row.getObjectKey(), value, true);
            }
        } else {
            n.realm.checkIfValid();
            if (value == null) {
                n.row.setNull(m.i);
            } else {
                n.row.setString(m.i, value);
            }
        }
    }

    /**
     * Exposes n; De and Ee use it to reach the realm of an incoming proxy.
     */
    @Override
    public ProxyState<?> Gb() {
        return n;
    }

    /**
     * Maps the five PushOptInConfig properties to column keys looked up in the given schema: e
     * through i follow the order acceptBtn, declineBtn, logoUrl, message, title.
     */
    public static final class a_2 extends ColumnInfo {
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;

        public a_2(OsSchemaInfo schemaInfo) {
            // Declares five columns, matching the five properties in the static schema.
            super(5, true);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("PushOptInConfig");
            this.e = a("acceptBtn", "acceptBtn", objectSchemaInfo);
            this.f = a("declineBtn", "declineBtn", objectSchemaInfo);
            this.g = a("logoUrl", "logoUrl", objectSchemaInfo);
            this.h = a("message", "message", objectSchemaInfo);
            this.i = a("title", "title", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Copies every column key from src to dst. Both arguments must be a_2 instances, or
            // these casts throw ClassCastException.
            final m5_2.a_2 src = (m5_2.a_2) rawSrc;
            final m5_2.a_2 dst = (m5_2.a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
        }
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object isValid reports false for is never read, so toString stays usable after the object
        // is gone.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Builds text such as PushOptInConfig =
        // proxy[{acceptBtn:OK},{declineBtn:null},{logoUrl:...},{message:...},{title:...}], writing
        // null for a null column. Each getter that returns a non-null value is called twice: once
        // for the check and once for the value.
        StringBuilder stringBuilder = new StringBuilder("PushOptInConfig = proxy[");
        stringBuilder.append("{acceptBtn:");
        stringBuilder.append(getAcceptBtn() != null ? getAcceptBtn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{declineBtn:");
        stringBuilder.append(getDeclineBtn() != null ? getDeclineBtn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logoUrl:");
        stringBuilder.append(getLogoUrl() != null ? getLogoUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{message:");
        stringBuilder.append(getMessage() != null ? getMessage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Checks identity first, then the exact runtime class, so a plain PushOptInConfig or any
        // other subclass never equals this proxy.
        if (this == o) return true;
        if (o == null || m5_2.class != o.getClass()) return false;

        m5_2 aPushOptInConfig = (m5_2) o;

        // Two proxies are equal only if their realms match on j.c, on frozen state and on version
        // ID, and their rows match on table name and object key. As a result, the same row read at
        // two different versions compares unequal.
        BaseRealm realm = n.realm;
        BaseRealm otherRealm = aPushOptInConfig.n.realm;
        String path = realm.j.c;
        String otherPath = otherRealm.j.c;
        // The null-aware check treats two null values as equal and a null against a non-null value
        // as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.l.getVersionID().equals(otherRealm.l.getVersionID())) {
            return false;
        }

        String tableName = n.row.getTable().r();
        String otherTableName = aPushOptInConfig.n.row.getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (n.row.getObjectKey() != aPushOptInConfig.n.row.getObjectKey()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses only j.c, the table name and the object key, each of which equals also checks, so
        // equal proxies always hash alike. Frozen state and version are left out of the hash.
        String realmName = n.realm.j.c;
        String tableName = n.row.getTable().r();
        long objKey = n.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. For key 0x100000002: 0x100000002 ^ 0x1 = 0x100000003,
        // which truncates to 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Copies an object into this Realm and returns the managed PushOptInConfig for it. A proxy
     * that isFrozen reports false for and whose realm has the same path as this one is returned
     * unchanged, with no copy made. The cache maps each input to its copy, so an input seen twice
     * in one call yields the same managed object.
     */
    public static PushOptInConfig De(Realm realm, m5_2.a_2 columnInfo,
                                     PushOptInConfig object, boolean update,
                                     Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only a non-frozen proxy can take the early return. A frozen proxy, a plain object or a
        // proxy whose realm is null goes on to be copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.Gb().realm != null) {
                final BaseRealm otherRealm = proxy.Gb().realm;
                // A proxy whose realm has a different i from this realm is rejected with
                // IllegalArgumentException rather than copied.
                if (otherRealm.i != realm.i) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.j.c.equals(realm.j.c)) {
                    return object;
                }
            }
        }
        ThreadLocal contextHolder = BaseRealm.p;
        final BaseRealm.RealmObjectContext threadContext = (BaseRealm.RealmObjectContext) contextHolder.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PushOptInConfig) cachedRealmObject;
        }

        PushOptInConfig realmObjectCopy;
        RealmObjectProxy cachedCopy = cache.get(object);
        if (cachedCopy != null) {
            realmObjectCopy = (PushOptInConfig) cachedCopy;
        } else {
            // Builds a fresh row from the object's five getter values, each passed to the builder
            // with the matching a_2 column key.
            Table table = realm.q.g(PushOptInConfig.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            builder.M(columnInfo.e, object.getAcceptBtn());
            builder.M(columnInfo.f, object.getDeclineBtn());
            builder.M(columnInfo.g, object.getLogoUrl());
            builder.M(columnInfo.h, object.getMessage());
            builder.M(columnInfo.i, object.getTitle());

            UncheckedRow row = builder.W();
            final BaseRealm.RealmObjectContext copyContext = (BaseRealm.RealmObjectContext) contextHolder.get();
            RealmSchema schema = realm.q;
            schema.a();
            // Column info for the wrapping proxy comes from realm.q; the columnInfo argument only
            // supplies the builder's keys.
            ColumnInfo rowColumnInfo = schema.g.a(PushOptInConfig.class);
            List<String> excludeFields = Collections.emptyList();
            // The realm, the new row, the column info and an empty exclusion list go into the
            // thread-local context before the proxy is created, so that y7 can read them.
            // copyContext.a() is called only after the proxy exists.
            copyContext.realm = realm;
            copyContext.row = row;
            copyContext.columnInfo = rowColumnInfo;
            copyContext.acceptDefaultValue = false;
            copyContext.excludeFields = excludeFields;
            realmObjectCopy = new m5_2();
            copyContext.a();
            ((Map) cache).put(object, realmObjectCopy);
        }

        return realmObjectCopy;
    }

    /**
     * Returns null for a null input or once currentDepth exceeds maxDepth. With maxDepth 0, a call
     * at depth 0 copies and a call at depth 1 returns null.
     */
    public static PushOptInConfig Ee(PushOptInConfig realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records the shallowest depth at which each source was copied. An entry at
        // depth 2 is returned as is when the source is met again at depth 2 or deeper. Met at
        // depth 1, the same unmanaged object is refilled and its recorded depth is lowered to 1.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PushOptInConfig unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new PushOptInConfig();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (PushOptInConfig) cachedObject.b;
            }
            unmanagedObject = (PushOptInConfig) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm baseRealm = (Realm) ((RealmObjectProxy) realmObject).Gb().realm;
        // unmanagedObject is a plain PushOptInConfig, so its own setters run, not this class's
        // versions that depend on construction state.
        unmanagedObject.setAcceptBtn(realmObject.getAcceptBtn());
        unmanagedObject.setDeclineBtn(realmObject.getDeclineBtn());
        unmanagedObject.setLogoUrl(realmObject.getLogoUrl());
        unmanagedObject.setMessage(realmObject.getMessage());
        unmanagedObject.setTitle(realmObject.getTitle());
        return unmanagedObject;
    }

}
