/*
 * Realm-stored article record whose fields are public and read or written directly; the few
 * accessors are thin, and getDescription and setDescription work on the summary field rather than
 * on content.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A featured blog article.
 */
public class BlogArticle extends RealmObject {
    @PrimaryKey
    public String id;
    public String title;
    public String summary;
    public String content;
    public String author;
    /** The article's web page. */
    public String link;
    public MediaFile image;
    public RealmList<ItemCategory> categories;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    /**
     * Returns summary; the content field has no accessor here.
     */
    public String getDescription() {
        return summary;
    }

    public void setDescription(String summary) {
        this.summary = summary;
    }
}
