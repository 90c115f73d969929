package androidx.constraintlayout.helper.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrito.R;
import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.fragment.CommonOrderFragment;
import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.base.util.AppUtils;

import app.callbacks.ScriptResultCallback;
import app.callbacks2.CheckoutWebViewClient;
import app.callbacks2.WebViewValueCallback;
import app.checkout.AlertDialogBuilder;

/**
 * R8 lambda (the app's own code, placed here by R8): Runnables; kind selects the action, target is its input.
 * Kind 0: the account deletion is confirmed, so the customer and what the app kept for them are forgotten and
 * the home opens anew. Kind 1: the address screen's pickup click ran, so the overlay shows while the web
 * checkout moves on. Kind 2: the customizer's error dialog was closed, so its loading dialog goes. Kind 3: the
 * orders could not be loaded and no message came, so the generic error shows. Kind 4: the checkout page's pickup
 * click ran, so its follow-up callback runs.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object target;

    private a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public a_2(CommonProfileFragment fragment) {
        this(0, fragment);
    }

    public a_2(ScriptResultCallback callback) {
        this(1, callback);
    }

    public a_2(CustomizeProductDetailActivity activity) {
        this(2, activity);
    }

    public a_2(CommonOrderFragment fragment) {
        this(3, fragment);
    }

    public a_2(CheckoutWebViewClient.PickupClickCallback callback) {
        this(4, callback);
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                CommonProfileFragment fragment = (CommonProfileFragment) target;
                AppUtils.clearUserData();
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    Intent intent = new Intent(activity, AppUtils.getActivityClass(AppUtils.getHomeScreenType(), true));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                }
                return;
            }
            case 1:
                ((ScriptResultCallback) target).owner.client.activity.progressBar.setVisibility(View.VISIBLE);
                return;
            case 2:
                ((CustomizeProductDetailActivity) target).progressDialog.dismiss();
                return;
            case 3: {
                CommonOrderFragment fragment = (CommonOrderFragment) target;
                fragment.progressBar.setVisibility(View.GONE);
                new AlertDialogBuilder(fragment.getBaseActivity()).showIconAlert(R.drawable.warning_icon,
                        fragment.getString(R.string.alert_title_warning).toUpperCase(),
                        fragment.getString(R.string.ann_error_has_occured),
                        fragment.getString(R.string.button_title_ok).toUpperCase(), null, false);
                return;
            }
            default: {
                CheckoutWebViewClient.PickupClickCallback callback = (CheckoutWebViewClient.PickupClickCallback) target;
                new WebViewValueCallback(callback).onReceiveValue(null);
            }
        }
    }
}
