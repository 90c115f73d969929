/*
 * Stand-in for the image-loading library's request builder under its R8 name (not part of the app):
 * a(options), C = cache strategy, e(view) = into, q(width, height) = preload.
 */
package s;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class d_2 {
    public DiskCacheStrategy C;
    final Context context;
    final Object model;

    d_2(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public d_2 a(q0.e_2 options) {
        return this;
    }

    public void e(ImageView view) {
        ImageFetcher.into(model, 0, 0, C, view);
    }

    public d_2 q(int width, int height) {
        ImageFetcher.preload(model);
        return this;
    }
}
