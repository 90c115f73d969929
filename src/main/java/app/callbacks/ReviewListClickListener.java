/*
 * Click listener for the review list activity. Mode 0 calls the activity's action handler, and any
 * other mode acts like the back button.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.activity.CommonReviewListActivity;

/**
 * Click listener for the review list's action and back buttons.
 */
public final class ReviewListClickListener implements View.OnClickListener {

    public final int mode;
    public final CommonReviewListActivity activity;

    /**
     * One instance is made for each button, each with its own mode.
     */
    public ReviewListClickListener(CommonReviewListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.handleActionClick();
                break;
            default:
                activity.onBackPressed();
                break;
        }
    }
}
