/*
 * Stand-in for the social SDK's web dialog (not part of the app): cancel() dismisses it; e_2 is its photo
 * upload task under its R8 name, c holding one error slot per staged photo.
 */
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;

public class WebDialog extends Dialog {
    public static class e_2 {
        public final Exception[] c;

        public e_2(int photoCount) {
            this.c = new Exception[photoCount];
        }
    }

    public WebDialog(Context context) {
        super(context);
    }
}
