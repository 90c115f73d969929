/*
 * Handles taps on a basket row. The row's cart key is looked up from the adapter's position at tap
 * time. Then either a quantity picker from 1 to 10 writes the chosen count, or the delete action
 * removes the key. Both paths reload the adapter and refresh the basket screen's totals.
 */
package helper;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.adapter.CommonBasketAdapter2;

import java.util.LinkedHashMap;

import app.model.Product;

/**
 * Tapping a basket row's amount (kind 0) lets the user pick the quantity from 1 to 10; its delete
 * button (kind 1) takes the row's variant out of the basket.
 */
public final class ProductClickListener implements View.OnClickListener {
    public final CommonBasketAdapter2 adapter;
    public final int position;
    public final Product product;
    public final int kind;

    public ProductClickListener(CommonBasketAdapter2 adapter, int position, Product product, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.product = product;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The key is read when tapped, not when bound, so position must still be a valid index
        // into itemKeys at that moment.
        final String key = adapter.itemKeys.get(position);
        if (kind == 0) {
            final String[] quantities = new String[10];
            for (int i = 0; i < quantities.length; i++) {
                quantities[i] = String.valueOf(i + 1);
            }
            new AlertDialog.Builder(adapter.context)
                    .setItems(quantities, (dialog, which) -> {
                        // The map is read, changed and passed back through setCartItems. put
                        // replaces the old count rather than adding to it.
                        LinkedHashMap<String, Integer> items = BelritoApplication.instance.getCartItems();
                        // which is zero-based, so picking the label "3" (which 2) stores 3.
                        items.put(key, which + 1);
                        BelritoApplication.instance.setCartItems(items);
                        basketChanged();
                    })
                    .show();
        } else {
            BelritoApplication.instance.removeFromCart(key);
            basketChanged();
        }
    }

    private void basketChanged() {
        // Reloads the rows first, then updates totals only when the adapter's context is a
        // CommonBasketActivity; other hosts just get the reloaded list.
        adapter.loadItems();
        if (adapter.context instanceof CommonBasketActivity) {
            ((CommonBasketActivity) adapter.context).updateTotals();
        }
    }
}
