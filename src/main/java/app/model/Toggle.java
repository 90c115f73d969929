/*
 * A Realm-stored toggle with no primary key, holding an enabled flag and key, value and note
 * strings. H6 and ab handle enabled, je and vc the key, rc and la the value, and L3 and a8 the
 * note.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.j6_2;

public class Toggle extends RealmObject implements j6_2 {
    public Boolean enabled;
    public String key;
    public String note;
    public String value;

    public Toggle() {
        // Sets all four fields to null through their setters.
        super();
        ab(null);
        vc(null);
        la(null);
        a8(null);
    }

    @Override
    public Boolean H6() {
        return enabled;
    }

    @Override
    public String L3() {
        return note;
    }

    @Override
    public void a8(String note) {
        this.note = note;
    }

    @Override
    public void ab(Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String je() {
        return key;
    }

    @Override
    public void la(String value) {
        this.value = value;
    }

    @Override
    public String rc() {
        return value;
    }

    @Override
    public void vc(String key) {
        this.key = key;
    }
}
