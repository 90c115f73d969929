/*
 * Turns the result of one of three Shopify calls into a callback answer, picked by mode: checkout
 * creation for 0, customer access-token renewal for 1, and checkout-customer association for any
 * other value. Several failure paths log through ErrorReporter with the operation name before
 * answering false. A created or associated checkout is stored through
 * BelritoApplication.instance.setCheckout, and a renewed token is saved into the default Realm.
 * Only ApiResult.ApiError results are parsed; other results are either cast to
 * ApiResult.ApiFailure or simply answered false.
 */
package app.callback;

import app.checkout.RealmQueries;
import app.api.ApiResult;

import com.belrito.BelritoApplication;
import com.belrito.base.util.Analytics;
import com.belrito.base.util.AppUtils;

import java.util.List;

import org.joda.time.DateTime;

public final class CheckoutCallbackTask implements Runnable {
    public final int mode;
    public final ApiResult result;
    public final ResultCallback2 callback;
    public final com.shopify.buy3.b_2.w7_2 client;

    /**
     * The four-argument form takes the mode explicitly. Client and callback swap places compared
     * with the three-argument form, which always uses mode 0.
     */
    public CheckoutCallbackTask(ApiResult a, ResultCallback2 b, com.shopify.buy3.b_2.w7_2 c, int m) {
        mode = m;
        result = a;
        callback = b;
        client = c;
    }

    public CheckoutCallbackTask(ApiResult a, com.shopify.buy3.b_2.w7_2 b, ResultCallback2 c) {
        mode = 0;
        result = a;
        client = b;
        callback = c;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                if (result instanceof ApiResult.ApiError) {
                    try {
                        if (((ApiResult.ApiError) result).response.hasErrors) {
                            ErrorReporter.report(client,
                                    result,
                                    "Shopify",
                                    "createCheckout",
                                    null);
                            // The payload is the a value of the first request error. If errors
                            // were empty, get(0) throws, and the catch below reports the exception
                            // message instead.
                            callback.onResult(false,
                                    ((ApiResult.ApiError) result).response.errors.get(0).a);
                        } else {
                            // With no request errors, a non-empty checkoutUserErrors list still
                            // fails the call; the payload is "UE " followed by the first user
                            // error's n() result.
                            if (!((List) ((com.shopify.buy3.b_2.v7_2) ((ApiResult.ApiError) result).response.data).p().e("checkoutUserErrors")).isEmpty()) {
                                ErrorReporter.report(client,
                                        result,
                                        "Shopify",
                                        "createCheckout",
                                        null);
                                callback.onResult(false,
                                        "UE " + ((com.shopify.buy3.b_2.v2_2) ((List) ((com.shopify.buy3.b_2.v7_2) ((ApiResult.ApiError) result).response.data).p().e("checkoutUserErrors")).get(0)).n());
                            } else {
                                com.shopify.buy3.b_2.n1_2 rootQueryResponse =
                                        (com.shopify.buy3.b_2.n1_2) ((com.shopify.buy3.b_2.v7_2) ((ApiResult.ApiError) result).response.data).p().e("checkout");
                                // The checkout is stored before analytics runs. If tracking
                                // throws, the catch runs after the checkout is already saved, and
                                // the callback then answers false.
                                BelritoApplication.instance.setCheckout(rootQueryResponse);
                                Analytics.getInstance().trackCheckout(AppUtils.extractId(rootQueryResponse.getId().toString()),
                                        rootQueryResponse.r().n().size(),
                                        rootQueryResponse.y().o().toString(),
                                        AppUtils.formatAmount(rootQueryResponse.y()
                                                .n()));

                                callback.onResult(true);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception in parsing, casting or tracking ends here: it is reported
                        // with its message, and the callback receives false plus that message.
                        ErrorReporter.report(client,
                                e.getMessage(),
                                "Shopify",
                                "createCheckout",
                                null);
                        callback.onResult(false, e.getMessage());
                    }
                } else {
                    ErrorReporter.report(client,
                            result,
                            "Shopify",
                            "createCheckout",
                            null);
                    // Non-ApiError results must be ApiFailure here; any other subtype makes this
                    // cast throw ClassCastException.
                    callback.onResult(false,
                            ((ApiResult.ApiFailure) result).error.getMessage());
                }
                break;

            case 1:
                if (result instanceof ApiResult.ApiError) {
                    try {
                        // Renewal errors answer false without an ErrorReporter call; in this mode
                        // only non-ApiError results are reported.
                        if (((ApiResult.ApiError) result).response.hasErrors) {
                            callback.onResult(false);
                        } else if (((com.shopify.buy3.b_2.v7_2) ((ApiResult.ApiError) result).response.data) != null) {
                            r9.AbstractResponse response =
                                    (com.shopify.buy3.b_2.y3_2) ((com.shopify.buy3.b_2.v7_2) ((ApiResult.ApiError) result).response.data).e("customerAccessTokenRenew");
                            if (response != null) {
                                io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
                                // The token string and its expiresAt, converted from a Joda
                                // DateTime to a java.util.Date, are saved to the default Realm,
                                // which is closed before the callback answers true.
                                RealmQueries.saveCustomerSession(realm,
                                        ((com.shopify.buy3.b_2.t3_2) response.get("customerAccessToken")).n(),
                                        ((DateTime) ((com.shopify.buy3.b_2.t3_2) response.get("customerAccessToken")).e("expiresAt")).toDate());
                                realm.close();
                                callback.onResult(true);
                            } else {
                                callback.onResult(false);
                            }
                        } else {
                            callback.onResult(false);
                        }
                    } catch (Exception e) {
                        // Any exception, such as a failed cast or an expiresAt that is null,
                        // answers false without a report.
                        callback.onResult(false);
                    }
                } else {
                    ErrorReporter.report(client,
                            result,
                            "Shopify",
                            "accessTokenRenew",
                            null);
                    callback.onResult(false);
                }
                break;

            default:
                if (result instanceof ApiResult.ApiError) {
                    ApiResult.ApiError success = (ApiResult.ApiError) result;
                    r9.AbstractResponse data = success.response.data;
                    // Data, its q() value and that value's checkout must all be non-null; if any
                    // is missing, the callback answers false without a report.
                    if (data != null && ((com.shopify.buy3.b_2.v7_2) data).q() != null
                            && (com.shopify.buy3.b_2.n1_2) ((com.shopify.buy3.b_2.v7_2) success.response.data).q().e("checkout") != null) {
                        BelritoApplication.instance.setCheckout((com.shopify.buy3.b_2.n1_2) ((com.shopify.buy3.b_2.v7_2) success.response.data).q().e("checkout"));
                        callback.onResult(true);
                    } else {
                        callback.onResult(false);
                    }
                } else {
                    ErrorReporter.report(client,
                            result,
                            "Shopify",
                            "checkoutCustomerAssociateV2",
                            null);
                    callback.onResult(false);
                }
                break;
        }
    }
}
