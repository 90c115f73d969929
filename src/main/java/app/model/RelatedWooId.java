/*
 * Wraps a single int, wooId, as a Realm object; ShopItem keeps lists of these. C0() reads the
 * value and b6() writes it, and it defaults to 0.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.p5_2;

public class RelatedWooId extends RealmObject implements p5_2 {

    public int wooId;

    public RelatedWooId() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).y7();
        }
    }

    @Override
    public int C0() {
        return wooId;
    }

    @Override
    public void b6(int wooId) {
        this.wooId = wooId;
    }
}
