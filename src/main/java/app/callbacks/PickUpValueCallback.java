/*
 * Receives a JavaScript evaluation result for the pick-up screen and only casts it to String;
 * nothing is stored.
 */
package app.callbacks;

import android.webkit.ValueCallback;

import com.belrito.base.activity.CommonPickUpActivity;

public class PickUpValueCallback implements ValueCallback {
    public PickUpValueCallback(CommonPickUpActivity commonPickUpActivity) {
    }

    @Override
    public void onReceiveValue(Object obj) {
        String value = (String) obj;
    }
}
