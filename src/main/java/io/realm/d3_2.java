/*
 * Maps Attributes objects onto rows of a Realm table named DetailTabObject with six string
 * columns: id, name, namespace, key, type and source. The nested a_2 resolves each column's key by
 * name, and the static block builds the schema p this class expects. y7 binds an instance to the
 * realm, row and column info held in the thread-local BaseRealm.p, which De fills just before it
 * constructs a proxy for a row it has inserted. Getters read the bound row, setters write it, and
 * Ee copies the six values back into a plain Attributes.
 */
package io.realm;

import app.model.Attributes;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Realm proxy for {@link Attributes} objects of the "DetailTabObject" schema. **/
public class d3_2 extends Attributes implements RealmObjectProxy {

    /**
     * Column keys of the DetailTabObject schema.
     */
    public static final class a_2 extends ColumnInfo {
        /**
         * Column key of id; f, g, h, i and j hold name, namespace, key, type and source, as the
         * constructor assigns them.
         */
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;

        /**
         * Looks each column up by name in the DetailTabObject entry of schemaInfo and keeps the
         * key addColumnDetails returns; the 6 given to super equals the number of columns added
         * here.
         */
        public a_2(OsSchemaInfo schemaInfo) {
            super(6, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DetailTabObject");
            this.e = addColumnDetails("id", "id", objectSchemaInfo);
            this.f = addColumnDetails("name", "name", objectSchemaInfo);
            this.g = addColumnDetails("namespace", "namespace", objectSchemaInfo);
            this.h = addColumnDetails("key", "key", objectSchemaInfo);
            this.i = addColumnDetails("type", "type", objectSchemaInfo);
            this.j = addColumnDetails("source", "source", objectSchemaInfo);
        }

        /**
         * Copies all six keys from src to dst; if either argument is not an a_2 the cast throws
         * ClassCastException.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
        }
    }

    /**
     * n holds the column keys and o the proxy state; both stay null until y7 sets them, and every
     * accessor, equals and hashCode reads through them.
     */
    public a_2 n;
    public ProxyState<Attributes> o;

    public d3_2() {
        this.o.b();
    }

    /**
     * Binds once: a non-null o makes it return, so a second call keeps the first binding.
     * Otherwise it takes realm, row, the acceptDefaultValue flag and the excludeFields list from
     * the thread-local context, and casts the context's column info to a_2, which throws if it is
     * another type.
     */
    @Override
    public void y7() {
        if (this.o != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) io.realm.BaseRealm.p.get();
        this.n = (a_2) context.columnInfo;
        this.o = new ProxyState<Attributes>(this);
        o.realm = context.realm;
        o.row = context.row;
        o.acceptDefaultValue = context.acceptDefaultValue;
        o.excludeFields = context.excludeFields;
    }

    public static final OsObjectSchemaInfo p;

    // Expected schema: six string properties
    static {
        // One slot per column in the order of a_2's fields e to j; all use STRING, matching the
        // getString and setString calls in the accessors, and the second array stays empty.
        long[] persistedProperties = new long[6];
        long[] computedProperties = new long[0];
        RealmFieldType type = RealmFieldType.STRING;
        persistedProperties[0] = Property.nativeCreatePersistedProperty("id", "", Property.a(type, false), false, false);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("name", "", Property.a(type, false), false, false);
        persistedProperties[2] = Property.nativeCreatePersistedProperty("namespace", "", Property.a(type, false), false, false);
        persistedProperties[3] = Property.nativeCreatePersistedProperty("key", "", Property.a(type, false), false, false);
        persistedProperties[4] = Property.nativeCreatePersistedProperty("type", "", Property.a(type, false), false, false);
        persistedProperties[5] = Property.nativeCreatePersistedProperty("source", "", Property.a(type, false), false, false);
        // DetailTabObject is also the name the a_2 constructor looks up in schemaInfo.
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "DetailTabObject", false, null);
        OsObjectSchemaInfo.a(info.a, persistedProperties, computedProperties);
        p = info;
    }

    // Returns the managed object for the given one, creating it in the Realm when it is not cached yet
    public static Attributes De(Realm proxyRealm, a_2 columnInfo, Attributes attributes, boolean newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> importFlags) {
        // A live proxy attached to a realm is not copied: an i value unlike proxyRealm's throws,
        // and an equal j.c string returns the object as it is. A frozen object, one with a null
        // realm, one whose j.c differs, or one that is not a proxy at all falls through and gets a
        // new row.
        if (attributes instanceof RealmObjectProxy && !RealmObject.isFrozen(attributes)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) attributes;
            if (proxy.Gb().realm != null) {
                final io.realm.BaseRealm realm = proxy.Gb().realm;
                if (realm.i != proxyRealm.i) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (realm.j.c.equals(proxyRealm.j.c)) {
                    return attributes;
                }
            }
        }
        ThreadLocal localContext = io.realm.BaseRealm.p;
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) localContext.get();
        // The cache maps each source to its managed copy, so the same source passed twice with one
        // cache yields one row.
        RealmObjectProxy objectProxy = cache.get(attributes);
        if (objectProxy != null) {
            return (Attributes) objectProxy;
        }
        Attributes realmObject = null;
        RealmObjectProxy cachedRealmObject = cache.get(attributes);
        if (cachedRealmObject != null) {
            realmObject = (Attributes) cachedRealmObject;
        } else {
            Table table = proxyRealm.q.g(Attributes.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, importFlags);

            // Each column key is paired with the source getter for that column: a for id, h name,
            // i1 namespace, u key, f type, Oc source.
            builder.M(columnInfo.e, attributes.a());
            builder.M(columnInfo.f, attributes.h());
            builder.M(columnInfo.g, attributes.i1());
            builder.M(columnInfo.h, attributes.u());
            builder.M(columnInfo.i, attributes.f());
            builder.M(columnInfo.j, attributes.Oc());

            // The context fields set below are the ones y7 reads, so they must hold this realm,
            // the new row and the column info for Attributes before the proxy is built.
            UncheckedRow row = builder.W();
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) localContext.get();
            RealmSchema realmSchema = proxyRealm.q;
            realmSchema.a();
            ColumnInfo columnInfo1 = realmSchema.g.a(Attributes.class);
            List<String> excludedFields = Collections.emptyList();
            objectContext.realm = proxyRealm;
            objectContext.row = row;
            objectContext.columnInfo = columnInfo1;
            // With this false, any setter called while the proxy state is under construction
            // returns without writing, so the builder's values stay as stored.
            objectContext.acceptDefaultValue = false;
            objectContext.excludeFields = excludedFields;
            // Built after the context is filled and before objectContext.a() runs, since y7 takes
            // its realm and row from those fields.
            realmObject = new d3_2();
            objectContext.a();
            ((Map) cache).put(attributes, realmObject);
        }
        return realmObject;
    }

    // Copies the object into an unmanaged instance, reusing cached copies of lower depth
    public static Attributes Ee(Attributes attributes, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // With maxDepth 0 the top object at currentDepth 0 is copied and anything reached at depth
        // 1 gives null; a null source also gives null.
        if (currentDepth > maxDepth || attributes == null) {
            return null;
        }
        // A cache entry records the depth of its copy. Example: met first at depth 2, then at
        // depth 1: 1 < 2, so the same copy is refilled and its depth lowered to 1; met again at
        // depth 3, it is returned untouched.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(attributes);
        Attributes unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Attributes();
            cache.put(attributes, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (Attributes) cachedObject.b;
            }
            unmanagedObject = (Attributes) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        final Attributes unmanagedSource = attributes;

        final Realm proxyRealm = (Realm) ((RealmObjectProxy) attributes).Gb().realm;
        // Each source getter feeds the setter for its column: a to b for id, h to e name, i1 to V0
        // namespace, u to z key, f to g type, Oc to ob source.
        unmanagedObject.b(unmanagedSource.a());
        unmanagedObject.e(unmanagedSource.h());
        unmanagedObject.V0(unmanagedSource.i1());
        unmanagedObject.z(unmanagedSource.u());
        unmanagedObject.g(unmanagedSource.f());
        unmanagedObject.ob(unmanagedSource.Oc());

        return unmanagedObject;
    }

    @Override
    public ProxyState<?> Gb() {
        return o;
    }

    @Override
    public String Oc() {
        // Returns the source column (n.j). Realm checkIfValid() is called before every row read.
        o.realm.checkIfValid();
        return o.row.getString(n.j);
    }

    @Override
    public void V0(String value) {
        final ProxyState<Attributes> proxyState = this.o;
        // When b is set, writes go through the table by object key, and they are dropped without
        // error while e is false. Otherwise the realm is checked with checkIfValid() and the row is written
        // directly. A null value clears the column through setNull. V0 writes namespace (n.g).
        if (proxyState.underConstruction) {
            // De sets the context's acceptDefaultValue to false and y7 copies it, so a proxy built
            // by De returns here without writing.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (value == null) {
                proxyState.row.getTable().I(this.n.g, proxyState.row.getObjectKey(), true);
            } else {
                proxyState.row.getTable().J(this.n.g, proxyState.row.getObjectKey(), value, true);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                this.o.row.setNull(n.g);
            } else {
                this.o.row.setString(n.g, value);
            }
        }
    }

    /**
     * Reads id, column e; toString prints a null result as "null".
     */
    @Override
    public String a() {
        o.realm.checkIfValid();
        return o.row.getString(n.e);
    }

    @Override
    public void b(String value) {
        final ProxyState<Attributes> proxyState = this.o;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (value == null) {
                proxyState.row.getTable().I(this.n.e, proxyState.row.getObjectKey(), true);
            } else {
                proxyState.row.getTable().J(this.n.e, proxyState.row.getObjectKey(), value, true);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                this.o.row.setNull(n.e);
            } else {
                this.o.row.setString(n.e, value);
            }
        }
    }

    /**
     * Writes name, column f, with the same two paths as b; h reads it back.
     */
    @Override
    public void e(String value) {
        final ProxyState<Attributes> proxyState = this.o;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (value == null) {
                proxyState.row.getTable().I(this.n.f, proxyState.row.getObjectKey(), true);
            } else {
                proxyState.row.getTable().J(this.n.f, proxyState.row.getObjectKey(), value, true);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                this.o.row.setNull(n.f);
            } else {
                this.o.row.setString(n.f, value);
            }
        }
    }

    /**
     * Equal only when the other object is exactly a d3_2, so a subclass never matches, and both
     * agree on the j.c path string, frozen state, realm version, table name and object key.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || obj.getClass() != d3_2.class) return false;
        d3_2 object = (d3_2) obj;
        final java.lang.String path = this.o.realm.j.c;
        final java.lang.String otherPath = object.o.realm.j.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (o.realm.isFrozen() != object.o.realm.isFrozen()) return false;
        // Since versions are compared, one row seen through realms at different versions is not
        // equal.
        if (!o.realm.l.getVersionID().equals(object.o.realm.l.getVersionID())) return false;
        final java.lang.String tableName = this.o.row.getTable().r();
        final java.lang.String otherTableName = object.o.row.getTable().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (this.o.row.getObjectKey() != object.o.row.getObjectKey()) return false;
        return true;
    }

    /**
     * Reads type, column i; g writes it.
     */
    @Override
    public String f() {
        o.realm.checkIfValid();
        return o.row.getString(n.i);
    }

    /**
     * Writes type, column i, with the same two paths as b.
     */
    @Override
    public void g(String value) {
        final ProxyState<Attributes> proxyState = this.o;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (value == null) {
                proxyState.row.getTable().I(this.n.i, proxyState.row.getObjectKey(), true);
            } else {
                proxyState.row.getTable().J(this.n.i, proxyState.row.getObjectKey(), value, true);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                this.o.row.setNull(n.i);
            } else {
                this.o.row.setString(n.i, value);
            }
        }
    }

    /**
     * Reads name, column f; e writes it.
     */
    @Override
    public String h() {
        o.realm.checkIfValid();
        return o.row.getString(n.f);
    }

    /**
     * Hashes the path, table name and object key that equals also compares, so equal proxies
     * always hash alike; frozen state and version are left out, so unequal proxies of one row can
     * share a hash.
     */
    @Override
    public int hashCode() {
        final java.lang.String path = this.o.realm.j.c;
        final java.lang.String tableName = this.o.row.getTable().r();
        final long objectKey = this.o.row.getObjectKey();
        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int: objectKey 5 gives 5, while 4294967297 (2^32 + 1) XOR 1
        // is 4294967296, which the cast turns into 0.
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    /**
     * Reads namespace, column g; V0 writes it.
     */
    @Override
    public String i1() {
        o.realm.checkIfValid();
        return o.row.getString(n.g);
    }

    /**
     * Writes source, column j, with the same two paths as b.
     */
    @Override
    public void ob(String value) {
        final ProxyState<Attributes> proxyState = this.o;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (value == null) {
                proxyState.row.getTable().I(this.n.j, proxyState.row.getObjectKey(), true);
            } else {
                proxyState.row.getTable().J(this.n.j, proxyState.row.getObjectKey(), value, true);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                this.o.row.setNull(n.j);
            } else {
                this.o.row.setString(n.j, value);
            }
        }
    }

    /**
     * Each getter runs twice per column, once for the null test and once to append, so every
     * column is read and the realm checked twice.
     */
    @Override
    public String toString() {
        // An object that RealmObject.isValid rejects prints "Invalid object" and no column is read. Otherwise
        // the output looks like DetailTabObject = proxy[{id:x},{name:null},...], with a null
        // column printed as "null".
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        final StringBuilder builder = new StringBuilder();
        builder.append("DetailTabObject = proxy[");
        builder.append("{id:");
        builder.append((a() != null) ? a() : "null");
        builder.append("}");
        builder.append(",");
        builder.append("{name:");
        builder.append((h() != null) ? h() : "null");
        builder.append("}");
        builder.append(",");
        builder.append("{namespace:");
        builder.append((i1() != null) ? i1() : "null");
        builder.append("}");
        builder.append(",");
        builder.append("{key:");
        builder.append((u() != null) ? u() : "null");
        builder.append("}");
        builder.append(",");
        builder.append("{type:");
        builder.append((f() != null) ? f() : "null");
        builder.append("}");
        builder.append(",");
        builder.append("{source:");
        builder.append((Oc() != null) ? Oc() : "null");
        builder.append("}");
        builder.append("]");
        return builder.toString();
    }

    /**
     * Reads key, column h; z writes it.
     */
    @Override
    public String u() {
        o.realm.checkIfValid();
        return o.row.getString(n.h);
    }

    /**
     * Writes key, column h, with the same two paths as b.
     */
    @Override
    public void z(String value) {
        final ProxyState<Attributes> proxyState = this.o;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (value == null) {
                proxyState.row.getTable().I(this.n.h, proxyState.row.getObjectKey(), true);
            } else {
                proxyState.row.getTable().J(this.n.h, proxyState.row.getObjectKey(), value, true);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                this.o.row.setNull(n.h);
            } else {
                this.o.row.setString(n.h, value);
            }
        }
    }

}
