/*
 * Accessor contract matching the methods x3_2 overrides: status through L and J0, title through c
 * and d, icon through Z0 and p1, url through n and p, and config through G and X.
 */
package io.realm;

import app.model.Attribute;

public interface y3_2 {
    RealmList<Attribute> G();

    void J0(Boolean value);

    Boolean L();

    void X(RealmList<Attribute> value);

    String Z0();

    String c();

    void d(String value);

    String n();

    void p(String value);

    void p1(String value);
}
