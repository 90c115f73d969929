/*
 * A Realm object with a single name string: C0() reads it and ya() writes it. getValue() returns
 * the name through C0(), so "value" means the name here.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.t5_2;

public class ItemCategory extends RealmObject implements t5_2 {
    public String name;

    public ItemCategory() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).y7();
        }
    }

    @Override
    public String C0() {
        return name;
    }

    @Override
    public void ya(String name) {
        this.name = name;
    }

    public String getValue() {
        return C0();
    }
}
