/*
 * Runs the storefront calls behind the basket's checkout and keeps
 * BelritoApplication.instance.checkout current. createCheckout and the three mutations write their
 * GraphQL text on a query builder and send it through the application's graph client. In the
 * handlers shown here, the returned checkout is stored on the application before the callback is
 * answered. refreshCheckout, selectShippingRate and updateNote read the stored checkout's id
 * first, so a checkout must already exist; CheckoutHelper.refreshCheckout calls createCheckout
 * instead when there is none. Pickup locations come from a plain HTTP GET through Volley, not
 * GraphQL, and failures are logged through ErrorReporter under the call's operation name.
 */
package app.callback;

import android.app.Activity;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtils;

import java.util.List;
import java.util.Map;

import app.api.ApiResult;
import kotlin.Unit;

/**
 * The storefront checkout of the basket: created from the basket's lines, loaded again by id,
 * given a shipping rate, and the shop's pickup locations. Every answer reaches the callback with
 * success and, on failure, the first error message.
 */
public final class CheckoutService {
    private CheckoutService() {
    }

    /**
     * Creates a checkout holding the basket's lines (variant id and quantity) and makes it the
     * application's checkout. The answer is read by CheckoutCallbackTask (createCheckout).
     */
    public static void createCheckout(ResultCallback2 callback) {
        // The basket map is read once, outside the builder lambda; each entry becomes one line
        // item, with its key as the variant id and its value as the quantity.
        final Map<String, Integer> lines = BelritoApplication.instance.getCartItems();
        com.shopify.buy3.b_2.w7_2 mutation = com.shopify.buy3.b_2.a(AppUtils.getQueryContext(), query -> {
            query.b("checkoutCreate");
            query.a.append("(input:{lineItems:[");
            // The separator is empty before the first entry and a comma after it, so two entries
            // give {variantId:...,quantity:2},{variantId:...,quantity:1} with no trailing comma,
            // and an empty basket gives lineItems:[].
            String separator = "";
            for (Map.Entry<String, Integer> line : lines.entrySet()) {
                query.a.append(separator);
                query.a.append("{variantId:");
                r9.g_2.a(query.a, line.getKey());
                query.a.append(",quantity:");
                query.a.append(line.getValue());
                query.a.append('}');
                separator = ",";
            }
            query.a.append("]})");
            query.a.append('{');
            StringBuilder fields = query.a;
            com.appsflyer.internal.g_2.a(fields, com.appsflyer.internal.d_2.a(fields, "checkout", '{'), '}', ',', "checkoutUserErrors");
            androidx.constraintlayout.core.state.s_2.a(fields, '{', "code", ',', "field");
            androidx.constraintlayout.core.state.r_2.a(fields, ',', "message", '}');
            query.a.append('}');
        });
        // Unlike the other calls here, createCheckout's answer is handled outside this file by
        // ShopifyCheckoutCallback, which is built with the mutation, the caller's callback and
        // kind 2.
        BelritoApplication.instance.getGraphClient().mutateGraph(mutation)
                .e(new ShopifyCheckoutCallback(mutation, callback, 2));
    }

    /**
     * Loads the application's checkout again by its id and stores the answer as the application's
     * checkout.
     */
    public static void refreshCheckout(final ResultCallback2 callback) {
        // getId() is called on the stored checkout directly, so calling this while
        // BelritoApplication.instance.checkout is null throws a NullPointerException before any
        // request is sent.
        final r9.e_2 checkoutId = BelritoApplication.instance.checkout.getId();
        final com.shopify.buy3.b_2.ba_2 query = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(), builder -> {
            builder.b("node");
            builder.a.append("(id:");
            r9.g_2.a(builder.a, checkoutId.a);
            builder.a.append(')');
            builder.a.append('{');
            new com.shopify.buy3.b_2.z7_2(builder.a).e(new CheckoutQueryBuilder());
            builder.a.append('}');
        });
        // There are three outcomes. A result that is not an ApiError is read as an ApiFailure, and
        // its exception message becomes results[0]. An ApiError whose response hasErrors gives the
        // first entry of errors. Otherwise the node is read as a checkout.
        BelritoApplication.instance.getGraphClient().queryGraph(query).e(result -> {
            ApiResult apiResult = (ApiResult) result;
            if (!(apiResult instanceof ApiResult.ApiError)) {
                ErrorReporter.report(query, apiResult, "Shopify", "refreshCheckout", null);
                callback.onResult(false, ((ApiResult.ApiFailure) apiResult).error.getMessage());
            } else if (((ApiResult.ApiError) apiResult).response.hasErrors) {
                ErrorReporter.report(query, apiResult, "Shopify", "refreshCheckout", null);
                callback.onResult(false, ((ApiResult.ApiError) apiResult).response.errors.get(0).a);
            } else {
                com.shopify.buy3.b_2.aa_2 data = (com.shopify.buy3.b_2.aa_2) ((ApiResult.ApiError) apiResult).response.data;
                com.shopify.buy3.b_2.n1_2 checkout = (com.shopify.buy3.b_2.n1_2) data.q();
                // When data.q() gives null, the call fails with no results and the stored checkout
                // is left as it was.
                if (checkout == null) {
                    callback.onResult(false);
                } else {
                    // The checkout is stored before the callback runs, because
                    // CheckoutHelper.refreshCheckout answers with
                    // BelritoApplication.instance.checkout rather than with the results passed
                    // here.
                    BelritoApplication.instance.setCheckout(checkout);
                    callback.onResult(true, checkout);
                }
            }
            // The handler is a Kotlin Function1, so it must return Unit.INSTANCE on every path.
            return Unit.INSTANCE;
        });
    }

    /**
     * Gives the application's checkout the shipping rate with this handle. The answer carries the
     * updated checkout.
     */
    public static void selectShippingRate(final String shippingRateHandle, final ResultCallback2 callback) {
        final r9.e_2 checkoutId = BelritoApplication.instance.checkout.getId();
        final com.shopify.buy3.b_2.w7_2 mutation = com.shopify.buy3.b_2.a(AppUtils.getQueryContext(), query -> {
            query.b("checkoutShippingLineUpdate");
            query.a.append("(checkoutId:");
            r9.g_2.a(query.a, checkoutId.a);
            query.a.append(",shippingRateHandle:");
            r9.g_2.a(query.a, shippingRateHandle);
            query.a.append(')');
            query.a.append('{');
            StringBuilder fields = query.a;
            com.appsflyer.internal.g_2.a(fields, com.appsflyer.internal.d_2.a(fields, "checkout", '{'), '}', ',', "checkoutUserErrors");
            androidx.constraintlayout.core.state.s_2.a(fields, '{', "code", ',', "field");
            androidx.constraintlayout.core.state.r_2.a(fields, ',', "message", '}');
            query.a.append('}');
        });
        BelritoApplication.instance.getGraphClient().mutateGraph(mutation).e(result -> {
            ApiResult apiResult = (ApiResult) result;
            // Transport failures and top-level GraphQL errors are both reported and answered with
            // false and no message, unlike refreshCheckout and updateNote, which pass the error
            // text.
            if (!(apiResult instanceof ApiResult.ApiError) || ((ApiResult.ApiError) apiResult).response.hasErrors) {
                ErrorReporter.report(mutation, apiResult, "Shopify", "checkoutShippingLineUpdate", null);
                callback.onResult(false);
                return Unit.INSTANCE;
            }
            r9.AbstractResponse payload = (r9.AbstractResponse) ((ApiResult.ApiError) apiResult).response.data.e("checkoutShippingLineUpdate");
            List<?> userErrors = payload != null ? (List<?>) payload.e("checkoutUserErrors") : null;
            // A missing payload or any checkoutUserErrors entry fails. The message is the first
            // user error's n(), or null when the payload itself was missing, so results[0] can be
            // null.
            if (payload == null || (userErrors != null && !userErrors.isEmpty())) {
                ErrorReporter.report(mutation, apiResult, "Shopify", "checkoutShippingLineUpdate", null);
                callback.onResult(false, userErrors != null && !userErrors.isEmpty() ? ((com.shopify.buy3.b_2.v2_2) userErrors.get(0)).n() : null);
            } else {
                // The payload's checkout replaces the stored one and the callback gets true with
                // no results, so callers read the new state from
                // BelritoApplication.instance.checkout.
                BelritoApplication.instance.setCheckout((com.shopify.buy3.b_2.n1_2) payload.e("checkout"));
                callback.onResult(true);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Loads the shop's locations for local pickup from its delivery options. On success results[0] is the list of
     * StoreLocation; DeliveryOptionsResponseListener kind 0 reads them.
     */
    public static void fetchPickupLocations(Activity activity, final ResultCallback2 callback) {
        String url = System.getProperty("deliveryoptions.url", "https://" + BelritoApplication.instance.shopDomain)
                + "/delivery-options?shop=" + android.net.Uri.encode(BelritoApplication.instance.shopDomain);
        SearchApi.getRequestQueue().add(new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.GET,
                url, null, new DeliveryOptionsResponseListener(callback, 0), error -> {
                    ErrorReporter.report("", error, "Shopify", "getDeliveryOptions", null);
                    callback.onResult(false);
                }));
    }

    /**
     * Gives the application's checkout this note (checkoutAttributesUpdateV2). The callback gets
     * success, or the first error message.
     */
    public static void updateNote(final String note, final DataCallback callback) {
        final r9.e_2 checkoutId = BelritoApplication.instance.checkout.getId();
        final com.shopify.buy3.b_2.w7_2 mutation = com.shopify.buy3.b_2.a(AppUtils.getQueryContext(), query -> {
            query.b("checkoutAttributesUpdateV2");
            query.a.append("(checkoutId:");
            r9.g_2.a(query.a, checkoutId.a);
            query.a.append(",input:{note:");
            r9.g_2.a(query.a, note);
            query.a.append("})");
            query.a.append('{');
            StringBuilder fields = query.a;
            com.appsflyer.internal.g_2.a(fields, com.appsflyer.internal.d_2.a(fields, "checkout", '{'), '}', ',', "checkoutUserErrors");
            androidx.constraintlayout.core.state.s_2.a(fields, '{', "code", ',', "field");
            androidx.constraintlayout.core.state.r_2.a(fields, ',', "message", '}');
            query.a.append('}');
        });
        BelritoApplication.instance.getGraphClient().mutateGraph(mutation).e(result -> {
            ApiResult apiResult = (ApiResult) result;
            if (!(apiResult instanceof ApiResult.ApiError)) {
                ErrorReporter.report(mutation, apiResult, "Shopify", "checkoutAttributesUpdateV2", null);
                // Each message is wrapped in its own Object[], which the varargs onResult takes as
                // the whole results array, so results[0] is the message itself.
                callback.onResult(false, new Object[]{((ApiResult.ApiFailure) apiResult).error.getMessage()});
            } else if (((ApiResult.ApiError) apiResult).response.hasErrors) {
                ErrorReporter.report(mutation, apiResult, "Shopify", "checkoutAttributesUpdateV2", null);
                callback.onResult(false, new Object[]{((ApiResult.ApiError) apiResult).response.errors.get(0).a});
            } else {
                r9.AbstractResponse payload = (r9.AbstractResponse) ((ApiResult.ApiError) apiResult).response.data.e("checkoutAttributesUpdateV2");
                List<?> userErrors = payload != null ? (List<?>) payload.e("checkoutUserErrors") : null;
                if (payload == null || (userErrors != null && !userErrors.isEmpty())) {
                    ErrorReporter.report(mutation, apiResult, "Shopify", "checkoutAttributesUpdateV2", null);
                    callback.onResult(false, new Object[]{userErrors != null && !userErrors.isEmpty() ? ((com.shopify.buy3.b_2.v2_2) userErrors.get(0)).n() : null});
                } else {
                    BelritoApplication.instance.setCheckout((com.shopify.buy3.b_2.n1_2) payload.e("checkout"));
                    // Success passes an empty results array, so the new checkout is reachable only
                    // through the application's stored checkout.
                    callback.onResult(true, new Object[0]);
                }
            }
            return Unit.INSTANCE;
        });
    }
}
