/*
 * Stand-in for the image-loading library's bitmap pool under a renamed class (not part of the app): the
 * stand-in reuses no bitmaps, so the pool holds none.
 */
package app.pool;

public class BitmapStore {
}
