/*
 * Declares accessors for the Order model's stored fields: an id, a name, two Dates, a Boolean, an
 * int, a MediaFile link and several lists.
 */
package io.realm;

import app.model.*;
import java.util.Date;

/**
 * Accessors of the stored fields of {@link app.model.Order}.
 */
public interface q2_2 {
    void O5(int count);

    /**
     * Raw RealmList, so the compiler checks no element type.
     */
    void P(RealmList products);

    void P8(MediaFile parent);

    String a();

    RealmList a0();

    MediaFile ae();

    void b(String id);

    String c();

    void d(String name);

    Date i();

    Date j();

    void k(Date updatedAt);

    Boolean l();

    void l0(RealmList items);

    void m(Date createdAt);

    void o(Boolean active);

    int q();

    void v2(RealmList parts);

    RealmList w3();

    RealmList x0();
}
