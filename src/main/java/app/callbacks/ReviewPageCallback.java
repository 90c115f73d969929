/*
 * Handles one loaded page of reviews. On success it counts the page, stores the total and posts
 * the reviews for display. It then asks for the next page while fewer reviews than the limit are
 * loaded.
 */
package app.callbacks;

import com.belrito.base.activity.CommonReviewListActivity;

import app.callback.ResultCallback2;
import app.dispatch3.DispatchRunnable;

import io.swagger.client.model.ProductReviewResponseWrapper;

/**
 * Handles a loaded review page and requests more reviews if needed.
 */
public final class ReviewPageCallback implements ResultCallback2 {

    public final int page;
    public final CommonReviewListActivity activity;

    public ReviewPageCallback(CommonReviewListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        activity.runOnUiThread(new androidx.appcompat.widget.a_2(activity));
        if (success) {
            activity.loadedPages += 1;
            activity.totalReviews = ((ProductReviewResponseWrapper) results[0]).getTotal();
            activity.runOnUiThread(new DispatchRunnable(activity, results));

            int currentReviewCount = activity.loadedPages;
            // The page start plus the number of reviews in this page gives the running count,
            // which is passed on as the next start.
            int loadedCount = page + ((ProductReviewResponseWrapper) results[0]).getReviews().size();
            // The limit is 10 when more than 9 reviews remain past the offset, and otherwise the
            // remaining count. For example, total 25 and offset 20 give a limit of 5; with page 0
            // and 5 reviews loaded, 5 < 5 is false, so no further request is made.
            if (loadedCount < (activity.totalReviews - activity.offset > 9 ? 10 : activity.totalReviews - activity.offset)) {
                activity.loadReviews(currentReviewCount, loadedCount);
            }
        }
    }
}
