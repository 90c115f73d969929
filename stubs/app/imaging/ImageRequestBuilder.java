/*
 * Stand-in for the image-loading library's request builder under a renamed class (not part of the app):
 * a typed request that can also be preloaded into the memory cache.
 */
package app.imaging;

import android.content.Context;

import app.image.TypedRequest;
import s.ImageFetcher;

public class ImageRequestBuilder extends TypedRequest {
    public ImageRequestBuilder(Context context) {
        super(context);
    }

    public ImageRequestBuilder preload(int width, int height) {
        ImageFetcher.preload(modelSet ? model : null);
        return this;
    }
}
