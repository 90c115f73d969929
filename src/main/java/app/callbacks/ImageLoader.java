/*
 * Loads a drawable resource by id into an ImageView through the given ImageRequestManager.
 */
package app.callbacks;

import android.widget.ImageView;

import imaging.ImageRequestManager;

public final class ImageLoader {

    public static void loadImage(int resourceId, ImageRequestManager requestManager, ImageView imageView) {
        requestManager.load(resourceId).into(imageView);
    }
}
