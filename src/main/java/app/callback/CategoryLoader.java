/*
 * Fetches collections either by ids, in one nodes query answered through CollectionsByIdsCallback,
 * or by handle. For a handle, the answer is mapped against the application's categories and stored
 * with RealmQueries.postSyncedList. The BooleanCallback hears the outcome only after that store,
 * through CompletionCallback. A failed or errored handle answer is reported as
 * "getCollectionByHandle" and gives false.
 */
package app.callback;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.api.ApiResult;
import app.checkout.BooleanCallback;
import app.checkout.DtoMapper;
import app.checkout.RealmQueries;
import kotlin.Unit;

/**
 * Loads collections that are not stored yet from the storefront and stores them; the callback
 * learns whether that worked.
 */
public final class CategoryLoader {
    private CategoryLoader() {
    }

    /** Loads the collections with the given ids in one nodes query. */
    public static void loadCategories(List<String> ids, BooleanCallback callback) {
        // The ids keep their order, and an empty list still sends a query.
        ArrayList<r9.e_2> nodeIds = new ArrayList<>();
        for (String id : ids) {
            nodeIds.add(new r9.e_2(id));
        }
        com.shopify.buy3.b_2.ba_2 query = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(), new NodesQuery(nodeIds, 0));
        // The fresh counter and empty list go to the callback for this one request.
        BelritoApplication.instance.getGraphClient().queryGraph(query)
                .e(new CollectionsByIdsCallback(query, new AtomicInteger(), 1, callback::onResult2, new ArrayList()));
    }

    /** Loads the collection with the given handle. */
    public static void loadCategory(String handle, BooleanCallback callback) {
        com.shopify.buy3.b_2.ba_2 query = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(), new OperationBuilder(handle, 0));
        BelritoApplication.instance.getGraphClient().queryGraph(query).e(result -> {
            ApiResult apiResult = (ApiResult) result;
            com.shopify.buy3.b_2.w2_2 collection = null;
            // An answer is read only when it has no GraphQL errors and carries data. A failure to
            // reach the service, an errored answer or a missing data root is reported instead.
            if (apiResult instanceof ApiResult.ApiError && !((ApiResult.ApiError) apiResult).response.hasErrors
                    && ((ApiResult.ApiError) apiResult).response.data != null) {
                collection = (com.shopify.buy3.b_2.w2_2) ((ApiResult.ApiError) apiResult).response.data.e("collection");
            } else {
                ErrorReporter.report(query, apiResult, "Shopify", "getCollectionByHandle", null);
            }
            // This also catches a clean answer whose collection field is null, and that case is
            // not reported.
            if (collection == null) {
                callback.onResult2(false);
            } else {
                ArrayList list = new ArrayList();
                list.add(DtoMapper.mapCollection(collection, BelritoApplication.instance.categories));
                // The callback is wrapped, so it runs from the store's completion and not from
                // here.
                RealmQueries.postSyncedList(list, new CompletionCallback(callback));
            }
            // The Kotlin function type needs Unit returned.
            return Unit.INSTANCE;
        });
    }
}
