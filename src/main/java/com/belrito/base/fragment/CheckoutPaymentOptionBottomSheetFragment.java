/*
 * Builds a bottom sheet of plain text rows, one for each payment option of the account stored in
 * the default Realm, and closes the realm once the rows exist. Tapping a row dismisses the sheet
 * and tells the basket screen whether that option counts as web.
 */
package com.belrito.base.fragment;

import com.belrito.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrito.base.activity.CommonBasketActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.checkout.RealmQueries;
import app.model.ShopSetting;
import io.realm.Realm;

/**
 * The basket's choice of how to pay: one row per stored payment option. A web option goes to the
 * web checkout, any other to the in-app checkout.
 */
public class CheckoutPaymentOptionBottomSheetFragment extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout list = (LinearLayout) inflater.inflate(R.layout.fragment_checkout_payment_option, container, false);
        Realm realm = Realm.getDefaultInstance();
        for (Object item : RealmQueries.getAccount(realm).getPaymentOptions()) {
            final ShopSetting option = (ShopSetting) item;
            // Copied into a local here so that the click listener works with a plain string after
            // the realm below has been closed.
            final String footer = option.footer;
            TextView row = new TextView(list.getContext());
            row.setText(option.name);
            row.setTextSize(16);
            // The padding values are in pixels, while the text size of 16 is in scaled points.
            row.setPadding(0, 24, 0, 24);
            row.setOnClickListener(view -> {
                dismiss();
                // The match ignores case, so a footer of "Pay on web" becomes "PAY ON WEB" and
                // counts as web, while a null footer goes to the in-app checkout.
                boolean web = footer != null && footer.toUpperCase().contains("WEB");
                ((CommonBasketActivity) requireActivity()).proceedToCheckout(web);
            });
            list.addView(row);
        }
        realm.close();
        return list;
    }
}
