/*
 * Performs small basket-screen actions chosen by kind. The actions are: proceed to checkout; warn
 * about an empty gift card; hide the progress bar, then create or continue a checkout; re-enable
 * the gift card input; or only hide the progress bar.
 */
package app.callbacks;

import com.belrito.R;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import app.checkout.AlertDialogBuilder;

public final class BasketTask implements Runnable {
    public final int kind;
    public final CommonBasketActivity activity;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                activity.proceedToCheckout();
                break;
            case 1: {
                CommonBasketActivity activity = this.activity;
        // Pressing OK runs kind 3 of this class, which re-enables the gift card field and its
        // button.
        new AlertDialogBuilder(activity).showMessage(activity.getString(R.string.application_alert_message_gift_card_empty), activity.getString(R.string.button_title_ok).toUpperCase(), new BasketTask(activity, 3), false);
                break;
            }
            case 2: {
                CommonBasketActivity basket = activity;
        basket.progressBar.setVisibility(View.GONE);

        // With no checkout on the application yet, createCheckout(true) builds one; otherwise the
        // existing checkout is used.
        if (BelritoApplication.instance.checkout == null) {
            basket.createCheckout(true);
        } else {
            basket.proceedToCheckout();
        }
                break;
            }
            case 3: {
                CommonBasketActivity basket = activity;
        basket.giftCardInput.setEnabled(true);
        basket.giftCardButton.setEnabled(true);
                break;
            }
            // Every kind other than 0 to 3, including negative values, only hides the progress
            // bar.
            default:
                activity.progressBar.setVisibility(View.GONE);
                break;
        }
    }

    public BasketTask(CommonBasketActivity activity, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.activity = activity;
        break;
            case 2:
                this.activity = activity;
        break;
            case 3:
                this.activity = activity;
        break;
            default:
                this.activity = activity;
        break;
        }
    }

}
