/*
 * Receives a loaded resource through f, casts it to a Bitmap and hands it to AppUtils.saveBitmap
 * along with the onSaved runnable.
 */
package app.checkout;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.belrito.base.util.AppUtils;

public class BitmapSaveTask extends r0.g_2 {

    public final Context context;
    public final Runnable onSaved;

    public BitmapSaveTask(Context context, Runnable onSaved) {
        this.context = context;
        this.onSaved = onSaved;
    }

    @Override
    public void f(Object resource, q0.c_2 transition) {
        // Any exception is caught and logged at info level, including a failed cast when the
        // resource is not a Bitmap, so the caller never sees the failure.
        try {
            AppUtils.saveBitmap(context,
                    (Bitmap) resource, onSaved);
        } catch (Exception e) {
            Log.i("exception", e.toString());
        }
    }
}
