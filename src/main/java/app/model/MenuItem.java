/*
 * Realm record of one menu entry, forming a tree through children and linking to collections
 * through categories. Accessors are thin: getName and setName work on title, getLinkHandle returns
 * pageHandle, and getPageHandleIfValid checks the record before reading pageHandle.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import java.util.Date;

/**
 * An entry of the app's menus.
 */
public class MenuItem extends RealmObject {
    @PrimaryKey
    public String id;
    public String title;
    public String type;
    public String kind;
    public String menuId;
    public String parentId;
    public String handle;
    public String link;
    public String linkType;
    public String pageHandle;
    public String shopifyPageUniqueId;
    /**
     * Boxed Integer, so it may be null; unbox only after a check.
     */
    public Integer sequence;
    public String position;
    /**
     * Boxed Boolean: null is a third state apart from true and false.
     */
    public Boolean published;
    public boolean visible;
    public boolean isShowInMenu;
    public boolean isOpenInNewTab;
    public Date createdAt;
    public Date updatedAt;
    public String icon;
    public String image;
    public String imageUrl;
    public String hoverImageUrl;
    public String thumbnailUrl;
    public MediaFile thumbnail;
    public MediaFile mainImage;
    public String displayType;
    public String layout;
    public String target;
    public String tag;
    public String textColor;
    public String backgroundColor;
    public RealmList<CategoryRelation> categories;
    /**
     * Nested entries, each a MenuItem row of its own, returned as is by getChildren.
     */
    public RealmList<MenuItem> children;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getParentId() {
        return parentId;
    }

    /** The entry's handle, which tabs and groups are known by: its id (the mapping stores no other). */
    public String getHandle() {
        return id;
    }

    public String getLinkHandle() {
        return pageHandle;
    }

    public RealmList<MenuItem> getChildren() {
        return children;
    }

    /** The page handle, or null once the entry is no longer valid. */
    public String getPageHandleIfValid() {
        // RealmObject.isValid is false once the object is deleted or its Realm closed, and reading
        // a field of such an object throws, so the check must come first.
        if (!isValid(this)) {
            return null;
        }
        return pageHandle;
    }

    public String getTextColor() {
        return textColor;
    }

    /**
     * Returns title, the same value as getTitle; setName writes it.
     */
    public String getName() {
        return title;
    }

    public void setName(String name) {
        this.title = name;
    }

    public RealmList<CategoryRelation> getCategoryRelations() {
        return categories;
    }
}
