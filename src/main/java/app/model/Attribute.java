/*
 * Stores one key/value string pair as a Realm object. u() and x() read key and value, and z() and
 * w() write them. getKey, getValue, setKey and setValue all route through those four accessors
 * rather than touching the fields.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.r5_2;

public class Attribute extends RealmObject implements r5_2 {
    public String key;

    public String value;

    public Attribute() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).y7();
        }
    }

    @Override
    public String u() {
        return key;
    }

    @Override
    public void z(String key) {
        this.key = key;
    }

    @Override
    public String x() {
        return value;
    }

    @Override
    public void w(String value) {
        this.value = value;
    }

    public String getKey() {
        return u();
    }

    public String getValue() {
        return x();
    }

    public void setKey(String key) {
        z(key);
    }

    public void setValue(String value) {
        w(value);
    }
}
