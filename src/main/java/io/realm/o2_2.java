package io.realm;

import app.model.*;

/**
 * Accessors of the stored fields of {@link app.model.Group2}.
 */
public interface o2_2 {
    void f1(RealmList children);

    RealmList j0();
}
