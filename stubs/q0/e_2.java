/*
 * Stand-in for the image-loading library's request options under their R8 name (not part of the app):
 * b is the default set, which changes nothing in a request.
 */
package q0;

public class e_2 {
    public static final e_2 b = new e_2();
}
