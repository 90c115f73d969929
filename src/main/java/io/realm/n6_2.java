package io.realm;

import app.model.*;

/**
 * Accessors of the stored fields of {@link app.model.Setting}.
 */
public interface n6_2 {
    String a();

    void b(String key);

    void e(String value);

    String h();
}
