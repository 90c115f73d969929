/*
 * Stand-in for the image-loading library's entry point under a renamed class (not part of the app):
 * loadGeneric(type) for a model the caller sets, load(url) for a preload.
 */
package app.imaging;

import android.content.Context;

public final class ImageRequests {
    private final Context context;

    private ImageRequests(Context context) {
        this.context = context;
    }

    public static ImageRequests with(Context context) {
        return new ImageRequests(context);
    }

    public ImageRequestBuilder loadGeneric(Class<?> modelType) {
        return new ImageRequestBuilder(context);
    }

    public ImageRequestBuilder load(String url) {
        ImageRequestBuilder builder = new ImageRequestBuilder(context);
        builder.model = url;
        builder.modelSet = true;
        return builder;
    }
}
