/*
 * Stand-in for the image-loading library's entry point under a renamed class (not part of the app).
 */
package imaging;

import android.content.Context;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static ImageRequestManager with(Context context) {
        return new ImageRequestManager(context);
    }
}
