/* Stand-in for the app-components library's internals under their R8 names (not part of the app): a_2 is its provider of one value. */
package j6;

public interface a_2 {
    Object get();
}
