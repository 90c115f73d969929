/*
 * Stores a variant's unit price in Realm as two strings: t2 and t5 read and write amount, while Z2
 * and V5 read and write unit.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.t6_2;

/**
 * A variant's unit price.
 */
public class UnitPrice extends RealmObject implements t6_2 {
    public String amount;
    public String unit;

    public String t2() {
        return amount;
    }

    public void t5(String amount) {
        this.amount = amount;
    }

    public String Z2() {
        return unit;
    }

    public void V5(String unit) {
        this.unit = unit;
    }
}
