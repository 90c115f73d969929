/*
 * Shows order line items, each as title, variant title and quantity, read by field path through
 * CommonOrderDetailActivity.text. An entry may be a wrapping edge or the line item itself. Binding
 * stores the product id on the holder. A tap on a row with an id shows a loading dialog and asks
 * AppInitializer to load that product, passing the holder and the dialog to a CallbackTask.
 */
package com.belrito.base.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;

import java.util.ArrayList;
import java.util.List;

import app.callback.AppInitializer;
import app.social.CallbackTask;
import com.belrito.base.activity.CommonOrderDetailActivity;
import com.belrito.base.util.AppUtils;

/**
 * The line items of one order (storefront line item edges). A tap loads the item's product and
 * opens it (CallbackTask kind 25, TaskRunnable kind 10).
 */
public class OrderDetailShopifyAdapter extends RecyclerView.Adapter<OrderDetailShopifyAdapter.ProductHolder> {
    public final Context context;
    /**
     * A copy of the given list, so later changes by the caller do not reach the adapter; a null
     * list gives no rows.
     */
    public final List<Object> items = new ArrayList<>();

    public OrderDetailShopifyAdapter(Context context, List<?> items) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail, parent, false), context);
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, int position) {
        Object edge = items.get(position);
        // An entry that is not that response type, or for which the call returns null, is used as
        // the line item itself.
        Object item = edge instanceof r9.AbstractResponse ? ((r9.AbstractResponse) edge).e("node") : null;
        if (item == null) {
            item = edge;
        }
        holder.titleText.setText(CommonOrderDetailActivity.text(item, "title"));
        String variant = CommonOrderDetailActivity.text(item, "variant", "title");
        // The variant title "Default Title", in any letter case, is shown blank; any other title
        // is shown unchanged.
        holder.variantText.setText("Default Title".equalsIgnoreCase(variant) ? "" : variant);
        holder.quantityText.setText(CommonOrderDetailActivity.text(item, "quantity"));
        // Stored on the holder and read when the row is tapped, so the click uses the id of the
        // item bound most recently.
        holder.productId = CommonOrderDetailActivity.text(item, "variant", "product", "id");
        holder.itemView.setOnClickListener(v -> {
            // A tap on a row with no product id does nothing and shows no dialog.
            if (TextUtils.isEmpty(holder.productId)) {
                return;
            }
            // The dialog is shown before the load starts and is handed to the callback; nothing in
            // this class dismisses it.
            AlertDialog dialog = AppUtils.createLoadingDialog(context);
            dialog.show();
            AppInitializer.loadProductByRef(new r9.e_2(holder.productId), new CallbackTask(holder, dialog));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ProductHolder extends RecyclerView.ViewHolder {
        public final Context context;
        public String productId;
        public final TextView titleText;
        public final TextView variantText;
        public final TextView quantityText;

        public ProductHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            titleText = itemView.findViewById(R.id.lineItemTitleText);
            variantText = itemView.findViewById(R.id.lineItemVariantText);
            quantityText = itemView.findViewById(R.id.lineItemQuantityText);
        }
    }
}
