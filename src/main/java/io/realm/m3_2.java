package io.realm;

import app.model.*;

/**
 * Accessors of the stored fields of {@link app.model.ContactItem}.
 */
public interface m3_2 {
    void E4(Badge primaryContact);

    Badge J6();

    int a();

    Badge d4();

    void k0(int id);

    void qc(Badge secondaryContact);
}
