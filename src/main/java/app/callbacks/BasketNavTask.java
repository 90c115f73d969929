/*
 * Handles three basket-screen actions by kind. Kind 0 warns that the discount code is empty and
 * runs BasketUiTask kind 1 when OK is pressed. Kind 1 opens the checkout activity for the
 * configured layout and finishes the current one. Any other kind re-enables the discount views and
 * reloads the basket.
 */
package app.callbacks;

import com.belrito.R;

import android.content.Intent;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.util.AppUtils;

import app.checkout.AlertDialogBuilder;
import app.checkout.RealmQueries;
import app.model.Customer;
import io.realm.Realm;

public final class BasketNavTask implements Runnable {
    public final int kind;
    public final CommonBasketActivity activity;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CommonBasketActivity basket = activity;
                new AlertDialogBuilder(basket).showMessage(basket.getString(R.string.application_alert_message_discount_empty), basket.getString(R.string.button_title_ok).toUpperCase(), new BasketUiTask(basket, 1), false);
                break;
            }
            case 1: {
                BelritoBaseActivity base = (BelritoBaseActivity) activity;
        Class targetClass = AppUtils.getActivityClass(AppUtils.getCheckoutLayoutType(), false);
        Intent intent = new Intent(base.getContext(), targetClass);

        // "from" is passed as "review" when a customer record exists in Realm, and as "order"
        // otherwise.
        String from = "order";
        Customer cusAcc;
        Realm realm = Realm.getDefaultInstance();
        try {
            cusAcc = RealmQueries.getCustomer(realm);
        } finally {
            realm.close();
        }
        if (cusAcc != null) {
            from = "review";
        }
        intent.putExtra("from", from);
        // After startActivity, the context is cast to the base activity to finish it, so the
        // context must be that activity.
        base.getContext().startActivity(intent);
        ((BelritoBaseActivity) base.getContext()).finish();
                break;
            }
            default: {
                CommonBasketActivity basket = activity;
        basket.enableDiscountViews();
        basket.reloadBasket();
                break;
            }
        }
    }

    public BasketNavTask(CommonBasketActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

}
