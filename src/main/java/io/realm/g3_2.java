package io.realm;

import app.model.*;

/**
 * Accessors of the stored fields of {@link app.model.Account}.
 */
public interface g3_2 {
    void B6(Settings config);

    Settings G();

    void P2(RealmList<Link> tabs);

    RealmList<Link> s7();
}
