/*
 * Receives the result of a rating summary request for the product detail screen and passes the
 * rating views to a binder that runs on the UI thread. On success, the first result is stored on
 * the activity, where the reviews tap handler later reads it. On failure nothing is stored and no
 * binding is scheduled.
 */
package app.theme8.listener;

import android.widget.LinearLayout;

import app.callback.ResultCallback2;
import app.model.NumericPair;
import app.rating.RatingSummaryBinder;

import com.belrito.base.view.BelritoTextView;
import com.belrito.theme8.activity.Theme8ProductDetailActivity;

import java.util.Objects;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Stores the received rating summary and binds it to the rating views.
 */

public final class RatingCallback implements ResultCallback2 {
    public final LinearLayout layout;
    public final BelritoTextView ratingText;
    public final MaterialRatingBar ratingBar;
    public final MaterialRatingBar summaryRatingBar;

    public final Theme8ProductDetailActivity activity;

    public RatingCallback(Theme8ProductDetailActivity activity, LinearLayout layout, BelritoTextView ratingText, MaterialRatingBar ratingBar, MaterialRatingBar summaryRatingBar) {
        this.activity = activity;
        this.layout = layout;
        this.ratingText = ratingText;
        this.ratingBar = ratingBar;
        this.summaryRatingBar = summaryRatingBar;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        Theme8ProductDetailActivity host = this.activity;
        LinearLayout ratingLayout = this.layout;
        BelritoTextView text = this.ratingText;
        MaterialRatingBar bar = this.ratingBar;
        MaterialRatingBar summaryBar = this.summaryRatingBar;
        Objects.requireNonNull(host);
        if (success) {
            // When success is true, results[0] is cast to NumericPair; any other type there throws
            // ClassCastException before the binder is scheduled.
            host.variantHelper = (NumericPair)results[0];
            // runOnUiThread runs the binder at once if this call is already on the UI thread and
            // posts it otherwise, so the rating views are touched only on that thread.
            host.runOnUiThread(new RatingSummaryBinder(host, ratingLayout, text, bar, summaryBar));
        }

    }
}
