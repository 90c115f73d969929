/*
 * A Realm-stored holder with no primary key for one list of ItemCategory children; j0() reads the
 * list and f1() replaces it.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.o2_2;

public class Group2 extends RealmObject implements o2_2 {
    @Override
    public void f1(RealmList children) {
        this.children = children;
    }

    @Override
    public RealmList j0() {
        return children;
    }

    public RealmList<ItemCategory> children;

    public Group2() {
        super();
    }


}
