/*
 * Stand-in for the image-loading library's custom target under its R8 name (not part of the app):
 * f(resource, transition) receives the decoded Bitmap on the main thread.
 */
package r0;

public abstract class g_2 {
    public abstract void f(Object resource, q0.c_2 transition);
}
