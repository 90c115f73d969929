/*
 * Realm record of a product collection, read mostly through plain getters; getCategory returns the
 * image field, and setName is the only setter, so every other field is written by direct
 * assignment.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A product collection.
 */
public class Category2 extends RealmObject {
    /**
     * Realm primary key, so no two stored collections share an id.
     */
    @PrimaryKey
    public String id;
    public String collectionId;
    public String categoryID;
    public String handle;
    public String name;
    public String title;
    public String description;
    public MediaFile image;
    public boolean isVisible;
    public boolean hideFromSearch;
    /**
     * Realm link to the collection's menu entry, returned as is by getParentMenu; it is null until
     * assigned.
     */
    public CategoryRelation parentMenu;

    public String getId() {
        return id;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public String getHandle() {
        return handle;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public CategoryRelation getParentMenu() {
        return parentMenu;
    }

    /** The collection's image. */
    public MediaFile getCategory() {
        return image;
    }

    public void setName(String name) {
        this.name = name;
    }
}
