/*
 * A stored link record keyed by a string id, carrying a title, tag, code, note, URL, a MediaFile
 * target and a creation date. Each field is read and written through a short-named accessor pair
 * from the implemented interface. Identity rests on the id alone.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.o3_2;

import java.util.Date;

public class ShopLink extends RealmObject implements o3_2 {
    @PrimaryKey
    public String id;
    public String title;
    public String tag;
    public String code;
    public String note;
    public String url;

    /**
     * A single linked MediaFile record, or null when none is set.
     */
    public MediaFile target;

    public Date createdAt;

    public ShopLink() {
    }

    /**
     * Two links are equal when their classes match exactly and their ids are equal; two null ids
     * count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            ShopLink appLink = (ShopLink)o;
            if (this.oc() != null) {
                return this.oc().equals(appLink.oc());
            } else {
                return appLink.oc() == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which keeps hashing consistent with equals treating all null-id
        // links as one.
        return this.oc() != null ? this.oc().hashCode() : 0;
    }

    @Override
    public Date H0() {
        return this.createdAt;
    }

    @Override
    public void T0(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void e(String title) {
        this.title = title;
    }

    @Override
    public String f() {
        return this.code;
    }

    @Override
    public void g(String code) {
        this.code = code;
    }

    @Override
    public String h() {
        return this.title;
    }

    @Override
    public void h1(String url) {
        this.url = url;
    }

    @Override
    public MediaFile h3() {
        return this.target;
    }

    @Override
    public String n() {
        return this.note;
    }

    @Override
    public String oc() {
        return this.id;
    }

    @Override
    public void p(String note) {
        this.note = note;
    }

    @Override
    public String s0() {
        return this.url;
    }

    @Override
    public void s9(String id) {
        this.id = id;
    }

    @Override
    public void td(MediaFile target) {
        this.target = target;
    }

    @Override
    public void v(String tag) {
        this.tag = tag;
    }

    @Override
    public String y() {
        return this.tag;
    }
}
