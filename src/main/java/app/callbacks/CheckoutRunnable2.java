/*
 * Handles the end of a checkout request on the basket screen in one of two ways, chosen by kind.
 * Kind 0 hides progress and, on success, loads the customer first when an e-mail is required but
 * missing, applies the next pending discount code, or refreshes the basket and prices. On failure,
 * kind 0 recreates the checkout and reports a warning. Any other kind marks the checkout action
 * for recreation and may show the returned message on failure, or on success shows a dialog whose
 * action is a BasketNavTask.
 */
package app.callbacks;

import com.belrito.R;

import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.util.AppUtils;

import callback.CustomerService;
import app.callback.ErrorReporter;
import app.checkout.AlertDialogBuilder;
import flow.RecreateCheckoutCallback;

import java.util.HashMap;
import java.util.Set;

public final class CheckoutRunnable2 implements Runnable {
    public final int kind;
    public final CommonBasketActivity activity;
    public final boolean success;
    public final Object[] results;

    public CheckoutRunnable2(CommonBasketActivity activity, boolean success, Object[] results, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.success = success;
        this.results = results;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                RelativeLayout progressLayout = activity.progressLayout;
                if (progressLayout != null) {
                    progressLayout.setVisibility(View.GONE);
                }
                if (success) {
                    // Returning here skips the discount and view updates below in this pass,
                    // leaving further steps to CustomerLoadedCallback.
                    if (BelritoApplication.instance.requireCheckoutEmail) {
                        com.shopify.buy3.b_2.n1_2 checkout = BelritoApplication.instance.checkout;
                        // the checkout has no e-mail yet, load the customer first
                        if (checkout != null && (String) checkout.get("email") == null) {
                            CustomerService.loadCustomer(new CustomerLoadedCallback(activity));
                            return;
                        }
                    }
                    // The first pending code is applied with the automatic flag set to true; the
                    // null check guards the set as well.
                    if (!BelritoApplication.instance.isPendingDiscountCodesEmpty()) {
                        Set<String> codes = BelritoApplication.instance.getPendingDiscountCodes();
                        if (codes != null) {
                            activity.applyDiscountCode(codes.stream().findFirst().get(), true);
                        }
                    } else {
                        activity.updateBasketViews();
                        activity.updatePriceViews();
                    }
                } else {
                    // The results array is handed to the recreation callback unchanged.
                    activity.reCreateCheckout(new RecreateCheckoutCallback(activity, results));
                    ErrorReporter.report("", "", "WARNING", "checkout null reCreateCheckout", null);
                }
                break;
            }
            default: {
                if (!success) {
                    // The action is recorded before any alert, so it is set even when results are
                    // null or empty.
                    AppUtils.setCheckoutAction("reCreateCheckout");
                    if (results != null && results.length > 0) {
                        // The first result is read as a map that must hold a Boolean under error;
                        // an alert appears only when that entry is false, showing its message or
                        // else the generic text.
                        if (!(Boolean) ((HashMap<String, Object>) results[0]).get("error")) {
                            new AlertDialogBuilder(activity)
                                    .showIconAlert(R.drawable.warning_icon, activity.getString(R.string.alert_title_warning).toUpperCase(), ((HashMap<String, Object>) results[0]).get("message") != null ? (String) ((HashMap<String, Object>) results[0]).get("message") : activity.getString(R.string.ann_error_has_occured), activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                        }
                    }
                } else {
                    new AlertDialogBuilder(activity.getActivity())
                            .showWithAction(new BasketNavTask(activity, 1));
                }
                break;
            }
        }
    }
}
