/*
 * Stand-in for the image-loading library's transition under its R8 name (not part of the app): targets
 * receive none (null).
 */
package q0;

public interface c_2 {
}
