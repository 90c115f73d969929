/*
 * Declares accessors for the ShopLink model's stored fields: Strings, one Date and a single link
 * to a MediaFile object, which Realm allows to be null.
 */
package io.realm;

import app.model.*;
import java.util.Date;

/**
 * Accessors of the stored fields of {@link app.model.ShopLink}.
 */
public interface o3_2 {
    Date H0();

    void T0(Date createdAt);

    void e(String title);

    String f();

    void g(String code);

    String h();

    void h1(String url);

    MediaFile h3();

    String n();

    String oc();

    void p(String note);

    String s0();

    void s9(String id);

    void td(MediaFile target);

    void v(String tag);

    String y();
}
