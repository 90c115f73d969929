/*
 * Declares abstract methods only. The no-argument ones return String, Date, Integer, boolean,
 * Boolean, MediaFile, or a RealmList of MenuItem or CategoryRelation. The void ones each take a
 * single value of one of those types. No bodies appear here, so any implementing class has to
 * supply every method itself.
 */
package io.realm;

import app.model.CategoryRelation;
import app.model.MediaFile;
import app.model.MenuItem;
import java.util.Date;

public interface t4_2 {
    Integer A();
    boolean A5();
    void B(Integer value);
    void D0(String value);
    String Da();
    MediaFile H1();
    String I1();
    String M0();
    void M6(String value);
    void N4(MediaFile value);
    void Nb(Boolean value);
    String R0();
    MediaFile R9();
    String S0();
    void T1(String value);
    String U2();
    String Ud();
    void W(boolean value);
    Boolean W0();
    String X1();
    String X6();
    String Xc();
    void Y0(Boolean value);
    boolean Z();
    String Z4();
    void Z8(String value);
    String a();
    void a1(String value);
    void a4(String value);
    void b(String value);
    void e(String value);
    void ec(String value);
    String f();
    String f2();
    void f6(String value);
    void g(String value);
    void g1(RealmList<MenuItem> value);
    String h();
    void h2(String value);
    Date i();
    Date j();
    void k(Date value);
    Boolean l();
    void lc(MediaFile value);
    void m(Date value);
    String n();
    void n3(RealmList<CategoryRelation> value);
    void o(Boolean value);
    void p(String value);
    String p0();
    void pc(String value);
    void q1(String value);
    void q2(boolean value);
    void r3(String value);
    void v0(String value);
    void vd(String value);
    String wb();
    Boolean xd();
    RealmList<MenuItem> y0();
    RealmList<CategoryRelation> z7();
}
