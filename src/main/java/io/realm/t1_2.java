/*
 * Backs a Token with a row of the ApplicationMessage table. Each getter checks that the Realm is
 * still valid and then reads a column from proxyState.row, using the column keys that
 * ApplicationMessageColumnInfo resolves from the schema. A proxy takes its Realm, row and column
 * info from the thread-local BaseRealm.objectContext. copyOrUpdate fills that context just before
 * constructing a proxy and clears it afterwards, so construction must happen between those two
 * steps. copyOrUpdate writes a Token that is not already live in this Realm into the table,
 * reusing the row with the same id when update is set. createDetachedCopy copies a managed Token
 * back into a plain one.
 */
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;
import app.model.Token;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Proxy class for {@link Token}.
 */
@SuppressWarnings("all")
public class t1_2 extends Token
    implements RealmObjectProxy {
  /**
   * Column keys for this proxy's table. realm$injectObjectContext sets them once from the
   * context's column info, and every getter and setter indexes the row with them.
   */
  public ApplicationMessageColumnInfo columnInfo;
  /**
   * Holds the Realm, the row, the construction flag and the default-value settings. It stays null
   * until realm$injectObjectContext runs, which is why that method treats null as "not yet
   * injected".
   */
  public ProxyState<Token> proxyState;

  public t1_2() {
    // Ends the construction phase. Before this the setters either ignore values or write through
    // the table; after it they check validity and write to the row.
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Only the first call takes effect, so a later call cannot swap the row or Realm of an
    // existing proxy.
    if (this.proxyState != null) {
      return;
    }
    // This thread-local context only holds this object's row while copyOrUpdate has filled it,
    // which is between setting its fields and calling clear().
    final BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
    this.columnInfo = (ApplicationMessageColumnInfo) realmObjectContext.columnInfo;
    this.proxyState = new ProxyState<>(this);
    proxyState.realm = realmObjectContext.realm;
    proxyState.row = realmObjectContext.row;
    proxyState.acceptDefaultValue = realmObjectContext.acceptDefaultValue;
    proxyState.excludeFields = realmObjectContext.excludeFields;
  }

  @Override
  @SuppressWarnings("cast")
  public String C() {
    // Every read first calls checkIfValid on the owning Realm and then reads by the column key
    // held in columnInfo.
    proxyState.realm.checkIfValid();
    return (String) proxyState.row.getString(columnInfo.messageIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean d3() {
    proxyState.realm.checkIfValid();
    // The schema declares isRead as required, so this read is a primitive with no null case.
    return (boolean) proxyState.row.getBoolean(columnInfo.isReadIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public String Y5() {
    proxyState.realm.checkIfValid();
    return (String) proxyState.row.getString(columnInfo.countIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public String f() {
    proxyState.realm.checkIfValid();
    return (String) proxyState.row.getString(columnInfo.typeIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public String a() {
    proxyState.realm.checkIfValid();
    return (String) proxyState.row.getString(columnInfo.idIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public void b(String value) {
    // Any id passed during construction is dropped, because copyOrUpdate sets id through
    // OsObjectBuilder instead. After construction every call throws, whatever the value.
    if (proxyState.underConstruction) {
      // default value of the primary key is always ignored.
      return;
    }

    // Primary key fields are not allowed to changed for managed objects.
    throw RealmExceptions.createException(proxyState.realm, "Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public void F(String value) {
    if (proxyState.underConstruction) {
      // While constructing, the value is kept only if acceptDefaultValue is set. copyOrUpdate sets
      // that flag to false, so setters called during its construction change nothing.
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      // During construction the write goes through the Table by object key with a final true
      // argument, not through the row's own setters.
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.messageIndex, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.messageIndex, row.getObjectKey(), value, true);
      return;
    }

    // After construction the Realm must still be valid, and null clears the message cell instead
    // of storing a string.
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.messageIndex);
      return;
    }
    proxyState.row.setString(columnInfo.messageIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public void Z1(String value) {
    // Follows the same rules as F, for the count column: ignored during construction without
    // acceptDefaultValue, written through the table during construction otherwise, and through the
    // row once built.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.countIndex, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.countIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.countIndex);
      return;
    }
    proxyState.row.setString(columnInfo.countIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public void g(String value) {
    // Writes the type column with the same construction and null rules as F.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.typeIndex, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.typeIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.typeIndex);
      return;
    }
    proxyState.row.setString(columnInfo.typeIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public void D9(boolean value) {
    // A boolean has no null case, so both the construction path and the live path write the value
    // straight to isRead.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().setBoolean(columnInfo.isReadIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.realm.checkIfValid();
    proxyState.row.setBoolean(columnInfo.isReadIndex, value);
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @SuppressWarnings("hiding")
  public static final class ApplicationMessageColumnInfo extends ColumnInfo {
    public long idIndex;

    public long countIndex;

    public long messageIndex;

    public long typeIndex;

    public long isReadIndex;

    public ApplicationMessageColumnInfo(OsSchemaInfo schemaInfo) {
      // Five is the number of columns registered below.
      super(5, true);
      final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ApplicationMessage");
      // Each key is looked up by property name in the ApplicationMessage object schema, so these
      // values come from the live schema and not from the order of declaration.
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.countIndex = addColumnDetails("count", "count", objectSchemaInfo);
      this.messageIndex = addColumnDetails("message", "message", objectSchemaInfo);
      this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
      this.isReadIndex = addColumnDetails("isRead", "isRead", objectSchemaInfo);
    }

    @Override
    public final void copy(ColumnInfo src, ColumnInfo dst) {
      // Both arguments must be ApplicationMessageColumnInfo instances or the casts throw
      // ClassCastException. Only the five keys are copied, from src to dst.
      final ApplicationMessageColumnInfo src_ = (ApplicationMessageColumnInfo) src;
      final ApplicationMessageColumnInfo dst_ = (ApplicationMessageColumnInfo) dst;
      dst_.idIndex = src_.idIndex;
      dst_.countIndex = src_.countIndex;
      dst_.messageIndex = src_.messageIndex;
      dst_.typeIndex = src_.typeIndex;
      dst_.isReadIndex = src_.isReadIndex;
    }
  }

  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    long[] persistedProperties = new long[5];
    long[] computedProperties = new long[0];
    RealmFieldType type = RealmFieldType.STRING;
    // The fourth argument is true only for id. That marks the primary key, which b() refuses to
    // change and copyOrUpdate searches by.
    persistedProperties[0] = Property.nativeCreatePersistedProperty("id", "", Property.convertFromRealmFieldType(type, false), true, false);
    persistedProperties[1] = Property.nativeCreatePersistedProperty("count", "", Property.convertFromRealmFieldType(type, false), false, false);
    persistedProperties[2] = Property.nativeCreatePersistedProperty("message", "", Property.convertFromRealmFieldType(type, false), false, false);
    persistedProperties[3] = Property.nativeCreatePersistedProperty("type", "", Property.convertFromRealmFieldType(type, false), false, false);
    // isRead is the only property converted with true as the required flag. The four string
    // columns are nullable, which matches the setters' null handling.
    persistedProperties[4] = Property.nativeCreatePersistedProperty("isRead", "", Property.convertFromRealmFieldType(RealmFieldType.BOOLEAN, true), false, false);
    OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "ApplicationMessage", false, null);
    OsObjectSchemaInfo.a(info.a, persistedProperties, computedProperties);
    return info;
  }

  public static Token copyOrUpdate(Realm realm, ApplicationMessageColumnInfo columnInfo,
      Token object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Frozen objects and unmanaged Tokens skip this block. A live proxy on another thread throws,
    // and one already in a Realm with the same canonical path is returned unchanged.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().realm != null) {
        final BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
          return object;
        }
      }
    }
    ThreadLocal objectContext = BaseRealm.objectContext;
    BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) objectContext.get();
    // A source already copied in this call tree returns the proxy recorded for it, so repeated
    // references end up as one row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (Token) cachedRealmObject;
    }

    Token realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      // Look up an existing row by primary key
      Table table = realm.schema.getTable(Token.class);
      long pkColumnKey = columnInfo.idIndex;
      String value = object.a();
      long objKey;
      // A null id is looked up with findFirstNull, since the id column accepts null.
      if (value == null) {
        objKey = table.findFirstNull(pkColumnKey);
      } else {
        objKey = table.findFirstString(pkColumnKey, value);
      }
      // -1 means no row has that id. The method then falls through to inserting a new row, as if
      // update were false.
      if (objKey == -1L) {
        canUpdate = false;
      } else {
        try {
          UncheckedRow row = table.getUncheckedRow(objKey);
          List<String> excludeFields = Collections.emptyList();
          // The context must be filled before the constructor runs so the new proxy binds to the
          // found row. acceptDefaultValue false keeps constructor-time setters from writing.
          realmObjectContext.realm = realm;
          realmObjectContext.row = row;
          realmObjectContext.columnInfo = columnInfo;
          realmObjectContext.acceptDefaultValue = false;
          realmObjectContext.excludeFields = excludeFields;
          realmObject = new t1_2();
          ((Map) cache).put(object, realmObject);
        } finally {
          // Cleared in finally, so a failure while building the proxy does not leave this row in
          // the thread-local context for the next proxy.
          realmObjectContext.clear();
        }
      }
    }

    if (canUpdate) {
      Table table = realm.schema.getTable(Token.class);
      // Update path: every column, including the unchanged id, is taken from the source's getters
      // and handed to a0(). The proxy returned is the one cached above.
      OsObjectBuilder builder = new OsObjectBuilder(table, flags);
      builder.addString(columnInfo.idIndex, object.a());
      builder.addString(columnInfo.countIndex, object.Y5());
      builder.addString(columnInfo.messageIndex, object.C());
      builder.addString(columnInfo.typeIndex, object.f());
      builder.addBoolean(columnInfo.isReadIndex, object.d3());
      builder.a0();
    } else {
      // Insert path: the row returned by builder.W() is the one the new proxy binds to. The proxy
      // uses the column info the schema holds for Token, not the columnInfo argument.
      RealmObjectProxy cachedObject = cache.get(object);
      if (cachedObject != null) {
        realmObject = (Token) cachedObject;
      } else {
        Table table = realm.schema.getTable(Token.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.idIndex, object.a());
        builder.addString(columnInfo.countIndex, object.Y5());
        builder.addString(columnInfo.messageIndex, object.C());
        builder.addString(columnInfo.typeIndex, object.f());
        builder.addBoolean(columnInfo.isReadIndex, object.d3());
        UncheckedRow row = builder.W();
        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContext.get();
        RealmSchema schema = realm.schema;
        schema.a();
        ColumnInfo superInfo = schema.g.a(Token.class);
        List<String> excludeFields = Collections.emptyList();
        newObjectContext.realm = realm;
        newObjectContext.row = row;
        newObjectContext.columnInfo = superInfo;
        newObjectContext.acceptDefaultValue = false;
        newObjectContext.excludeFields = excludeFields;
        realmObject = new t1_2();
        // The context is cleared once the proxy exists, and the proxy is then cached against the
        // source.
        newObjectContext.clear();
        ((Map) cache).put(object, realmObject);
      }
    }
    return realmObject;
  }

  @SuppressWarnings("cast")
  public static Token createDetachedCopy(Token realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Returns null past maxDepth or for a null source. For example, currentDepth 3 with maxDepth 2
    // copies nothing.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    Token unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new Token();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // A cached copy made at the same or a shallower depth is reused as is, while one first
      // reached deeper is refilled and its minDepth lowered. For example, an object first seen at
      // depth 2 and now reached at depth 1 is refilled, and its minDepth becomes 1.
      if (currentDepth >= cachedObject.minDepth) {
        return (Token) cachedObject.object;
      }
      unmanagedObject = (Token) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;
    // These setters run on a plain Token, not on this proxy, so the proxy's
    // primary-key rule does not apply.
    unmanagedObject.b(realmObject.a());
    unmanagedObject.Z1(realmObject.Y5());
    unmanagedObject.F(realmObject.C());
    unmanagedObject.g(realmObject.f());
    unmanagedObject.D9(realmObject.d3());
    return unmanagedObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // A proxy that fails RealmObject.isValid prints a fixed string without touching its columns.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Each property appears as {name:value}. For example, id a1, count null, message hi, type t
    // and isRead false give ApplicationMessage =
    // proxy[{id:a1},{count:null},{message:hi},{type:t},{isRead:false}].
    StringBuilder stringBuilder = new StringBuilder("ApplicationMessage = proxy[");
    stringBuilder.append("{id:");
    // Each getter is called twice, once for the null test and once to append, and null is written
    // as the text null.
    stringBuilder.append(a() != null ? a() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{count:");
    stringBuilder.append(Y5() != null ? Y5() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{message:");
    stringBuilder.append(C() != null ? C() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(f() != null ? f() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isRead:");
    stringBuilder.append(d3());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }
}
