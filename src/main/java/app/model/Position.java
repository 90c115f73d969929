/*
 * A Realm-stored position keyed by an int id, with a code, a label, an index and an owning
 * Section.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.l5_2;

public class Position extends RealmObject implements l5_2 {
    public String code;
    public String label;
    @PrimaryKey
    public int id;
    public int index;

    public Section owner;

    public Position() {
        super();
    }

    @Override
    public String b0() {
        return code;
    }

    /**
     * b1 writes code, which b0 reads; d and c do the same for label.
     */
    @Override
    public void b1(String title) {
        this.code = title;
    }

    @Override
    public String c() {
        return label;
    }

    @Override
    public void d(String description) {
        this.label = description;
    }

    @Override
    public void f0(int count) {
        this.index = count;
    }

    @Override
    public Section f5() {
        return owner;
    }

    @Override
    public void m8(Section owner) {
        this.owner = owner;
    }

    /**
     * od reads the primary key id and x2 writes it, while r1 reads index and f0 writes it.
     */
    @Override
    public int od() {
        return id;
    }

    @Override
    public int r1() {
        return index;
    }

    @Override
    public void x2(int index) {
        this.id = index;
    }
}
