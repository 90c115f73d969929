package app.callback;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtils;

import app.api.ApiResult;
import kotlin.Unit;

/**
 * Checks a stored storefront customer token: the storefront answers the customer for a valid token
 * and none for an expired or revoked one. The callback gets true only for a customer in the answer.
 */
public final class CustomerTokenValidator {
    private CustomerTokenValidator() {
    }

    public static void validate(String token, ResultCallback2 callback) {
        com.shopify.buy3.b_2.ba_2 query = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(), builder -> {
            builder.b("customer");
            builder.a.append("(customerAccessToken:");
            r9.g_2.a(builder.a, token);
            builder.a.append(')');
            builder.a.append('{');
            builder.a.append("id");
            builder.a.append('}');
        });
        BelritoApplication.instance.getGraphClient().queryGraph(query).e(obj -> {
            ApiResult result = (ApiResult) obj;
            if (result instanceof ApiResult.ApiError && !((ApiResult.ApiError) result).response.hasErrors) {
                com.shopify.buy3.b_2.aa_2 data = (com.shopify.buy3.b_2.aa_2) ((ApiResult.ApiError) result).response.data;
                callback.onResult(data != null && data.o() != null);
            } else {
                ErrorReporter.report(query, result, "Shopify", "customerTokenValidate", null);
                callback.onResult(false);
            }
            return Unit.INSTANCE;
        });
    }
}
