/*
 * Passes a checkout fetch result to the main thread by posting an m3.j_2 runnable built from this
 * callback and the success flag.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.callback.DataCallback;

public class CartRefreshCallback implements DataCallback {

    public final CheckoutWebViewClient owner;

    public CartRefreshCallback(CheckoutWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean objectCallback, @Nullable Object... objects) {
        // Creating a Handler on the main looper means this works no matter which thread delivers
        // the result.
        new Handler(Looper.getMainLooper()).post(new m3.j_2(this, objectCallback));
    }
}
