/*
 * A Realm-stored SKU keyed by an int rank, with sku, summary, title and label strings. Each field
 * has a getter and setter pair: G2 and R7 for rank, S6 and W1 for sku, U7 and Dc for summary, M5
 * and G9 for title, and qd and c6 for label.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.h5_2;

public class Sku extends RealmObject implements h5_2 {
    public String sku;
    public String summary;
    public String title;
    public String label;

    @PrimaryKey
    public int rank;

    public Sku() {
        super();
    }

    @Override
    public void Dc(String summary) {
        this.summary  = summary;
    }

    @Override
    public int G2() {
        return this.rank;
    }

    @Override
    public void G9(String title) {
        this.title = title;
    }

    @Override
    public String M5() {
        return this.title;
    }

    @Override
    public void R7(int rank) {
        this.rank = rank;
    }

    @Override
    public String S6() {
        return this.sku;
    }

    @Override
    public String U7() {
        return this.summary;
    }

    @Override
    public void W1(String sku) {
        this.sku = sku;
    }

    @Override
    public void c6(String label) {
        this.label = label;
    }

    @Override
    public String qd() {
        return this.label;
    }
}
