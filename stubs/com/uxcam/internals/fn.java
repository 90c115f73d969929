/*
 * Stand-in for the session-recording SDK's internals under their R8 names (not part of the app): nothing
 * is recorded here, so the calls are accepted and report nothing.
 */
package com.uxcam.internals;

import android.app.Activity;
import android.graphics.Bitmap;

/** The SDK's screen recorder. */
public class fn {
    public static void c(fn recorder, Activity activity, ej callback, boolean report, Bitmap bitmap) {
    }

    public static void d(fn recorder, String value) {
    }
}
