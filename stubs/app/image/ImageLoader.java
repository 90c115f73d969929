/*
 * Stand-in for the image-loading library's entry point under a renamed class (not part of the app):
 * with(context).fromModel(type) starts a request whose model the caller sets.
 */
package app.image;

import android.content.Context;

public final class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public TypedRequest fromModel(Class<?> modelType) {
        return new TypedRequest(context);
    }
}
