/*
 * Shows one order, read from the session cache under "order". Every field is read with text(),
 * which walks a path of field names through nested r9.AbstractResponse values and yields ""
 * wherever a step is missing. Because of that, a missing or wrongly typed order shows empty texts
 * instead of throwing. Line items come from the edges of the order's "lineItems" connection and go
 * to OrderDetailShopifyAdapter, or null when they are absent. The track button is shown only when
 * trackingUrl returns a URL, and its ClickHandler receives that URL.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;

import java.util.List;

import app.tasks.ActionClickListener;
import app.ui.ClickHandler;
import com.belrito.base.adapter.OrderDetailShopifyAdapter;

/**
 * One order (handed over by the order list): number, date, total, its line items and, once the
 * order is fulfilled, its status page to follow the shipment.
 */
public class CommonOrderDetailActivity extends BelritoBaseActivity {
    /**
     * Null when the cache held nothing, or held an object of another type.
     */
    public com.shopify.buy3.b_2.b8_2 order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        Object selected = BelritoApplication.instance.sessionCache.get("order");
        // The instanceof test also covers a null cache entry.
        order = selected instanceof com.shopify.buy3.b_2.b8_2 ? (com.shopify.buy3.b_2.b8_2) selected : null;
        findViewById(R.id.backButton).setOnClickListener(new ActionClickListener(this));
        ((TextView) findViewById(R.id.orderNameText)).setText(text(order, "name"));
        ((TextView) findViewById(R.id.orderDateText)).setText(text(order, "processedAt"));
        ((TextView) findViewById(R.id.orderTotalText)).setText(text(order, "totalPrice", "amount") + " "
                + text(order, "totalPrice", "currencyCode"));
        RecyclerView lineItems = findViewById(R.id.lineItemRecycler);
        lineItems.setLayoutManager(new LinearLayoutManager(this));
        Object connection = order == null ? null : order.e("lineItems");
        // Edges are read only when lineItems is itself a response object; otherwise the adapter
        // receives null.
        Object edges = connection instanceof r9.AbstractResponse ? ((r9.AbstractResponse) connection).e("edges") : null;
        lineItems.setAdapter(new OrderDetailShopifyAdapter(this, edges instanceof List ? (List<?>) edges : null));
        String trackingUrl = trackingUrl(order);
        View trackButton = findViewById(R.id.trackButton);
        // The button is hidden with GONE when there is no URL, but its listener is still set, with
        // a null URL.
        trackButton.setVisibility(trackingUrl != null ? View.VISIBLE : View.GONE);
        trackButton.setOnClickListener(new ClickHandler(this, trackingUrl));
    }

    /** The order's status page, which follows the shipment once the order is fulfilled; null before. */
    private static String trackingUrl(r9.AbstractResponse order) {
        String url = text(order, "statusUrl");
        // url is never null, because text returns "". Example: statusUrl "" gives null; a
        // non-empty statusUrl with fulfillmentStatus "PARTIALLY_FULFILLED" also gives null; only
        // an exact "FULFILLED" returns the URL.
        return !url.isEmpty() && "FULFILLED".equals(text(order, "fulfillmentStatus")) ? url : null;
    }

    /** The text at path in a storefront answer, "" where it is missing. */
    public static String text(Object response, String... path) {
        Object value = response;
        // Example: for ("totalPrice", "amount") the loop reads order.e("totalPrice") and then that
        // value's e("amount"). If totalPrice is null, the second step fails the instanceof test
        // and "" is returned. An empty path returns response itself as text.
        for (String field : path) {
            if (!(value instanceof r9.AbstractResponse)) {
                return "";
            }
            value = ((r9.AbstractResponse) value).e(field);
        }
        // A final value that is not a response object, such as a number or an enum, is rendered
        // with toString.
        return value != null ? value.toString() : "";
    }
}
