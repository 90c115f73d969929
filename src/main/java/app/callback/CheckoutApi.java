package app.callback;

import android.app.Activity;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtils;

import app.api.ApiResult;
import kotlin.Unit;

/**
 * The shipping step's view of the checkout: forget it, load it again, and the countries the shop
 * ships to.
 */
public final class CheckoutApi {
    private CheckoutApi() {
    }

    /** Forgets the application's checkout, so the next refresh builds it again. */
    public static void reset() {
        CheckoutHelper.clearCheckout();
    }

    /** See CheckoutHelper.refreshCheckout. */
    public static void refresh(Activity activity, DataCallback callback) {
        CheckoutHelper.refreshCheckout(activity, callback);
    }

    /** The countries the shop ships to: the callback gets the shop (shipsToCountries). */
    public static void fetchShipsToCountries(final DataCallback callback) {
        final com.shopify.buy3.b_2.ba_2 query = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(), builder -> {
            builder.b("shop");
            builder.a.append("{shipsToCountries}");
        });
        BelritoApplication.instance.getGraphClient().queryGraph(query).e(result -> {
            ApiResult apiResult = (ApiResult) result;
            if (!(apiResult instanceof ApiResult.ApiError)) {
                ErrorReporter.report(query, apiResult, "Shopify", "shipsToCountries", null);
                callback.onResult(false, ((ApiResult.ApiFailure) apiResult).error.getMessage());
            } else if (((ApiResult.ApiError) apiResult).response.hasErrors) {
                ErrorReporter.report(query, apiResult, "Shopify", "shipsToCountries", null);
                callback.onResult(false, ((ApiResult.ApiError) apiResult).response.errors.get(0).a);
            } else {
                callback.onResult(true, ((ApiResult.ApiError) apiResult).response.data.e("shop"));
            }
            return Unit.INSTANCE;
        });
    }
}
