/*
 * Stores a catalog in Realm, keyed by a String id. It holds a name, an active flag, creation and
 * update dates, and two lists: photos of Folder and children of ShopLink. Equality and hashing use
 * only the id read through a(), so two instances with the same id are equal wherever they came
 * from, and two with null ids are also equal.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.w3_2;

import java.util.Date;

public class Catalog extends RealmObject implements w3_2 {
    @PrimaryKey
    public String id;

    public String name;

    public RealmList<Folder> photos;
    public RealmList<ShopLink> children;

    public Boolean active;

    public Date createdAt;
    public Date updatedAt;

    public Catalog() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A Realm-managed proxy and an unmanaged instance with the same id are equal.
        if (!(o instanceof Catalog)) return false;

        Catalog user = (Catalog) o;

        return a() != null ? a().equals(user.a()) : user.a() == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0, so every catalog without an id falls into the
        // same bucket.
        return a() != null ? a().hashCode() : 0;
    }


    @Override
    public RealmList I0() {
        return children;
    }

    @Override
    public RealmList L0() {
        return photos;
    }

    @Override
    public String a() {
        return id;
    }

    @Override
    public void b(String uuid) {
        this.id = uuid;
    }

    /**
     * i() returns updatedAt while j() returns createdAt; the setters k and m write createdAt and
     * updatedAt in that order.
     */
    @Override
    public Date i() {
        return updatedAt;
    }

    @Override
    public void i0(RealmList<Folder> photos) {
        this.photos = photos;
    }

    @Override
    public Date j() {
        return createdAt;
    }

    @Override
    public void k(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public Boolean l() {
        return active;
    }

    @Override
    public void m(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void o(Boolean active) {
        this.active = active;
    }

    @Override
    public void o0(RealmList<ShopLink> children) {
        this.children = children;
    }

    @Override
    public String s() {
        return name;
    }

    @Override
    public void t(String name) {
        this.name  = name;
    }
}
