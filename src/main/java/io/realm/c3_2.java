package io.realm;

import app.model.*;

/**
 * Accessors of the stored fields of {@link app.model.Settings}.
 */
public interface c3_2 {
    boolean y9();

    void C9(boolean alerts);

    boolean Q1();

    void u9(boolean sound);

    boolean X2();

    void l3(boolean vibrate);

    String s6();

    void ba(String theme);
}
