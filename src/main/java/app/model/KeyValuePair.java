/*
 * A Realm-stored pair of strings whose primary key is the key.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.m2_2;

import java.util.Objects;

public class KeyValuePair extends RealmObject implements m2_2 {
    @PrimaryKey
    public String key;
    public String value;

    public KeyValuePair() {
        super();
        // Sets both fields to null through their setters.
        b(null);
        e(null);
    }

    /**
     * Equal only when both key and value match, with nulls matching nulls; Setting, by contrast,
     * compares only the key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof KeyValuePair)) return false;
        KeyValuePair that = (KeyValuePair) o;
        return Objects.equals(a(), that.a()) &&
                Objects.equals(h(), that.h());
    }

    @Override
    public int hashCode() {

        // Hashes the same two fields that equals compares, so equal pairs share a hash.
        return Objects.hash(a(), h());
    }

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
}
