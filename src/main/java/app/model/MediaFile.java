/*
 * Persists one media file as a Realm object keyed by a string id, with descriptive text, URL and
 * path fields for the file and its thumbnail, and a set of person fields (names, address parts,
 * phone, email, age). Each interface accessor pair reads or writes one file field. The person
 * fields have setters only, and those setters assign the fields directly. getUrl and setAddress
 * both go through the url accessors n() and p(), so one field stands behind both names.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.MediaFileRealmProxyInterface;

public class MediaFile extends RealmObject implements MediaFileRealmProxyInterface {
    /**
     * setId assigns this field directly, while b() is the interface setter; both write the same
     * key.
     */
    @PrimaryKey
    public String id;
    public String description;
    public String caption;
    public String label;
    public String path;
    public String type;
    /**
     * Boxed Long, so a size that was never set reads as null, not 0.
     */
    public Long fileSize;
    public String filename;
    public String thumbnailUrl;
    public String url;
    public String fileUrl;
    /** The details an upload carries beside the file (its owner's contact). */
    public String city;
    public String zipCode;
    public String lastName;
    public String country;
    public String firstName;
    public String phone;
    public String email;
    public String state;
    /**
     * Boxed like fileSize, so it stays null when no age was given.
     */
    public Integer age;

    public void setId(String id) {
        this.id = id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public MediaFile() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).y7();
        }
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
    public String y() {
        return description;
    }

    @Override
    public void v(String description) {
        this.description = description;
    }

    @Override
    public String Z5() {
        return caption;
    }

    @Override
    public void y4(String caption) {
        this.caption = caption;
    }

    @Override
    public String m1() {
        return label;
    }

    @Override
    public void g0(String label) {
        this.label = label;
    }

    @Override
    public String d0() {
        return path;
    }

    @Override
    public void Y(String path) {
        this.path = path;
    }

    @Override
    public String Ic() {
        return type;
    }

    @Override
    public void zc(String type) {
        this.type = type;
    }

    @Override
    public Long x3() {
        return fileSize;
    }

    @Override
    public void n2(Long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public String Kd() {
        return filename;
    }

    @Override
    public void N2(String filename) {
        this.filename = filename;
    }

    /**
     * Here K/N carry the thumbnail URL, but in ShopItem the same-named pair carries dominantColor,
     * so these names do not mean the same field across classes.
     */
    @Override
    public String K() {
        return thumbnailUrl;
    }

    @Override
    public void N(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public String n() {
        return url;
    }

    @Override
    public void p(String url) {
        this.url = url;
    }

    /**
     * fileUrl is separate from url; ShopItem.prepareMedia copies this one, not url, into each
     * Media it builds.
     */
    @Override
    public String Ib() {
        return fileUrl;
    }

    @Override
    public void x9(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getUrl() {
        return n();
    }

    /** The file's address is its url. */
    public void setAddress(String address) {
        p(address);
    }
}
