/*
 * Declares five methods that return a String and five void methods that take a String, with no
 * implementation here.
 */
package io.realm;

public interface n5_2 {
    public void Bd(String value);

    public String C();

    public void F(String value);

    public String I3();

    public String O0();

    public void Pb(String value);

    public String c();

    public void d(String value);

    public String e8();

    public void t0(String value);
}
