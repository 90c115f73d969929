/*
 * Describes one language the shop offers, both as a Realm object and as a Gson mapping of locale,
 * primary and published. getLocale, getLanguageCode and setIsoCode all reach the same locale
 * field. isSelected checks that field against the language the running application has selected.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Translation extends RealmObject {
  
  @SerializedName("locale")
  private String locale;
  
  @SerializedName("primary")
  private Boolean primary;
  
  @SerializedName("published")
  private Boolean published;

  /**
   * Has no SerializedName, so Gson maps it by the field name itself.
   */
  private String name;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Translation() {
    super();
    // Every value starts as null, and isEnabled reads a null published as enabled.
    this.setLocale(null);
    this.setPrimary(null);
    this.setPublished(null);
  }

  public Boolean getPrimary() {
    return this.primary;
  }

  public void setLocale(String locale) {
    this.locale = locale;
  }

  public Boolean getPublished() {
    return this.published;
  }

  public String getLocale() {
    return this.locale;
  }

  public void setPublished(Boolean published) {
    this.published = published;
  }

  public void setPrimary(Boolean primary) {
    this.primary = primary;
  }

  /** Whether this is the language the app shows now. */
  public boolean isSelected() {
    // The match is case-sensitive, and a null locale is never selected.
    return locale != null && locale.equals(com.belrito.BelritoApplication.instance.selectedLanguage);
  }

  public String getLanguageCode() {
    return this.locale;
  }

  public void setIsoCode(String isoCode) {
    setLocale(isoCode);
  }

  /** A locale the shop lists is offered unless it is marked unpublished (the backend's list carries no flag). */
  public Boolean isEnabled() {
    return this.published == null || this.published;
  }
}
