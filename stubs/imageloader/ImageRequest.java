/*
 * Stand-in for the image-loading library's request builder under a renamed class (not part of the app):
 * cache strategy, applyOptions() (the defaults), into(view).
 */
package imageloader;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import s.ImageFetcher;

public class ImageRequest {
    public DiskCacheStrategy diskCacheStrategy;
    private final Object model;

    ImageRequest(Object model) {
        this.model = model;
    }

    public ImageRequest applyOptions() {
        return this;
    }

    public void into(ImageView view) {
        ImageFetcher.into(model, 0, 0, diskCacheStrategy, view);
    }
}
