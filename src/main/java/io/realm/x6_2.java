package io.realm;

import app.model.*;

/**
 * Accessors of the stored fields of {@link app.model.VariantType}.
 */
public interface x6_2 {
    String a();

    void b(String id);

    String u();

    void z(String name);

    void w(String code);

    String x();
}
