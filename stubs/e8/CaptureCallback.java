/*
 * Stand-in for the barcode scanner library's internal capture callback (not part of the app): the
 * served zxing-android-embedded keeps CaptureManager's callback (R8 name CaptureManager.a) and the
 * fields it reads private, so this carries the same parts under another name. outer is the capture
 * manager: a its activity, d whether the scan image path is returned, a() closes the activity.
 */
package e8;

import android.app.Activity;

public class CaptureCallback {
    public final Manager outer;

    public CaptureCallback(Manager outer) {
        this.outer = outer;
    }

    public static class Manager {
        public final Activity a;
        public final boolean d;

        public Manager(Activity a, boolean d) {
            this.a = a;
            this.d = d;
        }

        /** Closes the scanning activity once its result is set. */
        public void a() {
            a.finish();
        }
    }
}
