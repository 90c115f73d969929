/*
 * Declares accessors for the ShopOrder model's stored fields: mostly Strings, plus two Dates, a
 * Boolean and a single Location link.
 */
package io.realm;

import app.model.*;
import java.util.Date;

/**
 * Accessors of the stored fields of {@link app.model.ShopOrder}.
 */
public interface u2_2 {
    String i7();

    void A8(String subtitle);

    String Q0();

    void n1(String shortDescription);

    String N3();

    void U5(String token);

    String q6();

    void Td(String extra);

    String q();

    void r(String status);

    String sa();

    void a7(String note);

    String k5();

    void N6(String coupon);

    String a();

    void b(String id);

    String t1();

    void e1(String slug);

    String c();

    void d(String code);

    Date i();

    void m(Date createDate);

    Date j();

    void k(Date updateDate);

    String t9();

    void t3(String title);

    /**
     * Boxed Boolean, so null is possible, and unboxing it without a check throws
     * NullPointerException.
     */
    Boolean l();

    void o(Boolean active);

    /**
     * A single object link, which Realm allows to be null.
     */
    Location q0();

    void X0(Location location);

    String l9();

    void Kc(String imageUrl);

    String q5();

    void Bc(String sku);
}
