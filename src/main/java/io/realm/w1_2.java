package io.realm;

import app.model.*;

/**
 * Accessors of the stored fields of {@link app.model.Identity}.
 */
public interface w1_2 {
    String R();

    void V(String userId);

    String a();

    void b(String email);

    String j6();

    void q8(String phone);
}
