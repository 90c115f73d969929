/*
 * Declares 38 accessors without bodies, 19 getters and 19 one-argument setters: eleven String,
 * seven Boolean and one MediaFile of each kind.
 */
package io.realm;

import app.model.MediaFile;

/** Field accessors of a Realm model class. **/
public interface d6_2 {
    MediaFile D();
    /**
     * Boxed Boolean lets these getters and setters carry null, which a primitive boolean could
     * not.
     */
    Boolean D5();
    void E(MediaFile value);
    void F8(String value);
    String H7();
    void K4(String value);
    void L2(Boolean value);
    void O3(Boolean value);
    String P6();
    void Qa(String value);
    void U4(Boolean value);
    String Uc();
    void V1(String value);
    Boolean W0();
    void Y(String value);
    void Y0(Boolean value);
    Boolean Z7();
    String a();
    void ad(Boolean value);
    void b(String value);
    String c();
    void cc(Boolean value);
    void d(String value);
    String d0();
    String d1();
    Boolean e2();
    String f();
    String fe();
    void g(String value);
    String g2();
    Boolean g8();
    Boolean hc();
    String n();
    void p(String value);
    void s5(Boolean value);
    Boolean ue();
    void w9(String value);
    void z0(String value);
}
