/*
 * Stand-in for the image-loading library's entry point and request manager under a renamed class
 * (not part of the app).
 */
package imageloader;

import android.content.Context;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageRequest load(int resourceId) {
        return new ImageRequest(resourceId);
    }

    public ImageRequest loadResource(int resourceId) {
        return new ImageRequest(resourceId);
    }

    public ImageRequest loadUrl(String url) {
        return new ImageRequest(url);
    }
}
