/*
 * Declares the accessors of a store record: text fields such as title, slug, headline, body and
 * url, Boolean flags such as published, hidden, locked and archived, Integer priority and rank,
 * creation and update dates, a MediaFile cover and a RealmList of CatalogItem entries. Every flag
 * and number here is a boxed type, so callers that unbox one must allow for null. getLocale and
 * isChecked have no setter, and setStatus and setFlagged have no getter.
 */
package io.realm;

import app.model.CatalogItem;
import app.model.MediaFile;

import java.util.Date;

public interface StoreRealmInterface {
    public Integer getPriority();

    public String getTagline();

    public void setPriority(Integer value);

    public void setFeatured(Boolean value);

    public void setItems(RealmList<CatalogItem> value);

    public void setTagline(String value);

    public Boolean isFeatured();

    public String getSubtitle();

    public String getHeadline();

    public void setHeadline(String value);

    /**
     * isPublished returns a Boolean here, whereas the product interface's isPublished returns a
     * primitive boolean.
     */
    public Boolean isPublished();

    public void setPublished(Boolean value);

    public String getBody();

    public void setBody(String value);

    public Integer getRank();

    public String getSummaryText();

    public Boolean isVisible();

    public void setVisible(Boolean value);

    public void setSummaryText(String value);

    public void setPinned(Boolean value);

    public Boolean isPinned();

    public String getFooter();

    public void setArchived(Boolean value);

    public String getHeader();

    public Boolean isArchived();

    public void setHeader(String value);

    /**
     * The cover is a single MediaFile, not a list.
     */
    public void setCover(MediaFile value);

    public MediaFile getCover();

    public void setFooter(String value);

    public void setNote(String value);

    public void setRank(Integer value);

    public String getKey();

    public void setKey(String value);

    public String getLocale();

    public void setCode(String value);

    public Boolean isEnabled();

    public String getCode();

    public String getTitle();

    public void setTitle(String value);

    public void setEnabled(Boolean value);

    public Boolean isLocked();

    public String getLabel();

    public Boolean isHidden();

    public String getDescription();

    public String getUrl();

    public String getPath();

    public void setUrl(String value);

    public void setPath(String value);

    public Date getCreatedAt();

    public String getNote();

    /**
     * Items are held in a RealmList of CatalogItem objects and are set through setItems.
     */
    public RealmList<CatalogItem> getItems();

    public Date getUpdatedAt();

    public void setCreatedAt(Date value);

    public void setHidden(Boolean value);

    public void setDescription(String value);

    public Boolean isDeleted();

    public void setDeleted(Boolean value);

    public void setUpdatedAt(Date value);

    public void setLabel(String value);

    public void setSubtitle(String value);

    public String getVersion();

    public Boolean isDraft();

    public String getCategory();

    public void setDraft(Boolean value);

    public void setLocked(Boolean value);

    public String getSlug();

    public void setCategory(String value);

    public void setSlug(String value);

    public String getName();

    public void setName(String value);

    public void setVersion(String value);

    public void setStatus(String value);

    public void setFlagged(Boolean value);

    public Boolean isChecked();
}
