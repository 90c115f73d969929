/*
 * Declares accessors for a product collection: id, name, title, slug, description, featured and
 * active flags, and two RealmList fields holding ShowcaseItem and TagValue entries.
 */
package io.realm;

import app.model.ShowcaseItem;
import app.model.TagValue;

public interface ProductCollectionRealmInterface {

    public void setFeatured(boolean featured);

    public void setTitle(String title);

    public String getTitle();

    public void setItems(RealmList<ShowcaseItem> items);

    public void setDescription(String description);

    public boolean isFeatured();

    public RealmList<ShowcaseItem> getItems();

    public String getId();

    public void setId(String id);

    public String getName();

    public void setName(String name);

    public boolean isActive();

    public void setActive(boolean active);

    public String getSlug();

    public void setTags(RealmList<TagValue> tags);

    /**
     * Declared without public, but interface methods are public in any case.
     */
    RealmList<TagValue> getTags();
}
