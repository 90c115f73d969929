/*
 * Stores one variant option of a product as a Realm object: a key, its value, the variant type id
 * and enabled and selected flags. Equality and hashing use only key and value. Changing the flags
 * or the type id therefore leaves a variant equal to, and hashing like, its earlier self, for
 * example inside a HashSet.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Objects;

public class ProductVariant extends RealmObject {

  public String variantTypeId;

  public String key;

  public String value;

  public boolean enabled;

  public boolean selected;

  public ProductVariant() {
    super();
    // Runs only for Realm's generated proxy subclasses, and it runs before the setters below touch
    // any field.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy)this).realm$injectObjectContext();
    }
    this.setKey(null);
    this.setValue(null);
    this.setEnabled(false);
    this.setSelected(false);

  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ProductVariant)) return false;
    ProductVariant that = (ProductVariant) o;
    // Objects.equals lets two null keys or two null values match.
    return Objects.equals(this.getKey(), that.getKey()) &&
        Objects.equals(this.getValue(), that.getValue());
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.getKey(), this.getValue());
  }

  @Override
  public String toString() {
    // Prints all five fields, including the ones equality ignores.
    return "ItemVariantInfo{" +
            "variantTypeId='" + this.getVariantTypeId() + '\'' +
            ", key='" + this.getKey() + '\'' +
            ", value='" + this.getValue() + '\'' +
            ", enabled=" + this.isEnabled() +
            ", selected=" + this.isSelected() +
            '}';
  }

  public String getVariantTypeId() {
    return this.variantTypeId;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public boolean isSelected() {
    return this.selected;
  }

  public void setVariantTypeId(String variantTypeId) {
    this.variantTypeId = variantTypeId;
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  public String getKey() {
    return this.key;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }

  public void setKey(String key) {
    this.key = key;
  }
}
