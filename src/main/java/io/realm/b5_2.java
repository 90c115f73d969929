/*
 * Declares accessors for the ShopSetting model's stored fields, all typed Integer, Boolean or
 * String, so any value here may be null and must be checked before unboxing.
 */
package io.realm;

import app.model.*;

/**
 * Accessors of the stored fields of {@link app.model.ShopSetting}.
 */
public interface b5_2 {
    Integer A();

    void B(Integer position);

    Boolean C4();

    void Cc(String id);

    void G1(String name);

    Boolean Ja();

    void K5(Boolean visible);

    Boolean O4();

    Boolean T7();

    String Wd();

    String Z0();

    void e(String footer);

    String h();

    String he();

    void ja(String label);

    void k6(Boolean enabled);

    void ke(Boolean pinned);

    void p1(String subtitle);

    String u7();

    void w1(Boolean defaultFlag);
}
