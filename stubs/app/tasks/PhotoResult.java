/*
 * Stand-in for the social SDK's image response under a renamed class (not part of the app): the request,
 * its error or bitmap, and whether it came from the cache.
 */
package app.tasks;

import android.graphics.Bitmap;

public class PhotoResult {
    public final PhotoStagingRequest request;
    public final Exception error;
    public final boolean cachedRedirect;
    public final Bitmap bitmap;

    public PhotoResult(PhotoStagingRequest request, Exception error, boolean cachedRedirect, Bitmap bitmap) {
        this.request = request;
        this.error = error;
        this.cachedRedirect = cachedRedirect;
        this.bitmap = bitmap;
    }
}
