/*
 * Click listener for the basket screen with two modes. Mode 0 hides the keyboard. It then either
 * applies the typed coupon or, when the coupon field is visible but empty, posts BasketNavTask
 * mode 0 to the UI thread. Any other mode is ignored while loading is shown. Otherwise it opens a
 * payment option sheet when the account has payment options, and goes straight to checkout when it
 * has none.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.fragment.CheckoutPaymentOptionBottomSheetFragment;
import com.belrito.base.util.AppUtils;

import app.checkout.RealmQueries;

import java.util.ArrayList;
import java.util.List;

/**
 * Click listener for coupon submit button and checkout button.
 */
public final class BasketClickListener2 implements View.OnClickListener {

    public final int mode;
    public final CommonBasketActivity activity;

    public BasketClickListener2(CommonBasketActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                AppUtils.hideKeyboard(activity);
                // The condition is true when the coupon layout is hidden, or when it is visible
                // with non-empty text. Only a visible, empty field reaches the else branch. When
                // the layout is hidden, the input's current text is still sent, even if it is
                // empty.
                if (!String.valueOf(activity.couponInput.getText()).isEmpty() && activity.couponLayout.getVisibility() == View.VISIBLE
                        || activity.couponLayout.getVisibility() != View.VISIBLE) {
                    List<String> list = new ArrayList<>();
                    list.add(String.valueOf(activity.couponInput.getText()));
                    activity.applyCoupons(list, false);
                } else {
                    activity.runOnUiThread(new BasketNavTask(activity, 0));
                }
                break;
            default:
                // Clicks are ignored while the loading view is visible.
                if (activity.loadingView.getVisibility() != View.VISIBLE) {
                    io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
                    // A null or empty payment option list counts as having no options.
                    boolean hasOptions = RealmQueries.getAccount(realm).getPaymentOptions() != null && RealmQueries.getAccount(realm).getPaymentOptions().size() > 0;
                    // The Realm is closed as soon as the boolean is known, before any UI work
                    // starts.
                    realm.close();
                    if (hasOptions) {

                        activity.paymentOptionSheet = new CheckoutPaymentOptionBottomSheetFragment();
                        activity.paymentOptionSheet.setCancelable(true);
                        // The sheet is kept on the activity and shown through the support fragment
                        // manager.
                        activity.paymentOptionSheet.show(activity.getSupportFragmentManager(), "sad");
                    } else {
                        activity.proceedToCheckout(false);
                    }
                }
                break;
        }
    }
}
