/*
 * Accessor contract for two string values, with getters R and cd and setters V and t6.
 */
package io.realm;

public interface y1_2 {
    String R();

    void V(String value);

    String cd();

    void t6(String value);
}
