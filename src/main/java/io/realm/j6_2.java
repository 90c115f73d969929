package io.realm;

import app.model.*;

/**
 * Accessors of the stored fields of {@link app.model.Toggle}.
 */
public interface j6_2 {
    Boolean H6();

    String L3();

    void a8(String note);

    void ab(Boolean enabled);

    String je();

    void la(String value);

    String rc();

    void vc(String key);
}
