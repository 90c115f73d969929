/*
 * Handles a tap on a product row's quick-add button by opening a bottom sheet for the product's
 * lowest-priced variant. Before showing the sheet, it writes the ids of the adapter's items and
 * the row's position into static fields of the sheet class. These statics are shared by every
 * sheet instance and are overwritten on each tap.
 */
package listener;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belrito.base.fragment.QuickAddToCartBottomSheetFragment;
import com.belrito.theme8.adapter.Theme8ItemListAdapter;

import java.util.ArrayList;

import app.model.ShopItem;

/**
 * The quick add button of a product list item: opens the quick add sheet for the product's
 * lowest priced variant.
 */
public final class QuickAddClickListener implements View.OnClickListener {
    public final Theme8ItemListAdapter.ItemListHolder holder;

    public QuickAddClickListener(Theme8ItemListAdapter.ItemListHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ShopItem item = holder.product;
        // Nothing happens for an unbound row or for a product with no lowest-priced variant.
        if (item == null || item.getLowestPricedVariant() == null) {
            return;
        }
        Theme8ItemListAdapter adapter = (Theme8ItemListAdapter) holder.getBindingAdapter();
        ArrayList<String> ids = new ArrayList<>();
        // With no adapter the id list stays empty, but the sheet is still shown.
        if (adapter != null) {
            for (ShopItem listItem : adapter.items) {
                ids.add(listItem.getIdIfValid());
            }
        }
        QuickAddToCartBottomSheetFragment.productIdList = ids.toArray(new String[0]);
        // RecyclerView returns NO_POSITION (-1) here if the row is not currently bound to an
        // adapter position.
        QuickAddToCartBottomSheetFragment.productPosition = holder.getBindingAdapterPosition();
        QuickAddToCartBottomSheetFragment sheet = new QuickAddToCartBottomSheetFragment();
        sheet.product = item.getLowestPricedVariant();
        Bundle arguments = new Bundle();
        arguments.putString("variantId", sheet.product.getId());
        sheet.setArguments(arguments);
        // The view's context is cast to AppCompatActivity, so this throws ClassCastException if
        // the list lives in any other kind of context.
        sheet.show(((AppCompatActivity) view.getContext()).getSupportFragmentManager(), "quickAdd");
    }
}
