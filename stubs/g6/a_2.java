/* Stand-in for the app-components library's internals under their R8 names (not part of the app): a_2 is one published event. */
package g6;

public class a_2 {
}
