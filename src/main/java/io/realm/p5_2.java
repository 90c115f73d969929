package io.realm;

import app.model.*;

/**
 * Accessors of the stored fields of {@link app.model.RelatedWooId}.
 */
public interface p5_2 {
    int C0();

    void b6(int wooId);
}
