package io.realm;

import app.model.*;

/**
 * Accessors of the stored fields of {@link app.model.Badge}.
 */
public interface l6_2 {
    Integer a();

    void ac(Integer rank);

    void e(String code);

    String f();

    void g(String name);

    String h();

    void w(String url);

    String x();
}
