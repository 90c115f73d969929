/*
 * Stand-in for the image-loading library's entry point under a renamed class (not part of the app):
 * with(context).load(resource id) gives a request with a cache strategy and into(view).
 */
package app.images;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import s.ImageFetcher;

public final class ImageLoader {
    public DiskCacheStrategy diskCacheStrategy;
    private Object model;

    private ImageLoader() {
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(int resourceId) {
        model = resourceId;
        return this;
    }

    public void into(ImageView view) {
        ImageFetcher.into(model, 0, 0, diskCacheStrategy, view);
    }
}
