/*
 * Stand-in for the image-loading library's decode format under a renamed class (not part of the app).
 */
package app.decode;

public enum DecodeMode {
    PREFER_ARGB_8888
}
