/*
 * Declares two no-argument methods returning String and two void methods that each take a String.
 */
package io.realm;

public interface t6_2 {
    void V5(String value);
    String Z2();
    String t2();
    void t5(String value);
}
