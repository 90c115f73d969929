/*
 * Wraps a ResultListener for search. Each result is recorded in ProductCache under the query with
 * its item count, then passed on to the wrapped listener. Afterwards the activity's sort options
 * and result flag are set, and the activity refreshes its results.
 */
package app.callbacks;

import androidx.annotation.Nullable;

import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.util.ProductCache;

import app.checkout.ResultListener;
import app.model.ShopItem;

import java.util.List;

/**
 * Result listener that records and forwards search results to the original listener.
 */
public class SearchResultsCallback implements ResultListener {

    public final IntegrationSearchFilterActivity activity;
    public final String query;
    public final ResultListener delegate;

    public SearchResultsCallback(IntegrationSearchFilterActivity activity, String itemSecondsPerPage,
                                 ResultListener resultListener) {
        this.activity = activity;
        // The constructor's second argument is stored as the query key used when recording.
        query = itemSecondsPerPage;
        delegate = resultListener;
    }

    @Override
    public void onResult(@Nullable List<ShopItem> items, @Nullable String errorType, @Nullable Integer pages, Boolean hasMore, List<com.shopify.buy3.b_2.e5_2> sortValues, int flag) {
        // A null item list is recorded as 0 results.
        ProductCache.getInstance().recordSearch(query, items != null ? items.size() : 0);
        // The delegate gets flag 0; the received flag is stored on the activity instead.
        delegate.onResult(items, errorType, pages, hasMore, sortValues, 0);
        // These fields are set after the delegate call, so the delegate runs before the activity
        // sees the new sort values and flag.
        activity.sortOptions = sortValues;
        activity.resultFlag = flag;
        // Runs last, after both fields are set.
        activity.updateResults();
    }
}
