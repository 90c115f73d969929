/*
 * Declares sixteen accessors without bodies: eight getters returning a String, Date or int, and
 * eight setters taking one of those types.
 */
package io.realm;

import java.util.Date;

/** Field accessors of a Realm model class. **/
public interface d5_2 {
    String I9();
    void K7(String value);
    Date Ma();
    String Pc();
    String Q0();
    void Sd(Date value);
    void Z6(String value);
    int a();
    String de();
    void e1(String value);
    void h5(String value);
    void ib(String value);
    String jd();
    void k0(int value);
    void n1(String value);
    String t1();
}
