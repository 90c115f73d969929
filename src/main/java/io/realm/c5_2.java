/*
 * Maps one customer model onto a row of the "Person" table, which has eight columns: an int id,
 * six strings and one date. a_2 holds the column keys, and y7 copies those keys, the realm, the
 * row and the flags from the thread-local BaseRealm.p context into a ProxyState. The getters, and
 * every setter except the id setter, then read or write that row through those keys. copyOrUpdate
 * fills the same context just before each new c5_2() and caches the result under the source
 * object. equals and hashCode identify a proxy by its realm's j.c, its table and its object key,
 * not by field values.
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
import app.model.Customer;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Realm proxy for the "Person" model class, backed by a managed row.
 */
public class c5_2 extends Customer implements RealmObjectProxy {

    /**
     * Holds the eight column keys of "Person". y7 casts the context's columnInfo to this type, so
     * that value must be an a_2.
     */
    public static final class a_2 extends ColumnInfo {
        public long idColKey;
        public long firstNameColKey;
        public long shopifyCustomerIdColKey;
        public long lastNameColKey;
        public long emailColKey;
        public long phoneColKey;
        public long shopifyAccessTokenColKey;
        public long shopifyAccessTokenExpireDateColKey;

        /**
         * The 8 passed to super equals the number of keys looked up below. Each key comes from a
         * call to a with the column name given twice, plus the object schema info that
         * schemaInfo.a returns for "Person".
         */
        public a_2(OsSchemaInfo schemaInfo) {
            super(8, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Person");
            this.idColKey = a("id", "id", objectSchemaInfo);
            this.firstNameColKey = a("firstName", "firstName", objectSchemaInfo);
            this.shopifyCustomerIdColKey = a("shopifyCustomerId", "shopifyCustomerId", objectSchemaInfo);
            this.lastNameColKey = a("lastName", "lastName", objectSchemaInfo);
            this.emailColKey = a("email", "email", objectSchemaInfo);
            this.phoneColKey = a("phone", "phone", objectSchemaInfo);
            this.shopifyAccessTokenColKey = a("shopifyAccessToken", "shopifyAccessToken", objectSchemaInfo);
            this.shopifyAccessTokenExpireDateColKey = a("shopifyAccessTokenExpireDate", "shopifyAccessTokenExpireDate", objectSchemaInfo);
        }

        /**
         * Copies all eight keys from source to target. Both arguments are cast to a_2, so any
         * other ColumnInfo subclass throws ClassCastException. A new column needs a line here, one
         * in the constructor and one in the static block.
         */
        @Override
        public final void b(ColumnInfo rawSource, ColumnInfo rawTarget) {
            a_2 source = (a_2) rawSource;
            a_2 target = (a_2) rawTarget;
            target.idColKey = source.idColKey;
            target.firstNameColKey = source.firstNameColKey;
            target.shopifyCustomerIdColKey = source.shopifyCustomerIdColKey;
            target.lastNameColKey = source.lastNameColKey;
            target.emailColKey = source.emailColKey;
            target.phoneColKey = source.phoneColKey;
            target.shopifyAccessTokenColKey = source.shopifyAccessTokenColKey;
            target.shopifyAccessTokenExpireDateColKey = source.shopifyAccessTokenExpireDateColKey;
        }
    }

    /**
     * Built once when the class loads, by the static block below, and never reassigned because it
     * is final.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;
    /**
     * Both fields are assigned only in y7, and only while proxyState is still null. Every getter
     * and setter dereferences them, so they must be set before any field access.
     */
    public a_2 columnInfo;
    public ProxyState<Customer> proxyState;

    static {
        // The 8 matches the eight properties added below, and "Person" is the same name a_2 looks
        // up. Only id is INTEGER, and it is the only column given true in the first and last flag
        // positions. The six text columns share the local type, and the expire-date column is
        // DATE.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Person", false, 8, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        RealmFieldType type = RealmFieldType.STRING;
        builder.b("", "firstName", type, false, false, false);
        builder.b("", "shopifyCustomerId", type, false, false, false);
        builder.b("", "lastName", type, false, false, false);
        builder.b("", "email", type, false, false, false);
        builder.b("", "phone", type, false, false, false);
        builder.b("", "shopifyAccessToken", type, false, false, false);
        builder.b("", "shopifyAccessTokenExpireDate", RealmFieldType.DATE, false, false, false);
        expectedObjectSchemaInfo = builder.d();
    }

    /**
     * proxyState is dereferenced at once, so it must already be non-null when this body runs.
     * Among the shown methods, y7 is the only one that assigns it.
     */
    public c5_2() {
        this.proxyState.b();
    }

    /**
     * Returns the managed copy of the object; with update set, an existing row with the same id is overwritten.
     */
    public static Customer copyOrUpdate(Realm realm, a_2 columnInfo, Customer object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only proxies for which isFrozen returns false take this shortcut. A differing i value is
        // rejected first. An object whose realm has the same j.c as this one is then returned
        // unchanged, without copying.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.Gb().realm != null) {
                BaseRealm otherRealm = proxy.Gb().realm;
                if (otherRealm.i != realm.i) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.j.c.equals(realm.j.c)) {
                    return object;
                }
            }
        }
        // This per-thread context object is filled below before each new c5_2(). Its realm, row,
        // columnInfo, acceptDefaultValue and excludeFields fields are the ones y7 copies.
        ThreadLocal objectContexts = BaseRealm.p;
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContexts.get();
        // A source object already in the cache maps to the managed copy made earlier. A second
        // call with the same object and cache therefore returns that copy instead of building
        // another.
        RealmObjectProxy cachedObject = cache.get(object);
        if (cachedObject != null) {
            return (Customer) cachedObject;
        }
        Customer realmObject = null;
        if (update) {
            Table table = realm.q.g(Customer.class);
            // The lookup goes through table.h with the id key and the source id, and -1 marks no
            // match. Example: with update true and id 42 absent, h gives -1, update becomes false
            // and the object takes the insert path below.
            long objectKey = table.h(columnInfo.idColKey, object.realmGet$id());
            if (objectKey == -1L) {
                update = false;
            } else {
                // The context fields are set right before new c5_2(), and the finally block calls
                // objectContext.a() even if construction throws. acceptDefaultValue false with an
                // empty exclude list is the same setting the insert path uses.
                try {
                    UncheckedRow row = table.t(objectKey);
                    List<String> emptyList = Collections.emptyList();
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = emptyList;
                    realmObject = new c5_2();
                    ((Map) cache).put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        // This is reached only when a row with the id exists. All eight source values, id
        // included, go to a new OsObjectBuilder for the table, and a0 is called last. The proxy
        // returned is the one built above for the existing row.
        if (update) {
            Table table = realm.q.g(Customer.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.o(columnInfo.idColKey, object.realmGet$id());
            builder.M(columnInfo.firstNameColKey, object.realmGet$firstName());
            builder.M(columnInfo.shopifyCustomerIdColKey, object.realmGet$shopifyCustomerId());
            builder.M(columnInfo.lastNameColKey, object.realmGet$lastName());
            builder.M(columnInfo.emailColKey, object.realmGet$email());
            builder.M(columnInfo.phoneColKey, object.realmGet$phone());
            builder.M(columnInfo.shopifyAccessTokenColKey, object.realmGet$shopifyAccessToken());
            builder.h(columnInfo.shopifyAccessTokenExpireDateColKey, object.realmGet$shopifyAccessTokenExpireDate());
            builder.a0();
        } else {
            RealmObjectProxy cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                realmObject = (Customer) cachedCopy;
            } else {
                // This passes the same eight values as the update path, but here W() supplies the
                // row the new proxy wraps.
                Table table = realm.q.g(Customer.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.o(columnInfo.idColKey, object.realmGet$id());
                builder.M(columnInfo.firstNameColKey, object.realmGet$firstName());
                builder.M(columnInfo.shopifyCustomerIdColKey, object.realmGet$shopifyCustomerId());
                builder.M(columnInfo.lastNameColKey, object.realmGet$lastName());
                builder.M(columnInfo.emailColKey, object.realmGet$email());
                builder.M(columnInfo.phoneColKey, object.realmGet$phone());
                builder.M(columnInfo.shopifyAccessTokenColKey, object.realmGet$shopifyAccessToken());
                builder.h(columnInfo.shopifyAccessTokenExpireDateColKey, object.realmGet$shopifyAccessTokenExpireDate());
                UncheckedRow row = builder.W();
                BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContexts.get();
                // Unlike the update path, the new proxy's column info is what schema.g.a returns
                // for Customer after schema.a() runs, not the columnInfo argument.
                RealmSchema schema = realm.q;
                schema.a();
                ColumnInfo schemaColumnInfo = schema.g.a(Customer.class);
                List<String> emptyList = Collections.emptyList();
                newObjectContext.realm = realm;
                newObjectContext.row = row;
                newObjectContext.columnInfo = schemaColumnInfo;
                newObjectContext.acceptDefaultValue = false;
                newObjectContext.excludeFields = emptyList;
                realmObject = new c5_2();
                newObjectContext.a();
                ((Map) cache).put(object, realmObject);
            }
        }
        // Each path reaching here has assigned realmObject, either to a cached copy or to a proxy
        // built in one of the branches.
        return realmObject;
    }

    /**
     * Returns the same proxyState the getters use, which is what copyOrUpdate inspects through
     * Gb().realm.
     */
    @Override
    public ProxyState<?> Gb() {
        return this.proxyState;
    }

    @Override
    public int realmGet$id() {
        this.proxyState.realm.checkIfValid();
        // The id is read as a long and narrowed to int, which keeps the low 32 bits. Example: a
        // stored 4294967297 comes back as 1.
        return (int) this.proxyState.row.getLong(this.columnInfo.idColKey);
    }

    @Override
    public Date realmGet$shopifyAccessTokenExpireDate() {
        this.proxyState.realm.checkIfValid();
        // Only this getter checks isNull first, returning null for an empty date cell instead of
        // calling getDate.
        if (this.proxyState.row.isNull(this.columnInfo.shopifyAccessTokenExpireDateColKey)) {
            return null;
        }
        return this.proxyState.row.getDate(this.columnInfo.shopifyAccessTokenExpireDateColKey);
    }

    @Override
    public String realmGet$shopifyAccessToken() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.shopifyAccessTokenColKey);
    }

    @Override
    public String realmGet$email() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.emailColKey);
    }

    @Override
    public String realmGet$shopifyCustomerId() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.shopifyCustomerIdColKey);
    }

    @Override
    public String realmGet$lastName() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.lastNameColKey);
    }

    @Override
    public String realmGet$phone() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.phoneColKey);
    }

    @Override
    public String realmGet$firstName() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.firstNameColKey);
    }

    @Override
    public void realmSet$shopifyAccessToken(String str) {
        // All setters follow one pattern. When b is set, the value is written to the table by
        // object key only if e is also set, and is dropped otherwise. When b is clear, checkIfValid() runs
        // first, as in every getter, and a null argument clears the cell.
        ProxyState<Customer> state = this.proxyState;
        if (state.underConstruction) {
            if (state.acceptDefaultValue) {
                Row row = state.row;
                if (str == null) {
                    row.getTable().I(this.columnInfo.shopifyAccessTokenColKey, row.getObjectKey(), true);
                } else {
                    row.getTable().J(this.columnInfo.shopifyAccessTokenColKey, row.getObjectKey(), str, true);
                }
            }
        } else {
            state.realm.checkIfValid();
            if (str == null) {
                this.proxyState.row.setNull(this.columnInfo.shopifyAccessTokenColKey);
            } else {
                this.proxyState.row.setString(this.columnInfo.shopifyAccessTokenColKey, str);
            }
        }
    }

    @Override
    public void realmSet$shopifyAccessTokenExpireDate(Date date) {
        ProxyState<Customer> state = this.proxyState;
        if (state.underConstruction) {
            if (state.acceptDefaultValue) {
                Row row = state.row;
                if (date == null) {
                    row.getTable().I(this.columnInfo.shopifyAccessTokenExpireDateColKey, row.getObjectKey(), true);
                } else {
                    // Same pattern as the string setters, with E taking the date where they pass a
                    // string to J.
                    row.getTable().E(this.columnInfo.shopifyAccessTokenExpireDateColKey, row.getObjectKey(), date, true);
                }
            }
        } else {
            state.realm.checkIfValid();
            if (date == null) {
                this.proxyState.row.setNull(this.columnInfo.shopifyAccessTokenExpireDateColKey);
            } else {
                this.proxyState.row.setDate(this.columnInfo.shopifyAccessTokenExpireDateColKey, date);
            }
        }
    }

    @Override
    public void realmSet$lastName(String str) {
        ProxyState<Customer> state = this.proxyState;
        if (state.underConstruction) {
            if (state.acceptDefaultValue) {
                Row row = state.row;
                if (str == null) {
                    row.getTable().I(this.columnInfo.lastNameColKey, row.getObjectKey(), true);
                } else {
                    row.getTable().J(this.columnInfo.lastNameColKey, row.getObjectKey(), str, true);
                }
            }
        } else {
            state.realm.checkIfValid();
            if (str == null) {
                this.proxyState.row.setNull(this.columnInfo.lastNameColKey);
            } else {
                this.proxyState.row.setString(this.columnInfo.lastNameColKey, str);
            }
        }
    }

    @Override
    public void realmSet$phone(String str) {
        ProxyState<Customer> state = this.proxyState;
        if (state.underConstruction) {
            if (state.acceptDefaultValue) {
                Row row = state.row;
                if (str == null) {
                    row.getTable().I(this.columnInfo.phoneColKey, row.getObjectKey(), true);
                } else {
                    row.getTable().J(this.columnInfo.phoneColKey, row.getObjectKey(), str, true);
                }
            }
        } else {
            state.realm.checkIfValid();
            if (str == null) {
                this.proxyState.row.setNull(this.columnInfo.phoneColKey);
            } else {
                this.proxyState.row.setString(this.columnInfo.phoneColKey, str);
            }
        }
    }

    @Override
    public void realmSet$id(int id) {
        ProxyState<Customer> state = this.proxyState;
        // The argument is never stored: during construction the call does nothing, and afterwards
        // it throws. In the shown code, only the builder calls in copyOrUpdate write the id
        // column.
        if (!state.underConstruction) {
            throw RealmExceptions.createException(state.realm, "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public void realmSet$shopifyCustomerId(String str) {
        ProxyState<Customer> state = this.proxyState;
        if (state.underConstruction) {
            if (state.acceptDefaultValue) {
                Row row = state.row;
                if (str == null) {
                    row.getTable().I(this.columnInfo.shopifyCustomerIdColKey, row.getObjectKey(), true);
                } else {
                    row.getTable().J(this.columnInfo.shopifyCustomerIdColKey, row.getObjectKey(), str, true);
                }
            }
        } else {
            state.realm.checkIfValid();
            if (str == null) {
                this.proxyState.row.setNull(this.columnInfo.shopifyCustomerIdColKey);
            } else {
                this.proxyState.row.setString(this.columnInfo.shopifyCustomerIdColKey, str);
            }
        }
    }

    @Override
    public void realmSet$email(String str) {
        ProxyState<Customer> state = this.proxyState;
        if (state.underConstruction) {
            if (state.acceptDefaultValue) {
                Row row = state.row;
                if (str == null) {
                    row.getTable().I(this.columnInfo.emailColKey, row.getObjectKey(), true);
                } else {
                    row.getTable().J(this.columnInfo.emailColKey, row.getObjectKey(), str, true);
                }
            }
        } else {
            state.realm.checkIfValid();
            if (str == null) {
                this.proxyState.row.setNull(this.columnInfo.emailColKey);
            } else {
                this.proxyState.row.setString(this.columnInfo.emailColKey, str);
            }
        }
    }

    @Override
    public void realmSet$firstName(String str) {
        ProxyState<Customer> state = this.proxyState;
        if (state.underConstruction) {
            if (state.acceptDefaultValue) {
                Row row = state.row;
                if (str == null) {
                    row.getTable().I(this.columnInfo.firstNameColKey, row.getObjectKey(), true);
                } else {
                    row.getTable().J(this.columnInfo.firstNameColKey, row.getObjectKey(), str, true);
                }
            }
        } else {
            state.realm.checkIfValid();
            if (str == null) {
                this.proxyState.row.setNull(this.columnInfo.firstNameColKey);
            } else {
                this.proxyState.row.setString(this.columnInfo.firstNameColKey, str);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only exact c5_2 instances can be equal. A subclass or a plain Customer holding the same
        // values is not.
        if (o != null) {
            Class otherClass = o.getClass();
            if (c5_2.class == otherClass) {
                c5_2 other = (c5_2) o;
                BaseRealm realm = this.proxyState.realm;
                BaseRealm otherRealm = other.proxyState.realm;
                // The checks run in order: j.c strings (null-safe, so two nulls match), frozen
                // state, l's version ID, the r() value of each row's table, then the object key.
                // Example: a frozen copy and a live proxy of the same row differ at the frozen
                // check.
                String path = realm.j.c;
                String otherPath = otherRealm.j.c;
                if (path != null ? !path.equals(otherPath) : otherPath != null) {
                    return false;
                }
                if (realm.isFrozen() != otherRealm.isFrozen()) {
                    return false;
                }
                if (!realm.l.getVersionID().equals(otherRealm.l.getVersionID())) {
                    return false;
                }
                String tableName = this.proxyState.row.getTable().r();
                String otherTableName = other.proxyState.row.getTable().r();
                if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
                    return false;
                }
                return this.proxyState.row.getObjectKey() == other.proxyState.row.getObjectKey();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        ProxyState<Customer> state = this.proxyState;
        String path = state.realm.j.c;
        String tableName = state.row.getTable().r();
        long objectKey = this.proxyState.row.getObjectKey();
        // Starts from 527, which is 17·31, then folds in j.c, the table's r() and the 64-bit key
        // with its halves XORed. Example: key 5 adds 5, while key 4294967297 gives 1 XOR
        // 4294967297 = 4294967296, which casts to 0. Frozen state and version are left out, so
        // unequal proxies can share a hash, but equal ones always match.
        return ((527 + (path != null ? path.hashCode() : 0)) * 31 + (tableName != null ? tableName.hashCode() : 0)) * 31
                + (int) (objectKey >>> 32 ^ objectKey);
    }

    @Override
    public String toString() {
        // Rows for which isValid is false are not read at all, and the fixed text is returned instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each null field is written as the text "null". A non-null getter runs twice per field,
        // and each run calls checkIfValid.
        StringBuilder builder = android.support.v4.media.g_2.a("Person = proxy[", "{id:");
        builder.append(realmGet$id());
        builder.append("}");
        builder.append(",");
        builder.append("{firstName:");
        String firstName = realmGet$firstName() != null ? realmGet$firstName() : "null";
        androidx.room.a_2.a(builder, firstName, "}", ",", "{shopifyCustomerId:");
        String shopifyCustomerId = realmGet$shopifyCustomerId() != null ? realmGet$shopifyCustomerId() : "null";
        androidx.room.a_2.a(builder, shopifyCustomerId, "}", ",", "{lastName:");
        String lastName = realmGet$lastName() != null ? realmGet$lastName() : "null";
        androidx.room.a_2.a(builder, lastName, "}", ",", "{email:");
        String email = realmGet$email() != null ? realmGet$email() : "null";
        androidx.room.a_2.a(builder, email, "}", ",", "{phone:");
        String phone = realmGet$phone() != null ? realmGet$phone() : "null";
        androidx.room.a_2.a(builder, phone, "}", ",", "{shopifyAccessToken:");
        String shopifyAccessToken = realmGet$shopifyAccessToken() != null ? realmGet$shopifyAccessToken() : "null";
        androidx.room.a_2.a(builder, shopifyAccessToken, "}", ",", "{shopifyAccessTokenExpireDate:");
        // The cast to Object lets the ternary mix a Date and a String, so append(Object) writes
        // the date through its toString.
        return builder.append(realmGet$shopifyAccessTokenExpireDate() != null ? (Object) realmGet$shopifyAccessTokenExpireDate() : "null").append("}").append("]").toString();
    }

    @Override
    public void y7() {
        // Because of the null check, later calls leave the first state untouched. The cast throws
        // ClassCastException if the context holds column info of another type.
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.p.get();
            this.columnInfo = (a_2) objectContext.columnInfo;
            ProxyState<Customer> state = new ProxyState<>(this);
            this.proxyState = state;
            state.realm = objectContext.realm;
            state.row = objectContext.row;
            state.acceptDefaultValue = objectContext.acceptDefaultValue;
            state.excludeFields = objectContext.excludeFields;
        }
    }
}
