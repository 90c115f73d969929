/*
 * Realm record of a document attached to a product, with one plain getter and setter per field;
 * product links back to the owning ShopItem.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A document attached to a product.
 */
public class Document extends RealmObject {
    /**
     * Realm primary key as an int; an id never set stays 0, so each stored document needs its own
     * id before saving.
     */
    @PrimaryKey
    public int documentID;
    public String name;
    public String descr;
    /**
     * Read by isActive() and written by setIsActive; false until set.
     */
    public boolean isActive;
    public String url;
    public String documentType;
    /**
     * Realm link to the owning product; null until setProduct is called.
     */
    public ShopItem product;

    public int getDocumentID() {
        return documentID;
    }

    public void setDocumentID(int documentID) {
        this.documentID = documentID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public ShopItem getProduct() {
        return product;
    }

    public void setProduct(ShopItem product) {
        this.product = product;
    }
}
