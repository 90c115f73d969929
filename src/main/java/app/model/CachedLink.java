/*
 * Stores one cached page as a database record keyed by id, with text, an image URL, two
 * timestamps, a byte size and a note. Every field has a short-named accessor pair required by the
 * implemented interface. The readable getters and setters near the end call those accessors
 * instead of the fields. title and category each back two readable getters, so one stored value is
 * exposed under two names.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.z4_2;

import java.util.Date;

public class CachedLink extends RealmObject implements z4_2 {
    /**
     * Primary key, so the database holds at most one record per id value.
     */
    @PrimaryKey
    public String id;
    public String title;
    public String category;

    public String description;
    public String imageUrl;
    public Date createdAt;
    public Date updatedAt;
    /**
     * A primitive long, so a record whose size was never set reads back as 0 rather than null.
     */
    public long sizeBytes;
    public String note;


    public CachedLink() {
    }

    @Override
    public void F4(String id) {
        this.id = id;
    }

    @Override
    public String J() {
        return title;
    }

    @Override
    public void M(String note) {
        this.note = note;
    }

    @Override
    public String O() {
        return note;
    }

    @Override
    public String S() {
        return imageUrl;
    }

    @Override
    public void T(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void Vb(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    @Override
    public String c() {
        return description;
    }

    @Override
    public void c0(String title) {
        this.title = title;
    }

    @Override
    public void d(String description) {
        this.description = description;
    }

    @Override
    public Date i() {
        return createdAt;
    }

    @Override
    public Date j() {
        return updatedAt;
    }

    @Override
    public long j1() {
        return sizeBytes;
    }

    @Override
    public void k(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void m(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public String s() {
        return category;
    }

    @Override
    public void t(String category) {
        this.category = category;
    }

    @Override
    public String x8() {
        return id;
    }

    /**
     * Goes through c() rather than the field, so the readable API and the interface-named API
     * share one access path.
     */
    public String getDescription() {
        return c();
    }

    public String getTitle() {
        return J();
    }

    /** The page's HTML body, which mapPage keeps in title. */
    public String getBodyHtml() {
        return J();
    }

    /** The page's online store URL, which mapPage keeps in category. */
    public String getLink() {
        return s();
    }

    public String getCategory() {
        return s();
    }

    public void setDescription(String description) {
        d(description);
    }

    public void setTitle(String title) {
        c0(title);
    }
}
