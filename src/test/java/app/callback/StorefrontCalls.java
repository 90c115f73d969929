package app.callback;

import app.api.ApiResult;
import com.shopify.buy3.GraphClient;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import standin.StandInServer;

/** Test support: the stand-in server and a graph client pointed at it (storefront.url). */
final class StorefrontCalls {
    private static StandInServer server;
    private static GraphClient client;

    private StorefrontCalls() {
    }

    static synchronized GraphClient client() throws Exception {
        if (server == null) {
            server = StandInServer.start();
            System.setProperty("storefront.url", server.baseUrl());
            client = new GraphClient("shop.example.com", "storefront-token");
        }
        return client;
    }

    /** Runs the call and waits for the answer, which must be one (ApiError), with no GraphQL errors. */
    static Object data(p9.f_2 call) throws Exception {
        ApiResult result = await(call);
        if (!(result instanceof ApiResult.ApiError)) {
            throw new AssertionError("no answer: " + ((ApiResult.ApiFailure) result).error);
        }
        app.api.ApiResponse response = ((ApiResult.ApiError) result).response;
        if (response.hasErrors) {
            throw new AssertionError("errors: " + response.errors);
        }
        return response.data;
    }

    static ApiResult await(p9.f_2 call) throws Exception {
        AtomicReference<ApiResult> box = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        call.e(r -> {
            box.set((ApiResult) r);
            done.countDown();
            return null;
        });
        if (!done.await(30, TimeUnit.SECONDS)) {
            throw new AssertionError("no callback");
        }
        return box.get();
    }
}
