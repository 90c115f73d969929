package com.appsflyer.internal;

import android.app.Activity;

import com.belrito.base.fragment.CommonReviewFragment;

import app.callbacks2.ReviewRunnable;

/** Hands a review fragment's result to its review runnable on the UI thread. */
public final class f_2 {
    private f_2() {
    }

    public static void a(CommonReviewFragment fragment, Object[] results, int kind, Activity activity) {
        activity.runOnUiThread(new ReviewRunnable(fragment, results, kind));
    }
}
