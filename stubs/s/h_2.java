/*
 * Stand-in for the image-loading library's entry point under its R8 name (not part of the app):
 * i(context) gives a request manager.
 */
package s;

import android.content.Context;

public final class h_2 {
    private h_2() {
    }

    public static l_2 i(Context context) {
        return new l_2(context);
    }
}
