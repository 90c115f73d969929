/*
 * Stores a section in Realm, keyed by an int id. It is tied to one ShopItem category and holds an
 * ordered list of Position children, each of which can point back to a section through its owner
 * field. The section also keeps a position number, a label and a name.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.j5_2;

public class Section extends RealmObject implements j5_2 {
    @PrimaryKey
    public int id;

    public ShopItem category;
    public int position;
    public String label;
    public String name;

    @Override
    public RealmList F9() {
        return children;
    }

    public RealmList<Position> children;

    public Section() {
        super();
    }

    @Override
    public ShopItem K0() {
        return category;
    }

    @Override
    public void Rd(RealmList<Position> children) {
        this.children = children;
    }

    @Override
    public String b0() {
        return name;
    }

    @Override
    public void b1(String name) {
        this.name = name;
    }

    @Override
    public String c() {
        return label;
    }

    @Override
    public void d(String label) {
        this.label = label;
    }

    /**
     * f0 and r1 write and read position; Position uses the same accessor names for its index.
     */
    @Override
    public void f0(int position) {
        this.position = position;
    }

    @Override
    public int g4() {
        return id;
    }

    @Override
    public void mb(int id) {
        this.id = id;
    }

    @Override
    public int r1() {
        return position;
    }

    @Override
    public void s1(ShopItem category) {
        this.category = category;
    }

}
