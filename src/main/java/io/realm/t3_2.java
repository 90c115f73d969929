/*
 * Backs an ItemList with a row of the ForceUpdate table, which holds two string columns and a
 * versions list of ItemCategory links. Each instance takes its Realm, row and column keys from the
 * thread-local BaseRealm.objectContext. copyOrUpdate fills that context just before construction
 * and clears it after. copyOrUpdate inserts the strings first and caches the new proxy, and only
 * then copies the list items, passing the same cache along with them. createDetachedCopy works the
 * other way, building plain ItemList objects up to a depth limit. equals and hashCode both rest on
 * the Realm path, the table name and the object key.
 */
package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;
import app.model.ItemList;
import app.model.ItemCategory;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Proxy class for {@link ItemList}.
 */
@SuppressWarnings("all")
public class t3_2 extends ItemList
    implements RealmObjectProxy {
  public ForceUpdateColumnInfo columnInfo;
  public ProxyState<ItemList> proxyState;
  /**
   * Built lazily by j0 and reused afterwards, so every j0 call on this proxy returns the same
   * RealmList.
   */
  public RealmList<ItemCategory> versionsList;

  public t3_2() {
    // Ends construction. While proxyState.underConstruction is set, the setters below follow their
    // construction-time rules.
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // The first call wins, and later calls leave the existing state in place.
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
    this.columnInfo = (ForceUpdateColumnInfo) realmObjectContext.columnInfo;
    this.proxyState = new ProxyState<>(this);
    proxyState.realm = realmObjectContext.realm;
    proxyState.row = realmObjectContext.row;
    proxyState.acceptDefaultValue = realmObjectContext.acceptDefaultValue;
    proxyState.excludeFields = realmObjectContext.excludeFields;
  }

  @Override
  @SuppressWarnings("cast")
  public String C() {
    proxyState.realm.checkIfValid();
    return (String) proxyState.row.getString(columnInfo.messageIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public String Vd() {
    // Reads marketUrl after the validity check, in the same way that C() reads message.
    proxyState.realm.checkIfValid();
    return (String) proxyState.row.getString(columnInfo.marketUrlIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public void F(String value) {
    // During construction a message is stored only when acceptDefaultValue is set, and it goes
    // through the Table by object key. After construction, null clears the cell.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.messageIndex, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.messageIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.messageIndex);
      return;
    }
    proxyState.row.setString(columnInfo.messageIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public void xb(String value) {
    // marketUrl follows the same rules as message does in F.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.marketUrlIndex, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.marketUrlIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.marketUrlIndex);
      return;
    }
    proxyState.row.setString(columnInfo.marketUrlIndex, value);
  }

  @Override
  public RealmList<ItemCategory> j0() {
    proxyState.realm.checkIfValid();
    // The first call wraps the row's model list for versionsIndex in a RealmList and stores it in
    // versionsList. Later calls return that stored wrapper after the validity check.
    RealmList<ItemCategory> versionsList = this.versionsList;
    if (versionsList != null) {
      return versionsList;
    }
    OsList osList = proxyState.row.getModelList(columnInfo.versionsIndex);
    return this.versionsList = new RealmList<>(ItemCategory.class, osList, proxyState.realm);
  }

  @Override
  @SuppressWarnings("cast")
  public void f1(RealmList<ItemCategory> items) {
    // Unlike the string setters, the construction branch does not return after its checks. It may
    // replace items and then falls through to write the list as a live call would.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      // A versions entry in excludeFields skips the whole list write during construction.
      if (proxyState.excludeFields.contains("versions")) {
        return;
      }
      // Unmanaged elements are copied into the Realm first
      if (items != null && !items.isManaged()) {
        // copyToRealm is called on the proxy's own Realm, so each unmanaged element becomes a
        // managed ItemCategory before it is linked.
        Realm realm = (Realm) proxyState.realm;
        RealmList<ItemCategory> managedItemList = new RealmList<ItemCategory>();
        for (ItemCategory item : items) {
          // Null entries and existing proxies are kept as given. Only plain ItemCategory objects go
          // through realm.W.
          if (item == null || item instanceof RealmObjectProxy) {
            managedItemList.add(item);
          } else {
            managedItemList.add(realm.copyToRealm(item));
          }
        }
        items = managedItemList;
      }
    }

    proxyState.realm.checkIfValid();
    OsList luiList = proxyState.row.getModelList(columnInfo.versionsIndex);
    // When items.size() equals luiList.W(), elements are placed index by index. Otherwise
    // luiList.I() runs first and the items are then added one by one.
    if (items != null && items.size() == luiList.W()) {
      // For lists of equal lengths, each element is set directly
      int objects = items.size();
      // The loop has no increment of its own; i moves only by the value n1_2.a returns.
      for (int i = 0; i < objects; ) {
        ItemCategory linkedObject = items.get(i);
        // Each element must pass checkValidObject and is then cast to RealmObjectProxy to reach
        // its row.
        proxyState.checkValidObject(linkedObject);
        i = n1_2.a(((RealmObjectProxy) linkedObject).realmGet$proxyState().row, luiList, i, i, 1);
      }
    } else {
      luiList.I();
      // A null items always takes this branch, because the size test needs a non-null list. The
      // method returns right after luiList.I() without adding anything.
      if (items == null) {
        return;
      }
      int objects = items.size();
      // As above, i advances only through the return value of RealmListHelper.addKeyAndSum.
      for (int i = 0; i < objects; ) {
        ItemCategory linkedObject = items.get(i);
        proxyState.checkValidObject(linkedObject);
        i = RealmListHelper.addKeyAndSum(((RealmObjectProxy) linkedObject).realmGet$proxyState().row, luiList, i, 1);
      }
    }
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @SuppressWarnings("hiding")
  public static final class ForceUpdateColumnInfo extends ColumnInfo {
    public long versionsIndex;

    public long marketUrlIndex;

    public long messageIndex;

    public ForceUpdateColumnInfo(OsSchemaInfo schemaInfo) {
      super(3, true);
      final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ForceUpdate");
      this.versionsIndex = addColumnDetails("versions", "versions", objectSchemaInfo);
      this.marketUrlIndex = addColumnDetails("marketUrl", "marketUrl", objectSchemaInfo);
      this.messageIndex = addColumnDetails("message", "message", objectSchemaInfo);
    }

    @Override
    public final void copy(ColumnInfo src, ColumnInfo dst) {
      final ForceUpdateColumnInfo src_ = (ForceUpdateColumnInfo) src;
      final ForceUpdateColumnInfo dst_ = (ForceUpdateColumnInfo) dst;
      dst_.versionsIndex = src_.versionsIndex;
      dst_.marketUrlIndex = src_.marketUrlIndex;
      dst_.messageIndex = src_.messageIndex;
    }
  }

  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // There are three persisted properties and no computed ones. Only versions is a link property;
    // the other two are nullable strings.
    long[] persistedProperties = new long[3];
    long[] computedProperties = new long[0];
    // versions is a list property linked by the class name ItemCategory. That name must match the
    // ItemCategory schema.
    persistedProperties[0] = Property.nativeCreatePersistedLinkProperty("versions", "", Property.convertFromRealmFieldType(RealmFieldType.LIST, false), "RealmString");
    RealmFieldType type = RealmFieldType.STRING;
    persistedProperties[1] = Property.nativeCreatePersistedProperty("marketUrl", "", Property.convertFromRealmFieldType(type, false), false, false);
    persistedProperties[2] = Property.nativeCreatePersistedProperty("message", "", Property.convertFromRealmFieldType(type, false), false, false);
    OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "ForceUpdate", false, null);
    OsObjectSchemaInfo.a(info.a, persistedProperties, computedProperties);
    return info;
  }

  /**
   * ItemList has no primary key, so there is no lookup. A new row is made unless the source is
   * stored already or cached, and update is only passed on to the list items.
   */
  public static ItemList copyOrUpdate(Realm realm, ForceUpdateColumnInfo columnInfo,
      ItemList object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // A live proxy on another thread throws, and one already in a Realm with the same canonical
    // path is returned unchanged. Frozen or unmanaged sources fall through to copying.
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
    // A source already copied during this call returns its cached proxy, so shared references
    // resolve to one row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ItemList) cachedRealmObject;
    }

    ItemList realmObject;
    RealmObjectProxy cachedObject = cache.get(object);
    if (cachedObject != null) {
      realmObject = (ItemList) cachedObject;
    } else {
      Table table = realm.schema.getTable(ItemList.class);
      OsObjectBuilder builder = new OsObjectBuilder(table, flags);

      // Add all non-"object reference" fields
      builder.addString(columnInfo.marketUrlIndex, object.Vd());
      builder.addString(columnInfo.messageIndex, object.C());

      // Create the underlying object and cache it before setting any object/objectlist references
      // This will allow us to break any circular dependencies by using the object cache.
      UncheckedRow row = builder.W();
      // The same thread-local context is filled for the constructor. It uses column info taken
      // from the schema for ItemList, and sets acceptDefaultValue to false so construction-time
      // setters write nothing.
      BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContext.get();
      RealmSchema schema = realm.schema;
      schema.a();
      ColumnInfo superInfo = schema.g.a(ItemList.class);
      List<String> _excludeFields = Collections.emptyList();
      newObjectContext.realm = realm;
      newObjectContext.row = row;
      newObjectContext.columnInfo = superInfo;
      newObjectContext.acceptDefaultValue = false;
      newObjectContext.excludeFields = _excludeFields;
      t3_2 proxyObject = new t3_2();
      realmObject = proxyObject;
      // The context is cleared and the proxy cached before the list is touched, so the cache
      // passed down with the items already maps this source to its proxy.
      newObjectContext.clear();
      ((Map) cache).put(object, realmObject);

      // Finally add all fields that reference other Realm Objects, either directly or through a list
      RealmList<ItemCategory> versionsList = object.j0();
      // A null source list leaves the new row's list as created. Otherwise the managed list is
      // cleared and refilled in source order.
      if (versionsList != null) {
        RealmList<ItemCategory> versionsRealmList = proxyObject.j0();
        versionsRealmList.clear();
        for (int i = 0; i < versionsList.size(); i++) {
          ItemCategory versionsItem = versionsList.get(i);
          // An item already in the cache is linked through its cached proxy. Other items go
          // through s5_2.De with the same update flag, cache and flags.
          ItemCategory cacheitem = (ItemCategory) cache.get(versionsItem);
          if (cacheitem != null) {
            versionsRealmList.add(cacheitem);
          } else {
            RealmSchema schema1 = realm.schema;
            schema1.a();
            versionsRealmList.add(s5_2.De(realm, (s5_2.a_2) schema1.g.a(ItemCategory.class), versionsItem, update, cache, flags));
          }
        }
      }
    }
    return realmObject;
  }

  public static ItemList createDetachedCopy(ItemList realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // A null source, or a depth beyond maxDepth, yields null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    ItemList unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new ItemList();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse rule: a copy made at the same or a shallower depth is returned unchanged. A copy
      // first made deeper is refilled from this depth, and its minDepth is lowered.
      if (currentDepth >= cachedObject.minDepth) {
        return (ItemList) cachedObject.object;
      }
      unmanagedObject = (ItemList) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;
    // At exactly maxDepth the list is set to null rather than walked. For example, with maxDepth 1
    // a copy started at depth 0 walks its list and passes depth 1 to s5_2.Ee for each item, while
    // one started at depth 1 gets a null list.
    if (currentDepth == maxDepth) {
      unmanagedObject.f1(null);
    } else {
      RealmList<ItemCategory> managedversionsList = realmObject.j0();
      RealmList<ItemCategory> unmanagedversionsList = new RealmList<ItemCategory>();
      // f1 here is the plain ItemList method, not this proxy's, so none of the proxy's
      // construction or copy rules apply.
      unmanagedObject.f1(unmanagedversionsList);
      int nextDepth = currentDepth + 1;
      int size = managedversionsList.size();
      for (int i = 0; i < size; i++) {
        ItemCategory item = s5_2.Ee(managedversionsList.get(i), nextDepth, maxDepth, cache);
        unmanagedversionsList.add(item);
      }
    }
    unmanagedObject.xb(realmObject.Vd());
    unmanagedObject.F(realmObject.C());
    return unmanagedObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // A proxy that fails RealmObject.isValid prints a fixed string without reading any column.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("ForceUpdate = proxy[");
    // versions is shown only by the size that j0() reports. For example, two links give
    // {versions:RealmList<RealmString>[2]}.
    stringBuilder.append("{versions:");
    stringBuilder.append("RealmList<RealmString>[");
    // The list is shown by size only, as RealmList<ItemCategory>[3].
    stringBuilder.append(j0().size());
    stringBuilder.append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{marketUrl:");
    stringBuilder.append(Vd() != null ? Vd() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{message:");
    stringBuilder.append(C() != null ? C() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Combines the Realm path, the table name and the object key.
   */
  @Override
  public int hashCode() {
    // Every value hashed here is also compared in equals, so equal proxies hash alike.
    String realmName = proxyState.realm.configuration.canonicalPath;
    String tableName = proxyState.row.getTable().r();
    long objectKey = proxyState.row.getObjectKey();
    // Starts at 17 and folds in each part after multiplying by 31. A null path or table name
    // contributes 0.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The 64-bit key is folded into an int by an xor of its halves. Key 5 gives 5, while key
    // 4294967297 (2^32 + 1) gives 4294967296, which casts to 0.
    result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class match, so a plain ItemList never equals a proxy.
    if (o == null || t3_2.class != o.getClass()) return false;

    t3_2 aForceUpdateColumnInfo = (t3_2)o;

    // Paths compare by reference first and then by equals, so two null paths also match.
    BaseRealm otherRealm = aForceUpdateColumnInfo.proxyState.realm;
    String path = otherRealm.configuration.canonicalPath;
    String otherPath = proxyState.realm.configuration.canonicalPath;
    if (path != otherPath) {
      if (path == null || !path.equals(otherPath)) return false;
    }

    // Frozen state and the shared Realm version must both match, so the same row read at two
    // different versions is not equal.
    if (otherRealm.isFrozen() != proxyState.realm.isFrozen()) return false;
    if (!otherRealm.sharedRealm.getVersionID().equals(proxyState.realm.sharedRealm.getVersionID())) return false;

    // Table names are compared with the same null-tolerant test as paths, and the object keys are
    // compared last.
    String tableName = aForceUpdateColumnInfo.proxyState.row.getTable().r();
    String otherTableName = proxyState.row.getTable().r();
    if (tableName != otherTableName) {
      if (tableName == null || !tableName.equals(otherTableName)) return false;
    }

    if (aForceUpdateColumnInfo.proxyState.row.getObjectKey() != proxyState.row.getObjectKey()) return false;

    return true;
  }
}
