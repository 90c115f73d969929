/*
 * Stores one info block as a Realm object: a title, an icon URL, a value text, an optional sort
 * order and a nested list of InfoEntry key/value pairs. Each field has exactly one accessor pair,
 * and each pair only reads or writes that field.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.c4_2;
import io.realm.internal.RealmObjectProxy;

public class ItemInfo extends RealmObject implements c4_2 {
    public String title;
    public String iconUrl;
    public String valueText;
    /**
     * Boxed Integer, so an unset order reads as null rather than 0.
     */
    public Integer sortOrder;
    public RealmList<InfoEntry> entries;

    public ItemInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).y7();
        }
    }

    @Override
    public String I4() {
        return title;
    }

    @Override
    public void o2(String title) {
        this.title = title;
    }

    @Override
    public String c() {
        return iconUrl;
    }

    @Override
    public void d(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public String f() {
        return valueText;
    }

    @Override
    public void g(String valueText) {
        this.valueText = valueText;
    }

    @Override
    public Integer A() {
        return sortOrder;
    }

    @Override
    public void B(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public RealmList<InfoEntry> T2() {
        return entries;
    }

    @Override
    public void B9(RealmList<InfoEntry> entries) {
        this.entries = entries;
    }
}
