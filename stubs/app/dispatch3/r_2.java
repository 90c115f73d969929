/*
 * Stand-in for the app-components library's internals under their R8 names (not part of the app; R8 placed
 * them in this package): r_2.a is the provider an optional provider holds until its value is provided.
 */
package app.dispatch3;

public final class r_2 {
    public static final j6.a_2 a = () -> null;

    private r_2() {
    }
}
