package app.callback;

import com.belrito.R;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.api.ApiResult;
import app.graphql.GraphObject;
import app.graphql.UserError;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Turns an ApiResult into a DataCallback reply. The constructor fixes kind: shipping rates (0),
 * payment completion (1), or posting to the main looper (2). Any result that is not an ApiError is
 * cast to ApiFailure, so the reply handling accepts only those two shapes.
 */
public final class ShopifyResultFunction implements Function1 {
    public final Object callback;
    public final int kind;

    public final Object argument;

    public ShopifyResultFunction(DataCallback dataCallback, Context context) {
        this.kind = 0;
        this.callback = dataCallback;
        this.argument = context;
    }

    public ShopifyResultFunction(r9.e_2 productRequest, DataCallback dataCallback) {
        this.kind = 1;
        this.argument = productRequest;
        this.callback = dataCallback;
    }

    public ShopifyResultFunction(AppInitializer appInitializer, com.shopify.buy3.b_2.ba_2 shopifyClient) {
        this.kind = 2;
        this.callback = appInitializer;
        this.argument = shopifyClient;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                DataCallback dataCallback = (DataCallback) this.callback;
                Context context = (Context) this.argument;
                ApiResult apiResult = (ApiResult) obj;
                // Inside the try, a missing first error, a null payload or a failed cast all end
                // in onResult(false) with no message.
                if (apiResult instanceof ApiResult.ApiError) {
                    try {
                        // A response with errors is the error path here: the first entry of errors
                        // supplies the message.
                        if (((ApiResult.ApiError) apiResult).response.hasErrors) {
                            ErrorReporter.report(ErrorContexts.shippingRates(), apiResult, "Shopify", "availableShippingRates", null);
                            dataCallback.onResult(false, ((ApiResult.ApiError) apiResult).response.errors.get(0).a);
                        } else {
                            com.shopify.buy3.b_2.n1_2 checkout = (com.shopify.buy3.b_2.n1_2) ((com.shopify.buy3.b_2.aa_2) ((ApiResult.ApiError) apiResult).response.data).q();
                            // An empty or missing rates list counts as a failure and gets the
                            // no-shipping text, not an empty success.
                            if (checkout != null && checkout.o() != null && checkout.o().n() != null && !checkout.o().n().isEmpty()) {
                                dataCallback.onResult(true, checkout.o().n());
                            } else {
                                ErrorReporter.report(ErrorContexts.shippingRates(), apiResult, "Shopify", "availableShippingRates", null);
                                dataCallback.onResult(false, context.getString(R.string.application_alert_message_checkout_no_shipping));
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.report(ErrorContexts.shippingRates(), apiResult, "Shopify", "availableShippingRates", null);
                        dataCallback.onResult(false);
                    }
                } else {
                    ErrorReporter.report(ErrorContexts.shippingRates(), apiResult, "Shopify", "availableShippingRates", null);
                    dataCallback.onResult(false, ((ApiResult.ApiFailure) apiResult).error.getMessage());
                }
                return Unit.INSTANCE;
            }
            case 1: {
                r9.e_2 productRequest = (r9.e_2) this.argument;
                DataCallback dataCallback = (DataCallback) this.callback;
                ApiResult apiResult = (ApiResult) obj;
                if (apiResult instanceof ApiResult.ApiError) {
                    try {
                        if (((ApiResult.ApiError) apiResult).response.hasErrors) {
                            ErrorReporter.report(ErrorContexts.completePayment(productRequest), apiResult, "Shopify", "completeOrderPayment", null);
                            dataCallback.onResult(false, ((ApiResult.ApiError) apiResult).response.errors.get(0).a);
                        } else {
                            GraphObject payment = (com.shopify.buy3.b_2.t8_2) ((com.shopify.buy3.b_2.aa_2) ((ApiResult.ApiError) apiResult).response.data).q();
                            // TextUtils.isEmpty treats null and "" alike, so only a non-empty
                            // errorMessage fails the payment. A null payment throws and ends in
                            // the catch.
                            if (!TextUtils.isEmpty((String) payment.get("errorMessage"))) {
                                ErrorReporter.report(ErrorContexts.completePayment(productRequest), apiResult, "Shopify", "completeOrderPayment", null);
                                dataCallback.onResult(false, (String) payment.get("errorMessage"));
                            } else {
                                dataCallback.onResult(true);
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.report(ErrorContexts.completePayment(productRequest), apiResult, "Shopify", "completeOrderPayment", null);
                        dataCallback.onResult(false);
                    }
                } else {
                    ErrorReporter.report(ErrorContexts.completePayment(productRequest), apiResult, "Shopify", "completeOrderPayment", null);
                    dataCallback.onResult(false, ((ApiResult.ApiFailure) apiResult).error.getMessage());
                }
                return Unit.INSTANCE;
            }
            default: {
                AppInitializer appInitializer = (AppInitializer) this.callback;
                com.shopify.buy3.b_2.ba_2 shopifyClient = (com.shopify.buy3.b_2.ba_2) this.argument;
                ApiResult apiResult = (ApiResult) obj;
                // A null initializer throws NullPointerException on the calling thread before
                // anything is posted.
                Objects.requireNonNull(appInitializer);
                // The result is handled later on the main looper, after invoke has returned.
                new Handler(Looper.getMainLooper()).post(new com.appsflyer.internal.c_2(appInitializer, apiResult, shopifyClient));
                return Unit.INSTANCE;
            }
        }
    }
}
