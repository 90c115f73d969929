package app.callbacks2;

import com.belrito.base.fragment.CommonReviewFragment;

/**
 * Kind 1: the review was taken, so its text goes into the fragment's review field.
 */
public final class ReviewTextRunnable implements Runnable {
    public final CommonReviewFragment fragment;
    public final String review;
    public final int kind;

    public ReviewTextRunnable(CommonReviewFragment fragment, String review, int kind) {
        this.fragment = fragment;
        this.review = review;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
            default:
                fragment.reviewInput.setText(review);
        }
    }
}
