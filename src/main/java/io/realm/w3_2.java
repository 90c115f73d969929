/*
 * Declares accessors for the Catalog model's stored fields; the list getters return raw RealmList,
 * while the list setters take typed RealmLists of Folder and ShopLink.
 */
package io.realm;

import app.model.*;
import java.util.Date;

/**
 * Accessors of the stored fields of {@link app.model.Catalog}.
 */
public interface w3_2 {
    RealmList I0();

    RealmList L0();

    String a();

    void b(String uuid);

    Date i();

    void i0(RealmList<Folder> photos);

    Date j();

    void k(Date createdAt);

    Boolean l();

    void m(Date updatedAt);

    void o(Boolean active);

    void o0(RealmList<ShopLink> children);

    String s();

    void t(String name);
}
