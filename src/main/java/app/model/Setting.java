/*
 * A Realm-stored setting whose primary key is the key, with a string value.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.n6_2;

public class Setting extends RealmObject implements n6_2 {

    public Setting() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Setting)) return false;

        Setting setting = (Setting) o;

        // Compares keys only, so two settings with the same key and different values are equal;
        // null keys match each other.
        return a() != null ? a().equals(setting.a()) : setting.a() == null;
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0, consistent with equals.
        return a() != null ? a().hashCode() : 0;
    }

    @PrimaryKey

    public String key;

    public String value;

    @Override
    public String a() {
        return key;
    }

    @Override
    public void b(String key) {
        this.key = key;
    }

    @Override
    public void e(String value) {
        this.value = value;
    }

    @Override
    public String h() {
        return value;
    }

    /**
     * Returns the value, not the key.
     */
    public String getName() {
        return h();
    }
}
