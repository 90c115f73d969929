/*
 * Accessor contract for a model with string getters and setters, two Attribute list getters, G and
 * Jd, and two list setters, X and k4.
 */
package io.realm;

import app.model.Attribute;

public interface x4_2 {
    String C();

    void F(String value);

    String Fc();

    RealmList<Attribute> G();

    RealmList<Attribute> Jd();

    String L();

    String S2();

    void X(RealmList<Attribute> value);

    void Z9(String value);

    String c();

    void d(String value);

    String f();

    void g(String value);

    void j8(String value);

    void k4(RealmList<Attribute> value);

    void o7(String value);
}
