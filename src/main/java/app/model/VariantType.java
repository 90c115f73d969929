/*
 * A Realm object holding id, name and code strings, with no primary key. Its equals and hashCode
 * depend on the id alone.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.x6_2;

public class VariantType extends RealmObject implements x6_2 {

    public String id;
    public String name;
    public String code;

    public VariantType() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).y7();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof VariantType)) return false;

        VariantType that = (VariantType) o;

        // Two VariantTypes with equal ids are equal whatever their names or codes, and two with
        // null ids are also equal, since null matches null.
        return a() != null ? a().equals(that.a()) : that.a() == null;

    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which fits equals treating null ids as equal, so equal objects
        // always share a hash.
        return a() != null ? a().hashCode() : 0;
    }

    public String getId() {
        return a();
    }

    public String getName() {
        return u();
    }

    @Override
    public String a() {
        return id;
    }

    @Override
    public void b(String id) {
        this.id = id;
    }

    @Override
    public String u() {
        return name;
    }

    @Override
    public void z(String name) {
        this.name = name;
    }

    @Override
    public void w(String code) {
        this.code = code;
    }

    @Override
    public String x() {
        return code;
    }

    public void setCode(String code) {
        w(code);
    }

    public String getCode() {
        return x();
    }
}
