package io.realm;

import app.model.*;

/**
 * Accessors of the stored fields of {@link app.model.Sku}.
 */
public interface h5_2 {
    void Dc(String summary);

    int G2();

    void G9(String title);

    String M5();

    void R7(int rank);

    String S6();

    String U7();

    void W1(String sku);

    void c6(String label);

    String qd();
}
