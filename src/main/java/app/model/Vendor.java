/*
 * Persists a vendor as a Realm object keyed by a string id, with a name and a code. In this class
 * V/R carry name, e/h carry code and b/a carry id, so the same letters mean different fields here
 * than in ShopItem.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.w2_2;

public class Vendor extends RealmObject implements w2_2 {

    @PrimaryKey
    public String id;
    public String name;
    public String code;

    public Vendor() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).y7();
        }
    }

    @Override
    public void V(String name) {
        this.name = name;
    }
    @Override
    public String R() {
        return this.name;
    }

    @Override
    public void b(String id) {
        this.id = id;
    }

    @Override
    public String a() {
        return id;
    }

    @Override
    public void e(String code) {
        this.code = code;
    }

    @Override
    public String h() {
        return code;
    }
}
