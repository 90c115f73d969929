/*
 * Handles taps on basket-screen controls, with the constructor's mode choosing one of four actions
 * on the shared CommonBasketActivity: open the extra-code field, hide the discount-code field, go
 * back, or open the order-note screen. Each button gets its own instance with a fixed mode.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonOrderNoteActivity;
import com.belrito.base.util.AppUtils;

public final class BasketActionListener implements View.OnClickListener {
    public final CommonBasketActivity activity;
    public final int mode;

    public BasketActionListener(CommonBasketActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        // Any mode other than 0, 1 or 2 falls to the default branch, so it opens the order-note
        // screen.
        switch (mode) {
            case 0:
                CommonBasketActivity commonBasketActivity = this.activity;
                // The field is cleared before it is shown, so an earlier entry never reappears.
                // Focus is requested before the keyboard opens, so typing goes into this field.
                commonBasketActivity.extraCodeInput.setText("");
                commonBasketActivity.extraCodeLayout.setVisibility(View.VISIBLE);
                commonBasketActivity.extraCodeInput.requestFocus();
                AppUtils.showKeyboard(commonBasketActivity);
                break;
            case 1:
                CommonBasketActivity basketActivity = this.activity;
                AppUtils.hideKeyboard(basketActivity);
                basketActivity.discountCodeLayout.setVisibility(View.GONE);
                break;
            case 2:
                CommonBasketActivity closingActivity = this.activity;
                closingActivity.onBackPressed();
                break;
            default:
                Activity activity = this.activity;
                Intent intent = new Intent(activity, CommonOrderNoteActivity.class);
                intent.putExtra("transation", "slide_in_top");
                activity.startActivity(intent);
                break;
        }
    }
}
