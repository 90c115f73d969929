/*
 * Accessor contract mixing Boolean, int and string values, with an int getter T5 and setter x6.
 */
package io.realm;

public interface y2_2 {
    Boolean C8();

    int T5();

    String V9();

    String g6();

    void id(String value);

    void m3(Boolean value);

    Boolean qe();

    void r5(String value);

    void v7(Boolean value);

    void x6(int value);
}
