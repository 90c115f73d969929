package app.callbacks2;

import android.view.View;
import android.widget.Toast;

import com.belrito.base.fragment.CommonReviewFragment;

/**
 * Kind 0: the review request has answered, so the spinner goes and the submit button works again.
 * Kinds 1 and 3 (a failed submission or review load) also show the failure's message.
 */
public final class ReviewRunnable implements Runnable {
    public final CommonReviewFragment fragment;
    public final int kind;

    /** The request's answer: its first value is the failure's message. */
    public final Object[] results;

    public ReviewRunnable(CommonReviewFragment fragment, int kind) {
        this(fragment, null, kind);
    }

    public ReviewRunnable(CommonReviewFragment fragment, Object[] results, int kind) {
        this.fragment = fragment;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
            case 3:
                if (results != null && results.length > 0 && results[0] != null && fragment.getContext() != null) {
                    Toast.makeText(fragment.getContext(), String.valueOf(results[0]), Toast.LENGTH_LONG).show();
                }
                // the spinner goes as on an answer
            case 0:
            default:
                fragment.progressBar.setVisibility(View.GONE);
                fragment.submitButton.setEnabled(true);
        }
    }
}
