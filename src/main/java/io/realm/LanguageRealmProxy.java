/*
 * Backs a stored Language object typed as OptionGroup. Getters and setters read and write four
 * columns of the row held in proxyState: string id, description and language, and boolean
 * published, at indexes from a LanguageColumnInfo. copyOrUpdate brings an object into a realm. It
 * either reuses the row that already has the object's id or builds a new row, then wraps that row
 * in a new proxy after filling the thread-local object context that realm$injectObjectContext
 * reads. equals matches proxies on realm path, realm version, table and object key, and hashCode
 * uses only the path, table and key. Setters skip the validity check while under construction and
 * drop writes when acceptDefaultValue is false.
 */
package io.realm;

import app.model.OptionGroup;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Proxy for OptionGroup whose accessors work on the stored row through columnInfo.
 */
public class LanguageRealmProxy extends OptionGroup implements RealmObjectProxy {

  /**
   * Describes the Language class; its four columns must stay in step with LanguageColumnInfo,
   * which resolves them by name.
   */
  public static final OsObjectSchemaInfo schemaInfo;
  public ProxyState<OptionGroup> proxyState;
  @Override
  public ProxyState<?> realmGet$proxyState(){
    return proxyState;
  }

  /**
   * Relies on realm$injectObjectContext having set proxyState first, because the field is
   * dereferenced immediately.
   */
  public LanguageRealmProxy(){
    proxyState.setConstructionFinished();
  }

  static{
    long[] an=new long[0];
    long[] columnKeys=new long[4];
    RealmFieldType type=RealmFieldType.STRING;
    // Only id gets true in this trailing flag position, which matches its role as the primary key
    // named in setId; all three string columns share one type value.
    columnKeys[0]=Property.nativeCreatePersistedProperty("id","",Property.a(type,false),true,false);
    columnKeys[1]=Property.nativeCreatePersistedProperty("description","",Property.a(type,false),false,false);
    columnKeys[2]=Property.nativeCreatePersistedProperty("language","",Property.a(type,false),false,false);
    columnKeys[3]=Property.nativeCreatePersistedProperty("published","",Property.a(RealmFieldType.BOOLEAN,true),false,false);
    OsObjectSchemaInfo info=new OsObjectSchemaInfo("","Language",false,null);
    OsObjectSchemaInfo.a(info.a,columnKeys,an);
    schemaInfo=info;
  }

  @Override
  public boolean getPublished(){
    proxyState.realm.checkIfValid();
    return proxyState.row.getBoolean(columnInfo.publishedIndex);
  }

  @Override
  public void setPublished(boolean value){
    // During construction the write goes straight to the table with no validity check. It is
    // skipped entirely when acceptDefaultValue is false, and copyOrUpdate always sets it to false.
    if(proxyState.underConstruction){
      if(!proxyState.acceptDefaultValue)return;
      Row tt=proxyState.row;
      tt.getTable().D(columnInfo.publishedIndex,tt.getObjectKey(),value,true);
      return;
    }
    proxyState.realm.checkIfValid();
    proxyState.row.setBoolean(columnInfo.publishedIndex,value);
  }

  @Override public String getLanguage(){
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.languageIndex);
  }

  /**
   * Null and non-null values take separate table calls during construction, and setNull versus
   * setString afterwards, so a null language is stored as a null cell.
   */
  @Override public void setLanguage(String value){
    if(proxyState.underConstruction){
      if(!proxyState.acceptDefaultValue)return;
      Row tt=proxyState.row;
      if(null==value){
        tt.getTable().I(columnInfo.languageIndex,tt.getObjectKey(),true);
      }else{
        tt.getTable().J(columnInfo.languageIndex,tt.getObjectKey(),value,true);
      }return;
    }
    proxyState.realm.checkIfValid();
    if(null==value){
      proxyState.row.setNull(columnInfo.languageIndex);
      return;
    }
    proxyState.row.setString(columnInfo.languageIndex,value);
  }

  @Override public String getDescription(){
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.descriptionIndex);
  }

  /**
   * Uses the same two-path null handling as setLanguage, applied to the description column.
   */
  @Override public void setDescription(String value){
    if(proxyState.underConstruction){
      if(!proxyState.acceptDefaultValue)return;
      Row tt=proxyState.row;
      if(null==value){
        tt.getTable().I(columnInfo.descriptionIndex,tt.getObjectKey(),true);
      }else{
        tt.getTable().J(columnInfo.descriptionIndex,tt.getObjectKey(),value,true);
      }return;
    }
    proxyState.realm.checkIfValid();
    if(null==value){
      proxyState.row.setNull(columnInfo.descriptionIndex);
      return;
    }
    proxyState.row.setString(columnInfo.descriptionIndex,value);
  }

  @Override public String getId(){
    proxyState.realm.checkIfValid();
    // Reads the primary key column, and copyOrUpdate looks up existing rows by this value.
    return proxyState.row.getString(columnInfo.idIndex);
  }

  @Override
  public void setId(String value){
    // the primary key may only be set while the object is being created
    if(!proxyState.underConstruction)
      throw RealmExceptions.createException(proxyState.realm,"Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  public void realm$injectObjectContext(){
    // An already injected proxy keeps its original context.
    if(null!=this.proxyState)return;
    // Reads whatever the caller placed in the thread-local context. copyOrUpdate fills realm, row,
    // columnInfo, acceptDefaultValue and excludeFields just before calling the constructor.
    BaseRealm.RealmObjectContext realmObjectContext=(BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
    this.columnInfo=(LanguageColumnInfo)realmObjectContext.columnInfo;
    ProxyState proxyState1=new ProxyState(this);
    this.proxyState=proxyState1;
    proxyState1.realm=realmObjectContext.realm;
    proxyState1.row=realmObjectContext.row;
    proxyState1.acceptDefaultValue=realmObjectContext.acceptDefaultValue;
    this.proxyState.excludeFields=realmObjectContext.excludeFields;
    return;
  }

  @Override
  public boolean equals(Object obj){
    if(this==obj)return true;
    // Requires an exact class match, so an unmanaged OptionGroup or any other proxy class never
    // compares equal.
    if(null==obj||LanguageRealmProxy.class!=obj.getClass())return false;
    LanguageRealmProxy languageRealmProxy=(LanguageRealmProxy)obj;
    BaseRealm baseRealm=proxyState.realm;
    BaseRealm baseRealm1=languageRealmProxy.proxyState.realm;
    String string2= baseRealm.configuration.getPath();
    String string3= baseRealm1.configuration.getPath();
    // Compares paths null-safely: two null paths match, while a single null path does not.
    if(null!=string2?!string2.equals(string3):null!=string3)return false;
    // Both the numeric version and the shared realm's version ID must match, so the same row seen
    // from two realm versions compares unequal.
    if(baseRealm.getVersion()!= baseRealm1.getVersion())return false;
    if(!baseRealm.sharedRealm.getVersionID().equals(baseRealm1.sharedRealm.getVersionID()))return false;
    // The tables' r() strings are compared in the same null-safe way before the object keys are
    // checked.
    String string1=proxyState.row.getTable().r();
    String string = languageRealmProxy.proxyState.row.getTable().r();
    if(null!=string1?!string1.equals(string):null!=string)return false;
    return proxyState.row.getObjectKey()==languageRealmProxy.proxyState.row.getObjectKey();
  }

  @Override
  public int hashCode(){
    // Hashes only the path, the table's r() string and the object key. equals requires all three
    // to match, so equal proxies hash alike; the version checks in equals play no part in the
    // hash.
    ProxyState<OptionGroup> proxyState=this.proxyState;
    String string=proxyState.realm.configuration.getPath();
    String string1=proxyState.row.getTable().r();
    long objectKey=this.proxyState.row.getObjectKey();
    // Folds the 64-bit key into an int. For key 2^32+2, XOR with its upper half gives 2^32+3,
    // which narrows to 3.
    int n=(int)(objectKey^objectKey>>>32);
    int n2=0;
    int n3=null!=string?string.hashCode():0;
    n3=527+n3;
    n2=null!=string1?string1.hashCode():0;
    // With a null path, a null table string and key 5: n3 = 527 and n2 = 0, so the result is
    // (527*31+0)*31+5 = 506452.
    return (n3*31+n2)*31+n;
  }

  @Override
  public String toString(){
    // Checked first so that no getter runs on an invalid object. Null strings print as the text
    // null, e.g. Language = proxy[{id:a},{description:null},{language:en},{published:true}].
    if(!RealmObject.isValid(this))return"Invalid object";
    StringBuilder sb=new StringBuilder("Language = proxy[");
    sb.append("{id:");
    sb.append(getId() != null ? getId() : "null");
    sb.append("}");
    sb.append(",");
    sb.append("{description:");
    sb.append(getDescription() != null ? getDescription() : "null");
    sb.append("}");
    sb.append(",");
    sb.append("{language:");
    sb.append(getLanguage() != null ? getLanguage() : "null");
    sb.append("}");
    sb.append(",");
    sb.append("{published:");
    sb.append(getPublished());
    sb.append("}");
    sb.append("]");
    return sb.toString();
  }

  /**
   * Holds four column indexes resolved by name from the Language schema; copy has to list the same
   * fields the constructor fills.
   */
  public static final class LanguageColumnInfo extends ColumnInfo{
    public long descriptionIndex,idIndex,languageIndex,publishedIndex;
    public LanguageColumnInfo(OsSchemaInfo osSchemaInfo){super(4,true);
      OsObjectSchemaInfo osObjectSchemaInfo=osSchemaInfo.a("Language");
      idIndex=addColumnDetails("id","id",osObjectSchemaInfo);
      descriptionIndex=addColumnDetails("description","description",osObjectSchemaInfo);
      languageIndex=addColumnDetails("language","language",osObjectSchemaInfo);
      publishedIndex=addColumnDetails("published","published",osObjectSchemaInfo);}
    @Override
    public final void copy(ColumnInfo columnInfo,ColumnInfo columnInfo2){
      LanguageColumnInfo languageColumnInfo=(LanguageColumnInfo)columnInfo;
      ((LanguageColumnInfo)columnInfo2).idIndex =languageColumnInfo.idIndex;
      ((LanguageColumnInfo)columnInfo2).descriptionIndex =languageColumnInfo.descriptionIndex;
      ((LanguageColumnInfo)columnInfo2).languageIndex =languageColumnInfo.languageIndex;
      ((LanguageColumnInfo)columnInfo2).publishedIndex =languageColumnInfo.publishedIndex;
    }
  }
  /**
   * Assigned only by realm$injectObjectContext; every getter, and every setter except setId, takes
   * its column index from here.
   */
  public LanguageColumnInfo columnInfo;

  // Copies the object into the given realm, or updates the stored row with the same id when update is set.
  public static OptionGroup copyOrUpdate(Realm realm,LanguageColumnInfo languageColumnInfo,OptionGroup language,boolean update,Map<RealmModel,RealmObjectProxy> cache,Set<ImportFlag> flags){
    // A live proxy managed by a realm at the same path is returned unchanged. One from a realm on
    // another thread throws before any lookup. Frozen objects and proxies from another path go on
    // to be copied.
    if(language instanceof RealmObjectProxy&&!RealmObject.isFrozen(language)){
      RealmObjectProxy realmObjectProxy=(RealmObjectProxy)language;
      if(null!=realmObjectProxy.realmGet$proxyState().realm){
        BaseRealm baseRealm=realmObjectProxy.realmGet$proxyState().realm;
        if(baseRealm.threadId!=realm.threadId)throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        if(baseRealm.configuration.getPath().equals(realm.configuration.getPath()))return language;
      }
    }
    ThreadLocal threadLocal=BaseRealm.objectContext;
    BaseRealm.RealmObjectContext realmObjectContext=(BaseRealm.RealmObjectContext)threadLocal.get();
    // The cache maps source objects to the proxies made for them, so an object met twice during
    // one copy yields the same proxy.
    RealmObjectProxy cachedProxy=cache.get(language);
    if(null!=cachedProxy)return (OptionGroup)cachedProxy;
    OptionGroup result=null;
    if(update){
      Table table=realm.q.g(OptionGroup.class);
      long idColumn=languageColumnInfo.idIndex;
      String id=language.getId();
      long rowKey;
      // A null id and a non-null id use separate table lookups. A result of -1 is treated as no
      // match and turns the update into an insert.
      if(null==id){
        rowKey=table.i(idColumn);
      }else{
        rowKey=table.j(idColumn,id);
      }
      if(rowKey==-1L){
        update=false;
      }else{
        // The context is filled just before construction so that realm$injectObjectContext picks
        // up this existing row. It is cleared in finally, so a failed construction leaves no stale
        // context for the next proxy.
        try{
          UncheckedRow row=table.t(rowKey);
          List<String> excludeFields=Collections.emptyList();
          realmObjectContext.realm=realm;
          realmObjectContext.row=row;
          realmObjectContext.columnInfo=languageColumnInfo;
          // With false here, the new proxy's setters ignore writes while it is under construction.
          realmObjectContext.acceptDefaultValue=false;
          realmObjectContext.excludeFields=excludeFields;
          result=new LanguageRealmProxy();
          ((Map)cache).put(language,result);
        } finally {
          realmObjectContext.clear();
        }
      }
    }
    // On the update path, all four current values of the source are written through a builder on
    // the same table; result is still the proxy over the existing row made above.
    if(update){
      Table table=realm.q.g(OptionGroup.class);
      OsObjectBuilder builder=new OsObjectBuilder(table,flags);
      builder.M(languageColumnInfo.idIndex,language.getId());
      builder.M(languageColumnInfo.descriptionIndex,language.getDescription());
      builder.M(languageColumnInfo.languageIndex,language.getLanguage());
      builder.c(languageColumnInfo.publishedIndex,language.getPublished());
      builder.a0();
    }else{
      // Checks the cache a second time before inserting; on a miss, a new row is built from the
      // source's four values.
      RealmObjectProxy cachedProxy1=cache.get(language);
      if(null!=cachedProxy1){
        result=(OptionGroup)cachedProxy1;
      }else{
        Table table=realm.q.g(OptionGroup.class);
        OsObjectBuilder builder=new OsObjectBuilder(table,flags);
        builder.M(languageColumnInfo.idIndex,language.getId());
        builder.M(languageColumnInfo.descriptionIndex,language.getDescription());
        builder.M(languageColumnInfo.languageIndex,language.getLanguage());
        builder.c(languageColumnInfo.publishedIndex,language.getPublished());
        // The row built from these values becomes the row the new proxy wraps.
        UncheckedRow row=builder.W();
        BaseRealm.RealmObjectContext realmObjectContext1=(BaseRealm.RealmObjectContext)threadLocal.get();
        RealmSchema schema=realm.q;
        schema.a();
        // The new proxy's column info is taken from the realm schema for OptionGroup.
        ColumnInfo columnInfo=schema.g.a(OptionGroup.class);
        List<String> excludeFields=Collections.emptyList();
        realmObjectContext1.realm=realm;
        realmObjectContext1.row=row;
        realmObjectContext1.columnInfo=columnInfo;
        realmObjectContext1.acceptDefaultValue=false;
        realmObjectContext1.excludeFields=excludeFields;
        result=new LanguageRealmProxy();
        // Cleared right after construction so that the next proxy built on this thread does not
        // pick up this row.
        realmObjectContext1.clear();
        ((Map)cache).put(language,result);
      }
    }
    // Returns the proxy over the existing row, the cached proxy, or a proxy over the newly built
    // row.
    return result;
  }
}
