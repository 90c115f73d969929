/*
 * Stores an order in Realm, keyed by a String id. It holds a name, a parent image, a list of
 * LocalizedName parts, two MediaFile lists named products and items, a count, two dates and an
 * active flag. Equality and hashing use only the id read through a(), and two orders with null ids
 * are equal.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.q2_2;

import java.util.Date;

public class Order extends RealmObject implements q2_2 {
    public String name;

    @PrimaryKey
    public String id;

    public MediaFile parent;

    public RealmList<LocalizedName> parts;

    public RealmList<MediaFile> products;
    public RealmList<MediaFile> items;

    public int count;

    public Date createdAt;
    public Date updatedAt;

    public Boolean active;

    public Order() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Order)) return false;

        Order order = (Order) o;

        return a() != null ? a().equals(order.a()) : order.a() == null;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, consistent with equals.
        return a() != null ? a().hashCode() : 0;
    }


    @Override
    public void O5(int count) {
        this.count = count;
    }

    /**
     * The list setters and getters use raw types, so element types are not checked at compile
     * time. P and a0 handle products, l0 and x0 handle items, and v2 and w3 handle parts.
     */
    @Override
    public void P(RealmList products) {
        this.products = products;
    }

    @Override
    public void P8(MediaFile parent) {
        this.parent = parent;
    }

    @Override
    public String a() {
        return id;
    }

    @Override
    public RealmList a0() {
        return products;
    }

    @Override
    public MediaFile ae() {
        return parent;
    }

    @Override
    public void b(String id) {
        this.id = id;
    }

    @Override
    public String c() {
        return name;
    }

    @Override
    public void d(String name) {
        this.name = name;
    }

    /**
     * Here i() returns createdAt and j() returns updatedAt, the reverse of Catalog; m writes
     * createdAt and k writes updatedAt.
     */
    @Override
    public Date i() {
        return createdAt;
    }

    @Override
    public Date j() {
        return updatedAt;
    }

    @Override
    public void k(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public Boolean l() {
        return active;
    }

    @Override
    public void l0(RealmList items) {
        this.items = items;
    }

    @Override
    public void m(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void o(Boolean active) {
        this.active = active;
    }

    @Override
    public int q() {
        return count;
    }

    @Override
    public void v2(RealmList parts) {
        this.parts = parts;
    }

    @Override
    public RealmList w3() {
        return parts;
    }

    @Override
    public RealmList x0() {
        return items;
    }
}
