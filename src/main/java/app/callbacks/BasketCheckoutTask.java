/*
 * Handles the outcomes of creating a checkout and of applying a discount on the basket screen,
 * chosen by kind and the stored result fields. Kind 0 follows checkout creation. On success it
 * either refreshes a stale checkout first, or starts checkout from one variant, from the web flow
 * or from the local cart items; on failure it reports the error and shows a warning. Any other
 * kind follows a discount attempt: success hides the discount form and reloads, a failed forced
 * refresh deletes stored Identity records and reloads, and other failures show an invalid-discount
 * alert.
 */
package app.callbacks;

import com.belrito.R;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.util.AppUtils;

import app.callback.CheckoutService;
import app.checkout.AlertDialogBuilder;
import app.checkout.RealmQueries;
import app.model.Identity;
import io.realm.Realm;

import java.util.Objects;
import java.util.Set;

public final class BasketCheckoutTask implements Runnable {
    public final int kind;
    public final CommonBasketActivity activity;
    public final boolean success;
    public final boolean forceRefresh;
    /**
     * errors[0], when present, becomes the dialog message. Kind 0 converts it with String.valueOf,
     * while the other kind casts it to String.
     */
    public final Object[] errors;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CommonBasketActivity basket = activity;
        boolean succeeded = success;
        boolean refresh = forceRefresh;
        Object[] messages = errors;
        Objects.requireNonNull(basket);
        if (succeeded) {
            // When the checkout needs an update, refreshCheckout runs with a BasketResultCallback
            // of kind 1. All start steps below, including onCheckoutStarted, are skipped.
            if (BelritoApplication.instance.checkoutUpdateRequired) {
                CheckoutService.refreshCheckout(new BasketResultCallback(basket, refresh, 1));
            } else {
                // Without a local cart, checkout starts from the first id in the variant set. If
                // the set is null, nothing starts, but onCheckoutStarted still runs.
                if (!BelritoApplication.instance.hasLocalCart()) {
                    Set<String> set = BelritoApplication.instance.getCartVariantIds();
                    if (set != null) {
                        basket.startCheckoutWithVariant(set.stream().findFirst().get(), true);
                    }
                } else if (AppUtils.isWebCheckoutEnabled() || RealmQueries.getCartItemIds() == null) {
                    basket.runOnUiThread(new androidx.appcompat.widget.a_2(basket));
                } else {
                    basket.startCheckoutWithItems(RealmQueries.getCartItemIds(), refresh);
                }
                basket.onCheckoutStarted();
            }
        } else {
            AppUtils.reportError("createCheckout");
            basket.progressBar.setVisibility(View.GONE);
            new AlertDialogBuilder(basket).showMessage(BelritoApplication.instance.getResources().getString(R.string.alert_title_warning).toUpperCase(), (messages != null && messages.length > 0 && messages[0] != null ? String.valueOf(messages[0]) : basket.getString(R.string.ann_error_has_occured)), basket.getString(R.string.button_title_ok), null, false);
        }
                break;
            }
            default: {
                CommonBasketActivity basket = activity;
        boolean succeeded = success;
        boolean refresh = forceRefresh;
        Object[] messages = errors;
        basket.progressBar.setVisibility(View.GONE);
        basket.enableDiscountViews();
        if (succeeded) {
            basket.discountLayout.setVisibility(View.GONE);
            basket.reloadBasket();
        } else if (refresh) {
            Realm realm = Realm.getDefaultInstance();
            // An open transaction is committed first so that the beginTransaction below does not
            // run inside one.
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            realm.beginTransaction();
            realm.checkIfValid();
            realm.q.g(Identity.class).e();
            realm.commitTransaction();
            realm.close();
            basket.reloadBasket();
        } else {
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(basket);
            dialogBuilder.showIconAlert(R.drawable.warning_icon, basket.getString(R.string.application_alert_title_invalid_discount).toUpperCase(), (messages != null && messages.length > 0 ? (String) messages[0] : basket.getString(R.string.ann_error_has_occured)), basket.getString(R.string.button_title_ok).toUpperCase(), null, false);
        }
                break;
            }
        }
    }

    public BasketCheckoutTask(CommonBasketActivity activity, boolean success, boolean forceRefresh, Object[] errors, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.success = success;
        this.forceRefresh = forceRefresh;
        this.errors = errors;
    }
}
