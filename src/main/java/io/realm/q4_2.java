package io.realm;

import app.model.*;

/**
 * Accessors of the stored fields of {@link app.model.Flags}.
 */
public interface q4_2 {
    void J0(Boolean hidden);

    void Ka(Boolean starred);

    Boolean L();

    String c();

    void d(String reason);

    Boolean d2();
}
