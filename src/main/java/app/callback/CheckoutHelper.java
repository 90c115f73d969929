package app.callback;

import android.app.Activity;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtils;

/**
 * Checkout steps of the address screens: the shipping address mutation, and forgetting and
 * loading the checkout again.
 */
public final class CheckoutHelper {
    private CheckoutHelper() {
    }

    /**
     * checkoutShippingAddressUpdateV2 for the application's checkout. The answer carries the
     * checkout and checkoutUserErrors.
     */
    public static com.shopify.buy3.b_2.w7_2 buildCheckoutMutation(final com.shopify.buy3.b_2.j6_2 address) {
        final r9.e_2 checkoutId = BelritoApplication.instance.checkout.getId();
        return com.shopify.buy3.b_2.a(AppUtils.getQueryContext(), query -> {
            query.b("checkoutShippingAddressUpdateV2");
            query.a.append("(shippingAddress:");
            address.a(query.a);
            query.a.append(",checkoutId:");
            r9.g_2.a(query.a, checkoutId.a);
            query.a.append(')');
            query.a.append('{');
            StringBuilder fields = query.a;
            fields.append("checkout");
            fields.append('{');
            new CheckoutQueryBuilder().b(new com.shopify.buy3.b_2.r2_2(fields));
            fields.append('}');
            fields.append(',');
            fields.append("checkoutUserErrors");
            fields.append('{').append("code").append(',').append("field");
            fields.append(',').append("message").append('}');
            query.a.append('}');
        });
    }

    /** Forgets the application's checkout. */
    public static void clearCheckout() {
        BelritoApplication.instance.setCheckout(null);
    }

    /**
     * Loads the application's checkout again, or creates it from the basket when there is none.
     * The callback gets the checkout on the activity's UI thread.
     */
    public static void refreshCheckout(final Activity activity, final DataCallback callback) {
        ResultCallback2 done = (success, results) -> activity.runOnUiThread(
                () -> callback.onResult(success, success ? new Object[]{BelritoApplication.instance.checkout} : results));
        if (BelritoApplication.instance.checkout == null) {
            CheckoutService.createCheckout(done);
        } else {
            CheckoutService.refreshCheckout(done);
        }
    }
}
