/*
 * Drives the discount-code flow on the basket screen. Mode 0 shows an empty discount-code field
 * with the keyboard, and any other mode submits it. Submitting disables both basket buttons. It
 * then either stores and applies the typed code, or, when the field is empty or hidden, posts a
 * BasketNavTask with mode 0 to the UI thread.
 */
package app.callbacks;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.util.AppUtils;

public final class BasketClickListener3 implements View.OnClickListener {
    public final CommonBasketActivity activity;
    public final int mode;

    public BasketClickListener3(CommonBasketActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {

        switch (mode) {
            case 0:
                CommonBasketActivity basketActivity = this.activity;
                basketActivity.discountCodeLayout.setVisibility(View.VISIBLE);
                basketActivity.discountCodeInput.setText("");
                basketActivity.discountCodeInput.requestFocus();
                AppUtils.showKeyboard(basketActivity);
                break;
            default:
                final CommonBasketActivity commonBasketActivity = this.activity;
                AppUtils.hideKeyboard(commonBasketActivity);
                // Both buttons are disabled before either branch runs, so another tap cannot
                // submit again while the code is applied or the navigation task runs. Nothing in
                // this listener turns them back on.
                commonBasketActivity.primaryButton.setEnabled(false);
                commonBasketActivity.secondaryButton.setEnabled(false);
                // Both checks are needed. Text left in a hidden field, for example after
                // BasketActionListener mode 1 hid it, counts as no code and takes the navigation
                // branch.
                if (!String.valueOf(commonBasketActivity.discountCodeInput.getText()).isEmpty() && commonBasketActivity.discountCodeLayout.getVisibility() == View.VISIBLE) {
                    String coupon = String.valueOf(commonBasketActivity.discountCodeInput.getText());
                    // The code is saved on the application object before the activity applies it.
                    BelritoApplication.instance.setDiscountCode(coupon,true);
                    commonBasketActivity.applyDiscountCode(coupon,false);
                    commonBasketActivity.discountCodeLayout.setVisibility(View.GONE);
                } else {
                    commonBasketActivity.runOnUiThread(new BasketNavTask(commonBasketActivity, 0));
                }
                break;
        }
    }
}
