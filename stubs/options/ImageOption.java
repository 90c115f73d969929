/*
 * Stand-in for the image-loading library's request options under a renamed class (not part of the app):
 * DEFAULT changes nothing in a request.
 */
package options;

public class ImageOption {
    public static final ImageOption DEFAULT = new ImageOption();
}
