/*
 * Stores a country and language pair as a Realm object keyed by number, with hidden and enabled
 * flags. getSize, getColor, getVisible, getActive and getLevel read country, language, hidden,
 * enabled and number.
 */
package app.model;

import io.realm.annotations.PrimaryKey;

import io.realm.RealmObject;

public class LocaleConfig extends RealmObject {

  @PrimaryKey
  public int number;

  public String country;

  public String language;

  public Boolean hidden;

  public Boolean enabled;

  public LocaleConfig() {
    super();
  }

  @Override
  public boolean equals(Object obj) {
    if(obj instanceof LocaleConfig) {
      // Compares country and language joined into one string, so "US" and "en" give "USen". Number
      // and both flags are ignored, and a null field joins as "null".
      return (getSize()+getColor()).equals(((LocaleConfig) obj).getSize()+((LocaleConfig) obj).getColor());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return (getSize()+getColor()).hashCode();
  }

  public Boolean getVisible() {
    return this.hidden;
  }

  public int getLevel() {
    return this.number;
  }

  public String getColor() {
    return this.language;
  }

  public void setColor(String language) {
    this.language = language;
  }

  public String getSize() {
    return this.country;
  }

  public void setActive(Boolean enabled) {
    this.enabled = enabled;
  }

  public Boolean getActive() {
    return this.enabled;
  }

  public void setSize(String country) {
    this.country = country;
  }

  public void setVisible(Boolean hidden) {
    this.hidden = hidden;
  }

  public void setLevel(int i) {
    this.number = i;

  }
}
