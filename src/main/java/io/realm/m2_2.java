package io.realm;

import app.model.*;

/**
 * Accessors of the stored fields of {@link app.model.KeyValuePair}.
 */
public interface m2_2 {
    String a();

    void b(String key);

    void e(String value);

    String h();
}
