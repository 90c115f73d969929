/*
 * Stand-in for the image-loading library's request builder under a renamed class (not part of the app):
 * placeholder and error drawables, cache strategy, into(view).
 */
package imaging;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import options.ImageOption;
import s.ImageFetcher;

public class ImageRequest {
    public int errorResId;
    public int placeholderResId;
    public DiskCacheStrategy diskCacheStrategy;
    private final Object model;

    ImageRequest(Object model) {
        this.model = model;
    }

    public ImageRequest apply(ImageOption option) {
        return this;
    }

    public void into(ImageView view) {
        ImageFetcher.into(model, placeholderResId, errorResId, diskCacheStrategy, view);
    }
}
