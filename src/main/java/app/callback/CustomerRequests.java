/*
 * Sends two kinds of customer request: an authentication call to the store backend through the
 * generated Swagger client, and storefront GraphQL queries for the signed-in customer and their
 * addresses through the application's graph client. Each request answers a callback with a success
 * flag. withAccessToken also stores the new token on BelritoApplication.instance, and loadCustomer
 * first hands the result to CustomerQueryCallback.
 */
package app.callback;

import com.belrito.BelritoApplication;

import java.util.Map;
import java.util.UUID;

import app.checkout.DtoMapper;
import app.customer.CustomerQueryCallback;
import app.customerquery.CustomerQuery;
import com.belrito.base.util.AppUtils;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.AuthenticationEndpointsApi;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;

/**
 * The customer's requests after a login: a backend token when the app has none yet, and the store
 * customer loaded into the stored one.
 */
public final class CustomerRequests {
    private CustomerRequests() {
    }

    /** Signs the app in at the backend, then answers with the new token (or false). */
    public static void withAccessToken(ResultCallback2 callback) {
        // Each call sends a new authentication request with the shop domain and device info; the
        // environment is LIVE when AppUtils.isLiveEnvironment() is true and PREVIEW otherwise.
        AuthenticateDto authDto = DtoMapper.createAuthenticateDto(BelritoApplication.instance.shopDomain,
                AppUtils.isLiveEnvironment() ? AuthenticateDto.EnvironmentEnum.LIVE : AuthenticateDto.EnvironmentEnum.PREVIEW,
                AppUtils.getDeviceInfo());
        AuthenticationEndpointsApi api = new AuthenticationEndpointsApi(BelritoApplication.instance.apiClient);
        // A fresh UUID per call goes into the client's default headers and is also passed to
        // ErrorReporter on failure, so a logged failure can be matched to the request that carried
        // that id.
        String requestId = UUID.randomUUID().toString();
        api.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId);
        try {
            api.authenticateAsync(authDto, new ApiCallback() {
                @Override
                public void onFailure(ApiException e, int statusCode, Map map) {
                    ErrorReporter.report(authDto, e, "StoreBackend", "/authenticate", requestId);
                    callback.onResult(false);
                }

                @Override
                public void onSuccess(Object result, int statusCode, Map map) {
                    String token = ((AuthenticateResponseDto) result).getToken();
                    // The token is stored on the application before the callback runs, so code
                    // reached from the callback can already use
                    // BelritoApplication.instance.accessToken.
                    BelritoApplication.instance.accessToken = token;
                    callback.onResult(true, token);
                }

                @Override
                public void onUploadProgress(long bytes, long contentLength, boolean done) {
                }

                @Override
                public void onDownloadProgress(long bytes, long contentLength, boolean done) {
                }
            });
        } catch (ApiException e) {
            // An ApiException thrown while starting the async call answers false without a report,
            // unlike a failure that reaches onFailure.
            callback.onResult(false);
        }
    }

    /** The signed-in customer's addresses; the callback gets them as results[0] (an ArrayList of g6_2). */
    public static void loadAddresses(String accessToken, DataCallback callback) {
        com.shopify.buy3.b_2.ba_2 query = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(), builder -> {
            builder.b("customer");
            builder.a.append("(customerAccessToken:");
            r9.g_2.a(builder.a, accessToken);
            // Only the first 100 addresses are requested, with no further pages, so a customer
            // with more gets a shortened list.
            builder.a.append("){addresses(first:100){edges{node{id,address1,address2,city,company,country,countryCodeV2,"
                    + "firstName,lastName,name,phone,province,zip}}}}");
        });
        BelritoApplication.instance.getGraphClient().queryGraph(query).e(result -> {
            java.util.ArrayList<com.shopify.buy3.b_2.g6_2> addresses = new java.util.ArrayList<>();
            // Success needs an ApiError result without errors. A missing customer, connection or
            // edges list still counts as loaded and yields an empty list. Failures are not
            // reported here.
            boolean loaded = result instanceof app.api.ApiResult.ApiError
                    && !((app.api.ApiResult.ApiError) result).response.hasErrors;
            if (loaded) {
                com.shopify.buy3.b_2.s3_2 customer = ((com.shopify.buy3.b_2.aa_2) ((app.api.ApiResult.ApiError) result).response.data).o();
                r9.AbstractResponse connection = customer == null ? null : (r9.AbstractResponse) customer.e("addresses");
                java.util.List<?> edges = connection == null ? null : (java.util.List<?>) connection.e("edges");
                if (edges != null) {
                    for (Object edge : edges) {
                        addresses.add((com.shopify.buy3.b_2.g6_2) ((r9.AbstractResponse) edge).e("node"));
                    }
                }
            }
            // The list is passed as one varargs argument, so results[0] is the ArrayList; on
            // failure it is empty rather than absent.
            callback.onResult(loaded, addresses);
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Loads the logged-in customer from the store into the stored customer, then answers. */
    public static void loadCustomer(String customerId, DataCallback callback) {
        com.shopify.buy3.b_2.ba_2 query = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(), CustomerQuery.INSTANCE);
        CustomerQueryCallback store = new CustomerQueryCallback(query);
        BelritoApplication.instance.getGraphClient().queryGraph(query).e(result -> {
            // CustomerQueryCallback sees the result first, so the stored customer is updated
            // before the callback is told; the callback only gets back the customerId it was
            // given.
            store.invoke(result);
            boolean loaded = result instanceof app.api.ApiResult.ApiError
                    && !((app.api.ApiResult.ApiError) result).response.hasErrors;
            callback.onResult(loaded, new Object[]{customerId});
            return kotlin.Unit.INSTANCE;
        });
    }
}
