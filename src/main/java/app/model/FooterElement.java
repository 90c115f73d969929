/*
 * Realm record of one footer page, keyed by id and tagged with the application and application
 * version it belongs to; every field has a plain getter and setter with nothing in between.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import java.util.Date;

/**
 * A footer page.
 */
public class FooterElement extends RealmObject {
    /**
     * Realm primary key, so ids must be distinct across all stored pages.
     */
    @PrimaryKey
    public String id;
    /**
     * Owning application's id kept as plain text, not as a Realm link to another record.
     */
    public String applicationId;
    public String applicationVersionId;
    public String bodyHtml;
    /**
     * Timestamps as java.util.Date; createDate and updateDate are null until set.
     */
    public Date createDate;
    public String link;
    /**
     * Boxed Long, so a page may have no id at all; unbox only after a null check.
     */
    public Long shopifyPageId;
    public String title;
    public Date updateDate;
    /**
     * Boxed Boolean: null, true and false are three separate states, and unboxing null throws a
     * NullPointerException.
     */
    public Boolean active;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationVersionId() {
        return applicationVersionId;
    }

    public void setApplicationVersionId(String applicationVersionId) {
        this.applicationVersionId = applicationVersionId;
    }

    public String getBodyHtml() {
        return bodyHtml;
    }

    public void setBodyHtml(String bodyHtml) {
        this.bodyHtml = bodyHtml;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Long getShopifyPageId() {
        return shopifyPageId;
    }

    public void setShopifyPageId(Long shopifyPageId) {
        this.shopifyPageId = shopifyPageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }
}
