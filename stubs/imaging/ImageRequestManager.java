/*
 * Stand-in for the image-loading library's request manager under a renamed class (not part of the app):
 * load/loadResource take a drawable id, loadUrl a URL.
 */
package imaging;

import android.content.Context;

public class ImageRequestManager {
    protected final Context context;

    public ImageRequestManager(Context context) {
        this.context = context;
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
