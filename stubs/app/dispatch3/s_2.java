/*
 * Stand-in for the app-components library's internals under their R8 names (not part of the app; R8 placed
 * them in this package): an optional provider; a is the handler waiting for the value, b the provider that
 * gives it (r_2.a until provided).
 */
package app.dispatch3;

public final class s_2 implements j6.a_2 {
    public Object a;
    public volatile j6.a_2 b = r_2.a;

    @Override
    public Object get() {
        return b.get();
    }
}
