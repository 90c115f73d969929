/*
 * Stores an entry in Realm, keyed by a String key, that points at another record through its type
 * and code. It also holds display strings, status flags and a direct parent image. resolveParent
 * and resolveTitle turn that pointer into an image or a title. A "CATEGORY" type is looked up as a
 * Category2 by code, and other types are looked up as a ShopItem, both through RealmQueries on the
 * default Realm instance. Short interface accessors read and write each stored field, and the
 * helpers read state only through them.
 */
package app.model;

import app.checkout.RealmQueries;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.d6_2;

public class CatalogItem extends RealmObject implements d6_2 {
    @PrimaryKey
    public String key;

    public String type;
    public String slug;
    public String code;
    public String label;
    public String name;
    public String note;
    public String path;
    public String summary;

    public String tag;
    public String imageUrl;

    public MediaFile parent;

    public Boolean deleted;
    public Boolean enabled;
    public Boolean visible;
    public Boolean locked;
    public Boolean hidden;
    public Boolean archived;
    public Boolean flagged;

    /** A showcase entry's own settings, as the showcase detail gives them. */
    public String id;
    public MediaFile image;
    public String title;
    public String subtitle;
    public String dataSource;
    public String link;
    public boolean showTitle;
    public String referenceId;
    public String targetId;
    public boolean showButton;
    public String quantity;
    public String buttonText;
    public String textColor;
    public String backgroundColor;
    public String description;
    public String alignment;
    public String layout;

    /**
     * Returns the raw type, which can be null; typeOrEmpty is the form that never returns null.
     */
    public String getType() {
        return f();
    }

    /**
     * Sets key, parent, name, slug, code, type, path, the deleted flag, label, summary and note to
     * null through their setters. The other fields keep Java defaults: null for object fields and
     * false for showTitle and showButton.
     */
    public CatalogItem() {
        super();
        b(null);
        E(null);
        Y(null);
        w9(null);
        z0(null);
        g(null);
        p(null);
        Y0(null);
        d(null);
        K4(null);
        F8(null);
    }

    /**
     * Finds an image for the entry, or returns null. A stored parent takes priority; otherwise
     * code is used as the lookup id.
     */
    public MediaFile resolveParent() {
        if (D() != null) {
            return D();
        }

        // The constant comes first so that a null type falls through to the product branch instead
        // of throwing.
        if("CATEGORY".equals(f())) {
            // A category resolves only when the Category2 exists and has its own category image.
            Category2 category2 = RealmQueries.getCollectionByCategoryId(Realm.getDefaultInstance(), d1());
            if(category2 != null && category2.getCategory() != null) {
                return category2.getCategory();
            }
        } else {
            ShopItem product = RealmQueries.getProductById(Realm.getDefaultInstance(), d1());

            // Prefer the product's thumbnail, otherwise fall back to its first image
            if(product != null && product.getThumbnailImageUrlIfValid() != null) {
                // The thumbnail is only a URL, so it is wrapped in a new MediaFile with that
                // address.
                MediaFile image = new MediaFile();
                image.setAddress(product.getThumbnailImageUrlIfValid());
                return image;
            } else {
                // Without a thumbnail, the first product image is used; a null or empty image list
                // gives null.
                if(product != null && product.getImages() != null && product.getImages().size() > 0) {
                    return (MediaFile) product.getImages().get(0);
                }
            }
        }

        return null;
    }

    /**
     * Picks a title by type: a category's name, a product's name, or the label from c() for any
     * other type. A lookup that finds nothing, or finds a record with no name, gives null. Unlike
     * resolveParent, this calls equals on f() directly, so the type must be non-null here.
     */
    public String resolveTitle() {
        if(f().equals("CATEGORY")) {
            // try-with-resources closes this Realm instance once the name has been read.
            try (Realm realm = Realm.getDefaultInstance()) {
                Category2 category2 = RealmQueries.getCollectionByCategoryId(realm, d1());

                if(category2 != null && category2.getName() !=null) {
                    return category2.getName();
                }
            }

        } else {
            if(f().equals("PRODUCT")) {
                try (Realm realm = Realm.getDefaultInstance()) {
                    ShopItem product = RealmQueries.getProductById(realm, d1());

                    if(product != null && product.getNameIfValid() != null) {
                        return product.getNameIfValid();
                    }
                }
            }
            else {
                return c();
            }
        }

        return null;
    }

    /**
     * Example: a null type gives "", and a type of "PRODUCT" gives "PRODUCT".
     */
    public String typeOrEmpty() {
        return f() == null ? "" : f();
    }

    /** The id of the item it points to (code), or "" when the object is no longer valid. */
    public String getIdIfValid() {
        // Reading a field of a deleted or closed managed Realm object is not allowed, so validity
        // is checked first.
        if (!RealmObject.isValid(this))
            return "";

        return d1();
    }

    @Override
    public MediaFile D() {
        return parent;
    }

    @Override
    public Boolean D5() {
        return archived;
    }

    @Override
    public void E(MediaFile parent) {
        this.parent = parent;
    }

    @Override
    public void F8(String note) {
        this.note = note;
    }

    @Override
    public String H7() {
        return imageUrl;
    }

    @Override
    public void K4(String summary) {
        this.summary = summary;
    }

    @Override
    public void L2(Boolean visible) {
        this.visible = visible;
    }

    @Override
    public void O3(Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String P6() {
        return slug;
    }

    @Override
    public void Qa(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void U4(Boolean locked) {
        this.locked = locked;
    }

    @Override
    public String Uc() {
        return note;
    }

    @Override
    public void V1(String tag) {
        this.tag = tag;
    }

    @Override
    public Boolean W0() {
        return deleted;
    }

    @Override
    public void Y(String name) {
        this.name = name;
    }

    @Override
    public void Y0(Boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public Boolean Z7() {
        return locked;
    }

    @Override
    public String a() {
        return key;
    }

    @Override
    public void ad(Boolean flagged) {
        this.flagged = flagged;
    }

    @Override
    public void b(String key) {
        this.key = key;
    }

    @Override
    public String c() {
        return label;
    }

    @Override
    public void cc(Boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public void d(String label) {
        this.label = label;
    }

    @Override
    public String d0() {
        return name;
    }

    /**
     * Returns code, the target id used by both resolve methods and by getIdIfValid.
     */
    @Override
    public String d1() {
        return code;
    }

    @Override
    public Boolean e2() {
        return flagged;
    }

    /**
     * Returns type, the value that both resolve methods branch on.
     */
    @Override
    public String f() {
        return type;
    }

    @Override
    public String fe() {
        return tag;
    }

    @Override
    public void g(String type) {
        this.type = type;
    }

    @Override
    public String g2() {
        return summary;
    }

    @Override
    public Boolean g8() {
        return hidden;
    }

    @Override
    public Boolean hc() {
        return visible;
    }

    @Override
    public String n() {
        return path;
    }

    @Override
    public void p(String path) {
        this.path = path;
    }

    @Override
    public void s5(Boolean archived) {
        this.archived = archived;
    }

    @Override
    public Boolean ue() {
        return enabled;
    }

    @Override
    public void w9(String slug) {
        this.slug = slug;
    }

    @Override
    public void z0(String code) {
        this.code = code;
    }
}
