/*
 * Realm record of a collection's place in a menu: menu and parent ids, two ordering values and
 * several flags. Only a few accessors exist, and setName writes the title field that getTitle
 * reads.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A collection's place in a menu.
 */
public class CategoryRelation extends RealmObject {
    @PrimaryKey
    public String id;
    public String title;
    public String handle;
    public MediaFile image;
    public String imageUrl;
    public String menuId;
    public String parentId;
    public String shopifyReferenceUniqueId;
    /**
     * Boxed Integer, so it can be null unlike the int sortOrder; unboxing a null value throws, so
     * check it first.
     */
    public Integer sequence;
    public boolean enabled;
    public boolean isSelected;
    public int sortOrder;
    /**
     * Boxed Boolean with three states (null, true, false), written through setPending.
     */
    public Boolean pending;
    public boolean hidden;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPending(Boolean pending) {
        this.pending = pending;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setName(String name) {
        this.title = name;
    }
}
