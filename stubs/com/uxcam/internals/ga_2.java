/*
 * Stand-in for the session-recording SDK's internals under their R8 names (not part of the app): nothing
 * is recorded here, so the calls are accepted and report nothing.
 */
package com.uxcam.internals;

import android.graphics.Bitmap;

/** The SDK's screenshot taker. */
public class ga_2 {
    public static void b(ga_2 taker, ej callback, Bitmap bitmap) {
    }
}
