/*
 * Accessor contract for a model with many string getters and setters, a Boolean getter and setter,
 * and getters and setters for a Policy2 link list and a Translation link list.
 */
package io.realm;

import app.model.Policy2;
import app.model.Translation;

public interface x5_2 {
    void E9(Boolean value);

    void Ec(String value);

    void F6(String value);

    void H9(String value);

    String K8();

    Boolean K9();

    String U9();

    String W2();

    void W9(RealmList<Policy2> value);

    String Xa();

    void Yb(String value);

    void Zd(String value);

    String e6();

    String ea();

    void j5(String value);

    String m5();

    String q();

    void r(String value);

    void re(String value);

    void u5(RealmList<Translation> value);

    void u6(String value);

    String w6();

    RealmList<Policy2> yb();

    RealmList<Translation> ze();
}
