/*
 * Opens the reviews for the product on the detail screen and picks the screen from the stored
 * rating summary. If the summary's timestamp is 0, it opens the review-writing screen. Otherwise
 * it opens the review list with the summary attached.
 */
package app.theme8.listener;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonCreateReviewListActivity;
import com.belrito.base.activity.CommonReviewListActivity;
import com.belrito.theme8.activity.Theme8ProductDetailActivity;

/**
 * Product review click listener class.
 */

public class ReviewsClickListener implements View.OnClickListener {
    public final Theme8ProductDetailActivity activity;

    public ReviewsClickListener(Theme8ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // variantHelper is set by the rating callback on success; until then it is null, and this
        // line throws, as it also does if the timestamp is null.
        if (activity.variantHelper.timestamp.longValue() == 0L) {
            intent = new Intent(activity, CommonCreateReviewListActivity.class);
            intent.putExtra("productId", activity.productId);
            activity.startActivity(intent);
        } else {
            intent = new Intent(activity, CommonReviewListActivity.class);
            intent.putExtra("rating_summary", activity.variantHelper);
            intent.putExtra("productId", activity.productId);
            activity.startActivity(intent);
        }
    }
}
