/*
 * Declares one no-argument method returning String and one void method taking a String.
 */
package io.realm;

public interface t5_2 {
    String C0();
    void ya(String value);
}
