package helper;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.adapter.CommonBasketAdapter2;

import app.model.Product;

/**
 * The plus (kind 0) and minus (kind 1) buttons of a basket row: one unit more or less of the row's
 * variant. The minus button stops at one unit; the row is removed with its delete button.
 */
public final class QuantityClickListener implements View.OnClickListener {
    public final CommonBasketAdapter2 adapter;
    public final int position;
    public final CommonBasketAdapter2.BasketHolder holder;
    public final Product product;
    public final int kind;

    public QuantityClickListener(CommonBasketAdapter2 adapter, int position, CommonBasketAdapter2.BasketHolder holder, Product product, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.product = product;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String key = adapter.itemKeys.get(position);
        Integer quantity = BelritoApplication.instance.getCartItems().get(key);
        if (quantity == null) {
            return;
        }
        if (kind == 0) {
            BelritoApplication.instance.addToCart(key, 1);
        } else if (quantity > 1) {
            BelritoApplication.instance.addToCart(key, -1);
        } else {
            return;
        }
        holder.amountTv.setText(String.valueOf(BelritoApplication.instance.getCartItems().get(key)));
        adapter.loadItems();
        if (adapter.context instanceof CommonBasketActivity) {
            ((CommonBasketActivity) adapter.context).updateTotals();
        }
    }
}
