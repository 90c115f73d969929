/*
 * Continues after the pickup-option script. It shows the shipping fragment's WebView layout,
 * reaching the fragment through the PickupClickCallback's outer client. When pickup is selected,
 * it also shows the activity's progress layout, schedules a task built from this callback for one
 * second later, and reports the app's checkout state for tracking.
 */
package app.callbacks2;

import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.util.AppUtils;

public class WebViewValueCallback implements ValueCallback {

    public final CheckoutWebViewClient.PickupClickCallback owner;

    public WebViewValueCallback(CheckoutWebViewClient.PickupClickCallback owner) {
        this.owner = owner;
    }

    /**
     * Invoked when the value is available.
     *
     * @param value The value.
     */
    @Override
    public void onReceiveValue(Object value) {
        String sValue = (String) value;
        owner.outer.fragment.webViewLayout.setVisibility(View.VISIBLE);
        if (owner.outer.fragment.pickupSelected) {
            ((CommonCheckoutActivity) owner.outer.fragment.getActivity()).progressLayout.setVisibility(View.VISIBLE);
            // new Handler() binds to the calling thread's looper, so this must run on a thread
            // that has one, such as the UI thread.
            new Handler().postDelayed(new androidx.core.widget.a_2(this), 1000);
            AppUtils.trackCheckout(BelritoApplication.instance.checkoutState);
        }
    }
}
