/*
 * A Realm-stored named list with no primary key, holding a name, a title and a list of
 * ItemCategory items. Vd and xb read and write the name, C and F the title, and j0 and f1 the
 * items.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.u3_2;

public class ItemList extends RealmObject implements u3_2 {

    public String name;
    public String title;
    public RealmList<ItemCategory> items;

    public ItemList() {
        super();
    }

    @Override
    public String C() {
        return title;
    }

    @Override
    public void F(String title) {
        this.title = title;
    }

    @Override
    public String Vd() {
        return name;
    }

    @Override
    public void xb(String name) {
        this.name = name;
    }

    @Override
    public void f1(RealmList<ItemCategory> items) {
        this.items = items;
    }

    @Override
    public RealmList j0() {
        return items;
    }
}
