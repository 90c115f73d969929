/*
 * Stand-in for the social SDK's profile picture view (not part of the app): nobody is signed in here, so
 * it shows the bitmap a download delivered, or nothing. a(view, result) handles a download's result.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.tasks.PhotoResult;

public class ProfilePictureView extends FrameLayout {
    private final ImageView image;

    public ProfilePictureView(Context context) {
        super(context);
        image = new ImageView(context);
        addView(image);
    }

    public static void a(ProfilePictureView view, PhotoResult result) {
        if (result != null && result.error == null && result.bitmap != null) {
            view.image.setImageBitmap(result.bitmap);
        }
    }
}
