/*
 * Shows the customer's orders as name, date and total, each read by field path through
 * CommonOrderDetailActivity.text after node has unwrapped any edge. A tap stores the order in the
 * application's session cache under "order" and starts CommonOrderDetailActivity with no extras,
 * so that cache entry is the only way the order is passed on.
 */
package com.belrito.base.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;

import java.util.ArrayList;
import java.util.List;

import com.belrito.base.activity.CommonOrderDetailActivity;

/**
 * The customer's orders (storefront order edges): number, date and total; a tap opens the order.
 */
public class OrderShopifyAdapter extends RecyclerView.Adapter<OrderShopifyAdapter.OrderHolder> {
    /**
     * A copy of the given list; a null list gives no rows.
     */
    public final List<Object> orders = new ArrayList<>();
    public final Activity activity;

    public OrderShopifyAdapter(List<?> orders, Activity activity, View progressBar) {
        if (orders != null) {
            this.orders.addAll(orders);
        }
        this.activity = activity;
        // Creating the adapter hides the given progress bar; a null bar is skipped.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {
        Object order = node(orders.get(position));
        holder.nameText.setText(CommonOrderDetailActivity.text(order, "name"));
        String date = CommonOrderDetailActivity.text(order, "processedAt");
        // Keeps the first ten characters, which is the yyyy-MM-dd part of an ISO timestamp;
        // shorter strings are shown whole.
        holder.dateText.setText(date.length() > 10 ? date.substring(0, 10) : date);
        // The amount and the currency code are joined by one space, for example "25.00 EUR".
        holder.totalText.setText(CommonOrderDetailActivity.text(order, "totalPrice", "amount") + " "
                + CommonOrderDetailActivity.text(order, "totalPrice", "currencyCode"));
        holder.itemView.setOnClickListener(v -> {
            // Stored before the activity starts so the entry is already there when the new screen
            // opens; a later tap overwrites it.
            BelritoApplication.instance.sessionCache.put("order", order);
            activity.startActivity(new Intent(activity, CommonOrderDetailActivity.class));
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /** The order of an edge (an order is taken as it is). */
    private static Object node(Object edge) {
        Object node = edge instanceof r9.AbstractResponse ? ((r9.AbstractResponse) edge).e("node") : null;
        // Falls back to the entry itself when it is not that response type or the call returns
        // null.
        return node != null ? node : edge;
    }

    public static class OrderHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView dateText;
        public final TextView totalText;

        public OrderHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.orderNameText);
            dateText = itemView.findViewById(R.id.orderDateText);
            totalText = itemView.findViewById(R.id.orderTotalText);
        }
    }
}
