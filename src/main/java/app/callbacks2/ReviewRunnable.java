package app.callbacks2;

import android.view.View;

import com.belrito.base.fragment.CommonReviewFragment;

/**
 * Kind 0: the review request has answered, so the spinner goes and the submit button works again.
 */
public final class ReviewRunnable implements Runnable {
    public final CommonReviewFragment fragment;
    public final int kind;

    public ReviewRunnable(CommonReviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
            default:
                fragment.progressBar.setVisibility(View.GONE);
                fragment.submitButton.setEnabled(true);
        }
    }
}
