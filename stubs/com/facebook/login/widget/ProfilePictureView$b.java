/*
 * Stand-in for the social SDK's profile picture download listener under its R8 name (not part of the app):
 * this$0 is the view it reports to.
 */
package com.facebook.login.widget;

import app.tasks.PhotoStagingRequest;

public class ProfilePictureView$b implements PhotoStagingRequest.PhotoStagingListener {
    public final ProfilePictureView this$0;

    public ProfilePictureView$b(ProfilePictureView view) {
        this.this$0 = view;
    }
}
