package io.realm;

import app.model.*;

/**
 * Accessors of the stored fields of {@link app.model.Token}.
 */
public interface u1_2 {
    String a();

    void b(String tokenId);

    String Y5();

    void Z1(String issuer);

    String C();

    void F(String audience);

    String f();

    void g(String signature);

    boolean d3();

    void D9(boolean expired);
}
