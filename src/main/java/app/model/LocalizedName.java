/*
 * Pairs a locale string with a name as a Realm object, read and written through plain getters and
 * setters.
 */
package app.model;

import io.realm.RealmObject;

public class LocalizedName extends RealmObject {
  
  public String locale;
  
  public String name;

  public LocalizedName() {
    super();
  }

  public String getLocale() {
    return this.locale;
  }

  public void setLocale(String locale) {
    this.locale = locale;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return this.name;
  }
}
