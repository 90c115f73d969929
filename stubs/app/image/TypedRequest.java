/*
 * Stand-in for the image-loading library's typed request under a renamed class (not part of the app):
 * the caller sets model and modelSet; asBitmap() turns it into a bitmap request.
 */
package app.image;

import android.content.Context;

public class TypedRequest {
    public Object model;
    public boolean modelSet;
    protected final Context context;

    public TypedRequest(Context context) {
        this.context = context;
    }

    public BitmapRequest asBitmap() {
        return new BitmapRequest(context, modelSet ? model : null);
    }
}
