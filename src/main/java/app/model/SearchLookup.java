/*
 * Holds a search result as a Realm object with two lists: categories of KeyValuePair and tags of
 * Setting. The categories list is read and written through getPhotos and setPhotos. Equality,
 * hashing and toString all go through those two lists.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Objects;

/**
 * DTO представляет собой результат поиска
 */
public class SearchLookup extends RealmObject {

  public RealmList<KeyValuePair> categories;

  public RealmList<Setting> tags;

  public SearchLookup() {
    super();
    // As in ProductVariant, this runs only for Realm proxy subclasses and before the setters clear
    // both lists.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy)this).realm$injectObjectContext();
    }
    this.setPhotos(null);
    this.setTags(null);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SearchLookup)) return false;
    SearchLookup that = (SearchLookup) o;
    // Compares the lists with their own equals, and two null lists count as equal.
    return Objects.equals(this.getPhotos(), that.getPhotos()) &&
        Objects.equals(this.getTags(), that.getTags());
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.getPhotos(), this.getTags());
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class SearchLookupDto {\n");
    
    // Indents each line of a list's multi-line text by four spaces after every newline so it nests
    // under its label; a null list prints as "null".
    sb.append("    categories: ").append(this.getPhotos() == null ? "null" : this.getPhotos().toString().replace("\n", "\n    ")).append("\n");
    sb.append("    tags: ").append(this.getTags() == null ? "null" : this.getTags().toString().replace("\n", "\n    ")).append("\n");
    sb.append("}");
    return sb.toString();
  }

  public RealmList getPhotos() {
    return this.categories;
  }

  public void setTags(RealmList<Setting> tags) {
    this.tags = tags;
  }

  public RealmList getTags() {
    return this.tags;
  }

  public void setPhotos(RealmList<KeyValuePair> categories) {
    this.categories = categories;
  }
}
