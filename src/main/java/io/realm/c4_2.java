package io.realm;

import app.model.*;

/**
 * Accessors of the stored fields of {@link app.model.ItemInfo}.
 */
public interface c4_2 {
    String I4();

    void o2(String title);

    String c();

    void d(String iconUrl);

    String f();

    void g(String valueText);

    Integer A();

    void B(Integer sortOrder);

    RealmList<InfoEntry> T2();

    void B9(RealmList<InfoEntry> entries);
}
