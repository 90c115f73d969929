package io.realm;

import app.model.*;

/**
 * Accessors of the stored fields of {@link app.model.Position}.
 */
public interface l5_2 {
    String b0();

    void b1(String title);

    String c();

    void d(String description);

    void f0(int count);

    Section f5();

    void m8(Section owner);

    int od();

    int r1();

    void x2(int index);
}
