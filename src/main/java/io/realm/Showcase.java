/*
 * Declares accessors for a showcase record: text fields such as name, title, code and color,
 * created and updated dates, an image MediaFile, and a RealmList of Category2 entries.
 */
package io.realm;

import app.model.Category2;
import app.model.MediaFile;

import java.util.Date;

public interface Showcase {
    /**
     * featured, active and published use Boolean, so their types permit null, while hidden uses
     * primitive boolean and always has a value.
     */
    public void setFeatured(Boolean featured);

    public MediaFile getImage();

    public void setSubtitle(String subtitle);

    public void setImage(MediaFile image);

    public void setActive(Boolean active);

    public String getSlug();

    public void setTitle(String title);

    public void setSummary(String summary) ;

    public String getLanguage();

    public Boolean getActive();

    public String getColor();

    public void setHidden(boolean hidden);

    public void setUrl(String url);

    public boolean isHidden();

    public String getDescription();

    public void setName(String name);

    public void setCategories(RealmList<Category2> categories);

    public String getName();

    public Date getCreatedAt();

    public Date getUpdatedAt();

    public void setCreatedAt(Date createdAt);

    public Boolean getPublished();

    public void setUpdatedAt(Date updatedAt);

    public String getCode();

    public void setPublished(Boolean published);

    public String getSource();

    public void setCode(String code);

    public void setColor(String color);

    public String getBrand();

    public void setBrand(String brand);

    public Boolean getFeatured();

    /**
     * Implicitly public like the other members.
     */
    RealmList<Category2> getCategories();
}
