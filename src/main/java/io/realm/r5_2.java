package io.realm;

import app.model.*;

/**
 * Accessors of the stored fields of {@link app.model.Attribute}.
 */
public interface r5_2 {
    String u();

    void z(String key);

    String x();

    void w(String value);
}
