/*
 * Stand-in for the social SDK's shared photo (not part of the app): i = bitmap, j = image URI,
 * k = user generated, under their R8 names.
 */
package com.facebook.share.model;

import android.graphics.Bitmap;
import android.net.Uri;

public class SharePhoto {
    public final Bitmap i;
    public final Uri j;
    public final boolean k;

    public SharePhoto(Bitmap bitmap, Uri imageUri, boolean userGenerated) {
        this.i = bitmap;
        this.j = imageUri;
        this.k = userGenerated;
    }
}
