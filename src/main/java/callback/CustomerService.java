/*
 * Asks the storefront once for the signed-in customer and answers a ResultCallback2 exactly once.
 * It answers true with the customer when the answer carries one, and false otherwise. Results that
 * fail or carry response errors are also sent to ErrorReporter.
 */
package callback;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtils;

import app.api.ApiResult;
import app.callback.ErrorReporter;
import app.callback.ResultCallback2;
import app.customerquery.CustomerQuery;
import kotlin.Unit;

/**
 * Loads the signed-in customer from the storefront; the callback gets the customer, or false when
 * there is none or the storefront could not be asked.
 */
public final class CustomerService {
    private CustomerService() {
    }

    public static void loadCustomer(ResultCallback2 callback) {
        com.shopify.buy3.b_2.ba_2 query = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(), CustomerQuery.INSTANCE);
        BelritoApplication.instance.getGraphClient().queryGraph(query).e(obj -> {
            ApiResult result = (ApiResult) obj;
            // Only an ApiError result whose response has no errors is read as an answer here. Any
            // other result, and any response with errors, takes the else branch and is reported.
            if (result instanceof ApiResult.ApiError && !((ApiResult.ApiError) result).response.hasErrors) {
                com.shopify.buy3.b_2.s3_2 customer = ((com.shopify.buy3.b_2.aa_2) ((ApiResult.ApiError) result).response.data).o();
                if (customer != null) {
                    callback.onResult(true, customer);
                } else {
                    callback.onResult(false);
                }
            } else {
                ErrorReporter.report(query, result, "Shopify", "getCustomer", null);
                callback.onResult(false);
            }
            return Unit.INSTANCE;
        });
    }
}
