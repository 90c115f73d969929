/*
 * Inflates a review form and keeps its input, submit button and progress bar in public fields. The
 * nested ReviewSubmitCallback reports a failed submission back on the UI thread through an
 * ActionRunnable.
 */
package com.belrito.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrito.R;

import app.callback.ResultCallback2;
import app.callbacks2.ActionRunnable;

/**
 * A page with a review field, its submit button and a spinner while a review is being sent.
 */
public class CommonReviewFragment extends BaseFragment {
    public EditText reviewInput;
    public View submitButton;
    public View progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review, container, false);
        reviewInput = view.findViewById(R.id.reviewInput);
        submitButton = view.findViewById(R.id.reviewSubmitButton);
        progressBar = view.findViewById(R.id.reviewProgressBar);
        return view;
    }

    /** A failed review submission shows its message as a warning. */
    public static class ReviewSubmitCallback implements ResultCallback2 {
        /**
         * Held so the callback can look up the fragment's current activity when the answer
         * arrives, rather than one captured earlier.
         */
        public final CommonReviewFragment fragment;

        public ReviewSubmitCallback(CommonReviewFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(boolean success, Object... results) {
            Activity activity = fragment.getActivity();
            if (!success && activity != null) {
                activity.runOnUiThread(new ActionRunnable(this, results));
            }
        }
    }
}
