/*
 * Receives the ApiResult of a Shopify checkout update as a Kotlin Function1. Kind 0 handles it
 * inline on the calling thread. On an error flag it reports and sends onResult(false) with
 * error=true. If there are no user errors, it stores the returned checkout on the application and
 * sends onResult(true). Otherwise it reports and sends onResult(false) with error=false and a
 * message. Every other kind posts a CheckoutCallbackTask to the main looper.
 */
package app.callback;

import android.os.Handler;
import android.os.Looper;

import com.belrito.BelritoApplication;
import com.shopify.buy3.b_2.n1_2;
import com.shopify.buy3.b_2.v2_2;
import com.shopify.buy3.b_2.v7_2;
import com.shopify.buy3.b_2.w7_2;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.api.ApiResult;

public final class ShopifyCheckoutCallback implements Function1 {
    public final int kind;
    public final ResultCallback2 callback;
    public final w7_2 checkout;

    public ShopifyCheckoutCallback(w7_2 checkout, ResultCallback2 callback, int kind) {
        this.kind = kind;
        this.checkout = checkout;
        this.callback = callback;
    }

    /**
     * Same fields as the first constructor, with the first two parameters swapped, so the order
     * only selects the signature.
     */
    public ShopifyCheckoutCallback(ResultCallback2 callback, w7_2 checkout, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.checkout = checkout;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                w7_2 checkout = this.checkout;
                ResultCallback2 callback = this.callback;
                ApiResult it = (ApiResult) obj;
                // Any result that is not an ApiResult.ApiError skips all inspection and ends in a
                // generic report and onResult(false) with no map.
                if (it instanceof ApiResult.ApiError) {
                    try {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        // hasErrors is checked first, so a response flagged with errors is never
                        // searched for checkout data.
                        if (((ApiResult.ApiError) it).response.hasErrors) {
                            hashMap.put("error", Boolean.valueOf(true));
                            ErrorReporter.report(checkout, it, "Shopify ERROR", "updateLineItems", (Object[]) null);
                            callback.onResult(false, hashMap);
                        } else if (((v7_2) ((ApiResult.ApiError) it).response.data).w().n().isEmpty()) {
                            n1_2 checkoutItem = (n1_2) ((v7_2) ((ApiResult.ApiError) it).response.data).w().e("checkout");
                            BelritoApplication.instance.setCheckout(checkoutItem);
                            callback.onResult(true);
                        } else {
                            ErrorReporter.report(checkout, it, "Shopify USER ERROR", "updateLineItems", (Object[]) null);
                            // error=false separates user errors from the error=true case above,
                            // and the callback tells them apart by this value.
                            hashMap.put("error", Boolean.valueOf(false));
                            String message;
                            // Only the first entry's n() is used. Example: with two user errors,
                            // only the first message reaches the map. If the list or the value is
                            // missing, the message is an empty string.
                            if (!(((v7_2) ((ApiResult.ApiError) it).response.data).w() == null || ((v7_2) ((ApiResult.ApiError) it).response.data).w().n() == null || ((v7_2) ((ApiResult.ApiError) it).response.data).w().n().size() <= 0 || ((v2_2) ((v7_2) ((ApiResult.ApiError) it).response.data).w().n().get(0)).n() == null)) {
                                message = ((v2_2) ((v7_2) ((ApiResult.ApiError) it).response.data).w().n().get(0)).n();
                            } else {
                                message = "";
                            }
                            hashMap.put("message", message);
                            callback.onResult(false, hashMap);
                        }
                    } catch (Exception e) {
                        // Any exception, including a failed cast of the response data, ends in
                        // onResult(false) with no map.
                        ErrorReporter.report(checkout, it, "Shopify TRY CATCH", "updateLineItems", (Object[]) null);
                        callback.onResult(false);
                    }
                } else {
                    ErrorReporter.report(checkout, it, "Shopify", "updateLineItems", (Object[]) null);
                    callback.onResult(false);
                }
                return Unit.INSTANCE;
            case 1:
                // Kind 1 and default use the same CheckoutCallbackTask constructor, passing 1 and
                // 2 as its kind. Kind 2 uses the constructor that takes checkout before callback
                // and has no kind argument.
                new Handler(Looper.getMainLooper()).post(new CheckoutCallbackTask((ApiResult) obj, this.callback, this.checkout, 1));
                return Unit.INSTANCE;
            case 2:
                new Handler(Looper.getMainLooper()).post(new CheckoutCallbackTask((ApiResult) obj, this.checkout, this.callback));
                return Unit.INSTANCE;
            default:
                new Handler(Looper.getMainLooper()).post(new CheckoutCallbackTask((ApiResult) obj, this.callback, this.checkout, 2));
                return Unit.INSTANCE;
        }
    }
}
