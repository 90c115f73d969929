/*
 * Stand-in for the image-loading library's entry point under a renamed class (not part of the app):
 * with(context).load(url).into(view).
 */
package image;

import android.content.Context;
import android.widget.ImageView;

import s.ImageFetcher;

public final class ImageLoader {
    private Object model;

    private ImageLoader() {
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(String url) {
        model = url;
        return this;
    }

    public void into(ImageView view) {
        ImageFetcher.into(model, 0, 0, null, view);
    }
}
