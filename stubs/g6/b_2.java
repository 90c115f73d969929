/* Stand-in for the app-components library's internals under their R8 names (not part of the app): b_2 handles published events. */
package g6;

public interface b_2 {
    void a(a_2 event);
}
