/*
 * Callback that receives a search's total count, the query, the best-match sort option and a
 * ResultListener.
 */
package app.callbacks;

import app.checkout.ResultListener;
import app.model.SortOption;

public interface ResultCallback {
    void onResult(int total, String query, SortOption bestMatchSortOption, ResultListener resultListener);
}
