/*
 * Maps the r() list of one response into collection items using the application's categories, adds
 * them to the items list it was given, and stores that whole list through
 * RealmQueries.postSyncedList. Each completed store increments counter, and only the completion
 * that brings it to exactly expectedCount calls back, passing on that store's own success flag.
 */
package app.callback;

import androidx.annotation.Nullable;

import com.belrito.BelritoApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.shopify.buy3.b_2.aa_2;
import com.shopify.buy3.b_2.y7_2;

import app.api.ApiResult;
import app.checkout.BooleanCallback;
import app.checkout.DtoMapper;
import app.checkout.RealmQueries;

public class ProductSyncTask implements Runnable {

    public final ApiResult result;
    public final ArrayList items;
    public final AtomicInteger counter;
    public final int expectedCount;
    public final BooleanCallback callback;

    public ProductSyncTask(ApiResult result, ArrayList items, AtomicInteger counter, int expectedCount, BooleanCallback callback) {
        this.result = result;
        this.items = items;
        this.counter = counter;
        this.expectedCount = expectedCount;
        this.callback = callback;
    }

    @Override
    public void run() {
        // result is cast without a check and must be an ApiResult.ApiError with data.
        List<y7_2> productList =
                ((aa_2)
                        ((ApiResult.ApiError) result).response.data).r();

        items.addAll(DtoMapper.mapCollections(productList,
                BelritoApplication.instance.categories));

        RealmQueries.postSyncedList(items, new ResultCallback2() {
            @Override
            public void onResult(boolean success, @Nullable Object... data) {
                // Each stored batch counts itself done; the batch that completes the count reports.
                if (counter.incrementAndGet() == expectedCount)
                    callback.onResult2(success);
            }
        });
    }
}
