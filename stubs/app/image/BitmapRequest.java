/*
 * Stand-in for the image-loading library's bitmap request under a renamed class (not part of the app):
 * into(target) fetches the model and hands the Bitmap to the target's f(resource, transition) on the main
 * thread, decoded by the load provider's source decoder when one is set.
 */
package app.image;

import android.content.Context;

import app.pool.BitmapStore;
import app.provider.ChildProvider;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.a_2;
import s.ImageFetcher;

public class BitmapRequest {
    public final a_2 sampler = new a_2();
    public final BitmapStore bitmapStore = new BitmapStore();
    public final ChildProvider loadProvider = new ChildProvider();
    public DiskCacheStrategy diskCacheStrategy;
    private final Context context;
    private final Object model;

    BitmapRequest(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public void into(r0.g_2 target) {
        ImageFetcher.into(context, model, diskCacheStrategy, loadProvider.sourceDecoder,
                bitmap -> target.f(bitmap, null));
    }
}
