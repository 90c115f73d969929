package io.realm;

import app.model.*;

/**
 * Accessors of the stored fields of {@link app.model.ItemList}.
 */
public interface u3_2 {
    String C();

    void F(String title);

    String Vd();

    void xb(String name);

    void f1(RealmList<ItemCategory> items);

    RealmList j0();
}
