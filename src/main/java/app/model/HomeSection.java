/*
 * Persists a titled section as a Realm object keyed by an int id, holding a title string, a single
 * Sku header and a list of LocaleConfig entries. Each field has one getter/setter pair from s2_2,
 * and those pairs only read or write that field.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.s2_2;

public class HomeSection extends RealmObject implements s2_2 {

    public String title;
    public Sku header;
    /**
     * Primary key: Realm keeps at most one stored HomeSection per id value.
     */
    @PrimaryKey
    public int id;
    public RealmList<LocaleConfig> products;

    public HomeSection() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).y7();
        }
    }

    @Override
    public String i8() {
        return title;
    }

    @Override
    public void P3(String title) {
        this.title = title;
    }

    @Override
    public Sku O2() {
        return header;
    }

    @Override
    public void bb(Sku header) {
        this.header = header;
    }

    @Override
    public int Qc() {
        return id;
    }

    @Override
    public void wa(int id) {
        this.id = id;
    }

    @Override
    public RealmList<LocaleConfig> zd() {
        return products;
    }

    @Override
    public void Ta(RealmList<LocaleConfig> products) {
        this.products = products;
    }
}
