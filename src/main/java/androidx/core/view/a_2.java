package androidx.core.view;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.view.ShopneyCountdownTimer;

import app.checkout.BooleanCallback;

/**
 * R8 lambda (the app's own code, placed here by R8): kind selects the action, target is its input. Kind 0: the
 * configuration refresh after a login that no screen asked for has ended, so the login completes. Kind 1: the
 * size chart request failed, so the size chart callback hears no content. Kind 2: a category's countdown ended
 * and hides when finished, so its view goes.
 */
public final class a_2 implements BooleanCallback, Response.ErrorListener, ShopneyCountdownTimer.CountdownTimerListener {
    public final int kind;
    public final Object target;

    private a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public a_2(CommonLoginActivity activity) {
        this(0, activity);
    }

    public a_2(BaseProductDetailActivity.KiwiCallback callback) {
        this(1, callback);
    }

    public a_2(View countdownView) {
        this(2, countdownView);
    }

    /** Kind 0. */
    @Override
    public void onResult2(boolean success) {
        ((CommonLoginActivity) target).completeLogin();
    }

    /** Kind 1. */
    @Override
    public void onErrorResponse(VolleyError error) {
        ((BaseProductDetailActivity.KiwiCallback) target).onResult(false);
    }

    /** Kind 2. */
    @Override
    public void onCountdownFinished() {
        ((View) target).setVisibility(View.GONE);
    }
}
