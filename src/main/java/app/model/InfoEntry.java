/*
 * Has the same key/value string shape as Attribute, but exposes only the u/z/x/w accessors without
 * getKey-style wrappers. It is stored as a Realm object with no primary key.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.e4_2;
import io.realm.internal.RealmObjectProxy;

public class InfoEntry extends RealmObject implements e4_2 {
    public String key;
    public String value;

    public InfoEntry() {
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
}
