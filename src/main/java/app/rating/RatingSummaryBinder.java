/*
 * Binds the product page's stored rating summary to its views when run. It reads the activity's
 * variantHelper pair, treating weight as the average rating and timestamp as the review count. It
 * then reveals the layout and makes a tap on it open the reviews.
 */
package app.rating;

import android.view.View;
import android.widget.LinearLayout;

import app.model.NumericPair;

import com.belrito.base.view.BelritoTextView;
import com.belrito.theme8.activity.Theme8ProductDetailActivity;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Shows the product's stored rating summary: the average on both rating bars and the review
 * count beside the top one; a tap on the top one opens the reviews.
 */
public final class RatingSummaryBinder implements Runnable {
    public final Theme8ProductDetailActivity activity;
    public final LinearLayout layout;
    public final BelritoTextView ratingText;
    public final MaterialRatingBar ratingBar;
    public final MaterialRatingBar summaryRatingBar;

    public RatingSummaryBinder(Theme8ProductDetailActivity activity, LinearLayout layout, BelritoTextView ratingText, MaterialRatingBar ratingBar, MaterialRatingBar summaryRatingBar) {
        this.activity = activity;
        this.layout = layout;
        this.ratingText = ratingText;
        this.ratingBar = ratingBar;
        this.summaryRatingBar = summaryRatingBar;
    }

    @Override
    public void run() {
        NumericPair summary = activity.variantHelper;
        // A missing average or count falls back to zero, so a product without a summary still
        // shows both bars empty and "(0)" instead of failing on unboxing.
        float average = summary.weight != null ? summary.weight : 0f;
        long count = summary.timestamp != null ? summary.timestamp : 0L;
        layout.setVisibility(View.VISIBLE);
        // For example, a count of 12 shows as "(12)".
        ratingText.setText("(" + count + ")");
        ratingBar.setRating(average);
        summaryRatingBar.setRating(average);
        layout.setOnClickListener(new app.theme8.listener.ReviewsClickListener(activity));
    }
}
