package io.realm;

import app.model.*;

/**
 * Accessors of the stored fields of {@link app.model.Vendor}.
 */
public interface w2_2 {
    void V(String name);

    String R();

    void b(String id);

    String a();

    void e(String code);

    String h();
}
