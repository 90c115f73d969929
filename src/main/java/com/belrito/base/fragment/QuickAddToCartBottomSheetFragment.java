package com.belrito.base.fragment;

import com.belrito.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrito.BelritoApplication;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.realm.Realm;

import app.checkout.RealmQueries;
import app.model.Product;
import app.tasks.ActionClickListener;

/**
 * Quick add from a product list: the product's variant with its price, a button that puts one
 * unit in the basket, and a link to the product page (ActionClickListener kind 26, which reads
 * productIdList and productPosition).
 */
public class QuickAddToCartBottomSheetFragment extends BottomSheetDialogFragment {
    /** The product ids of the list the sheet was opened from, and the product's position in it. */
    public static String[] productIdList;
    public static int productPosition;

    /** The variant the sheet adds; a sheet the system makes again finds it by the "variantId" argument. */
    public Product product;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (product == null) {
            product = RealmQueries.getVariant(Realm.getDefaultInstance(), requireArguments().getString("variantId"));
        }
        View view = inflater.inflate(R.layout.fragment_quick_add_to_cart, container, false);
        ((TextView) view.findViewById(R.id.quickAddNameTv)).setText(product.getProductName());
        ((TextView) view.findViewById(R.id.quickAddPriceTv)).setText(product.getFormattedPrice());
        view.findViewById(R.id.quickAddBtn).setOnClickListener(button -> {
            BelritoApplication.instance.addToCart(product.getId(), 1);
            dismiss();
        });
        view.findViewById(R.id.quickAddDetailsTv).setOnClickListener(new ActionClickListener(this));
        return view;
    }
}
