/*
 * Persists one record as a Realm object keyed by a string id. It holds text fields (title,
 * subtitle, short description, status, note, coupon, token, extra, sku, slug, code), an image URL,
 * create and update dates, an active flag and a Location. Every interface method returns or
 * assigns exactly one field, with no checks or conversions, so whatever a caller writes is read
 * back unchanged.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.u2_2;

import java.util.Date;

public class ShopOrder extends RealmObject implements u2_2 {

    /**
     * Primary key: Realm keeps at most one stored ShopOrder per id, and a() and b() read and write
     * it.
     */
    @PrimaryKey
    public String id;
    public String title;
    public String subtitle;
    public String shortDescription;
    public String imageUrl;
    public String slug;
    public String code;
    /**
     * createDate and updateDate are only stored here; nothing in this class sets or compares them,
     * so keeping the update date after the create date is up to the caller.
     */
    public Date createDate;
    public Date updateDate;
    public String status;
    public String note;
    public String coupon;
    public String token;
    public String extra;

    public String sku;

    /**
     * Boxed Boolean: null means never set and is distinct from false, so callers that unbox l()
     * must handle null.
     */
    public Boolean active;

    public Location location;

    public ShopOrder() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).y7();
        }
    }

    @Override
    public String i7() {
        return subtitle;
    }

    @Override
    public void A8(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String Q0() {
        return shortDescription;
    }

    @Override
    public void n1(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    @Override
    public String N3() {
        return token;
    }

    @Override
    public void U5(String token) {
        this.token = token;
    }

    @Override
    public String q6() {
        return extra;
    }

    @Override
    public void Td(String extra) {
        this.extra = extra;
    }

    @Override
    public String q() {
        return status;
    }

    @Override
    public void r(String status) {
        this.status = status;
    }

    @Override
    public String sa() {
        return note;
    }

    @Override
    public void a7(String note) {
        this.note = note;
    }

    @Override
    public String k5() {
        return coupon;
    }

    @Override
    public void N6(String coupon) {
        this.coupon = coupon;
    }

    @Override
    public String a() {
        return id;
    }

    @Override
    public void b(String id) {
        this.id = id;
    }

    @Override
    public String t1() {
        return slug;
    }

    @Override
    public void e1(String slug) {
        this.slug = slug;
    }

    /**
     * Here the c/d pair carries code, whereas in ItemInfo the same names carry iconUrl; read each
     * class's own accessor.
     */
    @Override
    public String c() {
        return code;
    }

    @Override
    public void d(String code) {
        this.code = code;
    }

    @Override
    public Date i() {
        return createDate;
    }

    @Override
    public void m(Date createDate) {
        this.createDate = createDate;
    }

    @Override
    public Date j() {
        return updateDate;
    }

    @Override
    public void k(Date updateDate) {
        this.updateDate = updateDate;
    }

    @Override
    public String t9() {
        return title;
    }

    @Override
    public void t3(String title) {
        this.title = title;
    }

    @Override
    public Boolean l() {
        return active;
    }

    @Override
    public void o(Boolean active) {
        this.active = active;
    }

    /**
     * q0/X0 share their names with ShopItem's location accessors, so both classes expose location
     * the same way.
     */
    @Override
    public Location q0() {
        return location;
    }

    @Override
    public void X0(Location location) {
        this.location = location;
    }

    @Override
    public String l9() {
        return imageUrl;
    }

    @Override
    public void Kc(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String q5() {
        return sku;
    }

    @Override
    public void Bc(String sku) {
        this.sku = sku;
    }
}
