package io.realm;

import app.model.*;

/**
 * Accessors of the stored fields of {@link app.model.Section}.
 */
public interface j5_2 {
    RealmList F9();

    ShopItem K0();

    void Rd(RealmList<Position> children);

    String b0();

    void b1(String name);

    String c();

    void d(String label);

    void f0(int position);

    int g4();

    void mb(int id);

    int r1();

    void s1(ShopItem category);
}
