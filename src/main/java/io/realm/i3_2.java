package io.realm;

import app.model.*;

/**
 * Accessors of the stored fields of {@link app.model.Link}.
 */
public interface i3_2 {
    void F5(Attributes content);

    void S5(Attributes title);

    Attributes b0();

    Attributes c();

    String f();

    void g(String type);
}
