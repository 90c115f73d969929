package com.appsflyer.internal;

import com.belrito.base.activity.CommonForgotPasswordActivity;
import com.belrito.base.view.ShopneyTabbar;
import com.belrito.theme8.activity.Theme8MainTabbarActivity;

import app.callback.DataCallback;
import app.dispatch.TaskRunnable;

/**
 * R8-merged lambdas (the app's own code, placed here by R8); kind selects the action, target is
 * its input. Kind 0: a tapped tab opens its entry of the menu (a page, or the logout). Kind 1: the password reset
 * request answered, so the forgot-password screen shows the outcome on its UI thread.
 */
public final class a_2 implements ShopneyTabbar.OnTabSelectedListener, DataCallback {
    public final int kind;
    public final Object target;

    private a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public a_2(Theme8MainTabbarActivity activity) {
        this(0, activity);
    }

    public a_2(CommonForgotPasswordActivity activity) {
        this(1, activity);
    }

    /** Kind 1. */
    @Override
    public void onResult(boolean success, Object... results) {
        CommonForgotPasswordActivity activity = (CommonForgotPasswordActivity) target;
        activity.runOnUiThread(new TaskRunnable(activity, success, results));
    }

    @Override
    public void onTabSelected(int index) {
        switch (kind) {
            case 0:
            default:
                ((Theme8MainTabbarActivity) target).openMenuItem(index, null, false, null);
        }
    }
}
