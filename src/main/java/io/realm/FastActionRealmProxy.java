/*
 * Backs a stored FastAction object. Its accessors read and write the id column and two link
 * columns of the row held in proxyState, at indexes taken from a FastActionColumnInfo.
 * realm$injectObjectContext must fill proxyState from the thread-local object context before the
 * constructor body runs, because the constructor then marks construction finished. Setters behave
 * one way while proxyState is under construction, where they honor acceptDefaultValue and
 * excludeFields and skip the validity check, and another way afterwards, where they check the
 * realm first. The static block declares the same three columns that FastActionColumnInfo looks up
 * by name, so a column change has to be made in both.
 */
package io.realm;

import app.model.ContactItem;
import app.model.Badge;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;

import java.util.Collections;

public class FastActionRealmProxy extends ContactItem implements RealmObjectProxy {

  /**
   * Built once in the static block and describes the FastAction class with its three persisted
   * properties.
   */
  public static final OsObjectSchemaInfo schemaInfo;
  public ProxyState<ContactItem> proxyState;
  @Override
  public ProxyState<?> realmGet$proxyState(){
    return proxyState;
  }

  /**
   * proxyState must already be non-null here, since it is dereferenced at once; after this call
   * the setters take their post-construction path.
   */
  public FastActionRealmProxy(){
    proxyState.setConstructionFinished();
  }

  static{
    long[] an=new long[0];
    long[] columnKeys=new long[3];
    // Only id is created with true in this trailing flag position, and it is the field that setId
    // treats as the primary key; it is stored as an integer column.
    columnKeys[0]=Property.nativeCreatePersistedProperty("id","",Property.a(RealmFieldType.INTEGER,true),true,false);
    RealmFieldType type=RealmFieldType.OBJECT;
    // Both link columns target the SocialMediaAccount class.
    columnKeys[1]=Property.nativeCreatePersistedLinkProperty("primarySocialAccount","",Property.a(type,false),"SocialMediaAccount");
    columnKeys[2]=Property.nativeCreatePersistedLinkProperty("secondarySocialAccount","",Property.a(type,false),"SocialMediaAccount");
    // The class name FastAction must match the name FastActionColumnInfo uses when it looks up
    // this schema.
    OsObjectSchemaInfo info=new OsObjectSchemaInfo("","FastAction",false,null);
    OsObjectSchemaInfo.a(info.a,columnKeys,an);
    schemaInfo=info;
  }

  @Override
  public int getId(){
    proxyState.realm.checkIfValid();
    // The column is read as a long and narrowed to int, so a stored value outside the int range
    // wraps.
    return (int)proxyState.row.getLong(columnInfo.idIndex);
  }

  @Override
  public void setId(int value){
    // the primary key may only be set while the object is being created
    if(!proxyState.underConstruction)
      throw RealmExceptions.createException(proxyState.realm,"Primary key field 'id' cannot be changed after object was created.");
  }

  @Override public Badge getPrimarySocialAccount(){
    proxyState.realm.checkIfValid();
    // A null link yields null; otherwise the linked Badge is fetched from the same
    // realm by the link's key.
    return !proxyState.row.isNullLink(columnInfo.primarySocialAccountIndex)?proxyState.realm.get(Badge.class,proxyState.row.getLink(columnInfo.primarySocialAccountIndex),false,Collections.emptyList()):null;
  }

  @Override public void setPrimarySocialAccount(Badge value){
    Row row;
    BaseRealm baseRealm;
    BaseRealm baseRealm1=baseRealm=proxyState.realm;
    Realm proxyRealm =(Realm)baseRealm1;
    // While under construction the row is written in place with no validity check; returning early
    // when acceptDefaultValue is false or the field is listed in excludeFields leaves the column
    // untouched.
    if(proxyState.underConstruction){
      if(!proxyState.acceptDefaultValue)return;
      if(proxyState.excludeFields.contains("primarySocialAccount"))return;
      // An unmanaged Badge is copied into this realm first so that it has a row key to link to; a
      // value that is already a proxy is used as it is.
      if(null!=value && !(value instanceof RealmObjectProxy))value=proxyRealm.copyToRealmOrUpdate(value);
      row=(row=proxyState.row);
      if(null==value) {
        row.nullifyLink(columnInfo.primarySocialAccountIndex);
        return;
      }else{
        proxyState.checkValidObject(value);
      }
      // Links this row's key to the value's row key through the table; the cast holds because the
      // copy above turns any non-null value into a proxy.
      row.getTable().G(columnInfo.primarySocialAccountIndex,row.getObjectKey(),((RealmObjectProxy)value).realmGet$proxyState().row.getObjectKey(),true);
      return;
    }
    // After construction the realm is checked first; then null clears the link, and any other
    // value must pass checkValidObject before its row key is stored.
    baseRealm.checkIfValid();
    if(null==value){
      proxyState.row.nullifyLink(columnInfo.primarySocialAccountIndex);
      return;
    }else{
      proxyState.checkValidObject(value);
    }
    proxyState.row.setLink(columnInfo.primarySocialAccountIndex,((RealmObjectProxy)value).realmGet$proxyState().row.getObjectKey());
  }

  @Override public Badge getSecondarySocialAccount(){
    proxyState.realm.checkIfValid();
    // Uses the same null-link check as the primary getter, applied to the secondary column.
    return !proxyState.row.isNullLink(columnInfo.secondarySocialAccountIndex)?proxyState.realm.get(Badge.class,proxyState.row.getLink(columnInfo.secondarySocialAccountIndex),false,Collections.emptyList()):null;
  }

  /**
   * Follows setPrimarySocialAccount step for step, but on the secondary link column and under the
   * secondarySocialAccount exclude name.
   */
  @Override public void setSecondarySocialAccount(Badge value){
    Row row;
    BaseRealm baseRealm;
    BaseRealm baseRealm1=baseRealm=proxyState.realm;
    Realm proxyRealm =(Realm)baseRealm1;
    if(proxyState.underConstruction){
      if(!proxyState.acceptDefaultValue)return;
      if(proxyState.excludeFields.contains("secondarySocialAccount"))return;
      if(null!=value && !(value instanceof RealmObjectProxy))value=proxyRealm.copyToRealmOrUpdate(value);
      row=(row=proxyState.row);
      if(null==value) {
        row.nullifyLink(columnInfo.secondarySocialAccountIndex);
        return;
      }else{
        proxyState.checkValidObject(value);
      }
      row.getTable().G(columnInfo.secondarySocialAccountIndex,row.getObjectKey(),((RealmObjectProxy)value).realmGet$proxyState().row.getObjectKey(),true);
      return;
    }
    baseRealm.checkIfValid();
    if(null==value){
      proxyState.row.nullifyLink(columnInfo.secondarySocialAccountIndex);
      return;
    }else{
      proxyState.checkValidObject(value);
    }
    proxyState.row.setLink(columnInfo.secondarySocialAccountIndex,((RealmObjectProxy)value).realmGet$proxyState().row.getObjectKey());
  }

  @Override
  public void realm$injectObjectContext(){
    // An already injected proxy keeps its first context, so repeated calls change nothing.
    if(null!=this.proxyState)return;
    // The caller must fill the thread-local context before construction and clear it afterwards,
    // the pattern copyOrUpdate in the Language proxy follows.
    BaseRealm.RealmObjectContext realmObjectContext=(BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
    this.columnInfo=(FastActionColumnInfo)realmObjectContext.columnInfo;
    ProxyState proxyState1=new ProxyState(this);
    this.proxyState=proxyState1;
    proxyState1.realm=realmObjectContext.realm;
    proxyState1.row=realmObjectContext.row;
    proxyState1.acceptDefaultValue=realmObjectContext.acceptDefaultValue;
    this.proxyState.excludeFields=realmObjectContext.excludeFields;
  }

  @Override
  public String toString(){
    // Validity is checked before any getter runs. Link fields print only the target class name or
    // null, e.g. FastAction =
    // proxy[{id:7},{primarySocialAccount:SocialMediaAccount},{secondarySocialAccount:null}].
    if(!RealmObject.isValid(this))return"Invalid object";
    StringBuilder sb=new StringBuilder("FastAction = proxy[");
    sb.append("{id:");
    sb.append(getId());
    sb.append("}");
    sb.append(",");
    sb.append("{primarySocialAccount:");
    sb.append(null!=getPrimarySocialAccount()?"SocialMediaAccount":"null");
    sb.append("}");
    sb.append(",");
    sb.append("{secondarySocialAccount:");
    sb.append(null!=getSecondarySocialAccount()?"SocialMediaAccount":"null");
    sb.append("}");
    sb.append("]");
    return sb.toString();
  }

  /**
   * Holds the three column indexes. The constructor resolves them by name from the FastAction
   * schema and copy transfers them between instances, so a new column needs both places updated.
   */
  public static final class FastActionColumnInfo extends ColumnInfo{
    public long idIndex,primarySocialAccountIndex,secondarySocialAccountIndex;
    public FastActionColumnInfo(OsSchemaInfo osSchemaInfo){super(3,true);
      OsObjectSchemaInfo osObjectSchemaInfo=osSchemaInfo.a("FastAction");
      idIndex=addColumnDetails("id","id",osObjectSchemaInfo);
      primarySocialAccountIndex=addColumnDetails("primarySocialAccount","primarySocialAccount",osObjectSchemaInfo);
      secondarySocialAccountIndex=addColumnDetails("secondarySocialAccount","secondarySocialAccount",osObjectSchemaInfo);}
    @Override
    public final void copy(ColumnInfo columnInfo,ColumnInfo columnInfo2){
      FastActionColumnInfo fastActionColumnInfo=(FastActionColumnInfo)columnInfo;
      ((FastActionColumnInfo)columnInfo2).idIndex =fastActionColumnInfo.idIndex;
      ((FastActionColumnInfo)columnInfo2).primarySocialAccountIndex =fastActionColumnInfo.primarySocialAccountIndex;
      ((FastActionColumnInfo)columnInfo2).secondarySocialAccountIndex =fastActionColumnInfo.secondarySocialAccountIndex;
    }
  }
  /**
   * Assigned only by realm$injectObjectContext; the getters and link setters take their column
   * indexes from here.
   */
  public FastActionColumnInfo columnInfo;
}
