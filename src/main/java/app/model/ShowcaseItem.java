/*
 * Realm record of one home-screen showcase item: its texts, colours, layout, schedule and image,
 * plus nested children and an untyped details list. Accessors are mostly plain; getAction returns
 * link, and getDetails and getCatalogItems return the same details list, which setCatalogItems
 * replaces.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import java.util.Date;

/**
 * An item of a home-screen showcase.
 */
public class ShowcaseItem extends RealmObject {
    /**
     * Realm primary key, distinct for each stored item.
     */
    @PrimaryKey
    public String id;
    public String showcaseId;
    public String name;
    public String title;
    public String subtitle;
    public String description;
    public String order;
    public String type;
    /**
     * Start and end are java.util.Date values, while timerEndDate, createdAt and updatedAt are
     * kept as strings.
     */
    public Date startDate;
    public Date endDate;
    public String buttonText;
    public String link;
    public String backgroundColor;
    public String textColor;
    public String titleColor;
    public String layout;
    public MediaFile image;
    public boolean showTitle;
    public String alignment;
    public String ratio;
    public String size;
    public String animation;
    public String displayMode;
    public boolean autoPlay;
    public String dataSource;
    public boolean showButton;
    /**
     * Boxed Integer, so null is possible; unbox only after a check.
     */
    public Integer itemCount;
    public boolean fullWidth;
    public String timerColor;
    public String timerEndDate;
    public String createdAt;
    public String updatedAt;
    public String badge;
    public boolean showCountdown;
    /**
     * Raw RealmList with no element type, so callers must cast what they read from it.
     */
    public RealmList details;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The items shown under this one (a group's entries). */
    public io.realm.RealmList<ShowcaseItem> children;

    public io.realm.RealmList<ShowcaseItem> getChildren() {
        return children;
    }

    /** What a tap on the item runs: its link. */
    public String getAction() {
        return link;
    }

    /** The address of the item's image; null without one. */
    public String getImageUrl() {
        // A missing image link gives null here instead of throwing on the url read.
        return image == null ? null : image.url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the same list object as getCatalogItems.
     */
    public RealmList getDetails() {
        return details;
    }

    public RealmList getCatalogItems() {
        return details;
    }

    public void setCatalogItems(RealmList details) {
        this.details = details;
    }

    public String getType() {
        return type;
    }

    public boolean getShowCountdown() {
        return showCountdown;
    }
}
