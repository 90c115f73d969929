/*
 * Loads the signed-in customer's orders into a RecyclerView through one storefront GraphQL query
 * assembled by hand. The customer access token kept in preferences goes into the customer field,
 * and up to 50 orders are asked for, each with up to 50 line items. ordersOf reduces the answer,
 * and a SwitchCallback bound to this fragment gets either success with the orders connection or
 * failure with a general error message.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;

import app.dispatch2.SwitchCallback;
import com.belrito.base.util.AppUtils;

/**
 * The logged-in customer's orders, newest first. The answer goes through SwitchCallback kind 12 to
 * OrderListRunnable, which fills the list (DispatchRunnable 27) or shows the error (28).
 */
public class CommonOrderFragment extends BaseFragment {
    public View emptyView;
    public View progressBar;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        emptyView = view.findViewById(R.id.emptyView);
        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.orderRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The empty view starts hidden, and the progress bar is shown as the query goes out.
        emptyView.setVisibility(View.GONE);
        loadOrders();
        return view;
    }

    private void loadOrders() {
        progressBar.setVisibility(View.VISIBLE);
        // When no token was saved, an empty string is used and the query is still sent.
        String token = BelritoApplication.instance.preferences.getString("shopifyToken", "");
        com.shopify.buy3.b_2.ba_2 query = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(), q -> {
            q.b("customer");
            q.a.append("(customerAccessToken:");
            r9.g_2.a(q.a, token);
            // first:50 with reverse:true asks for the latest 50 orders in reverse order, which
            // gives the newest first.
            q.a.append("){orders(first:50,reverse:true){edges{node{id,name,orderNumber,processedAt,statusUrl,"
                    + "fulfillmentStatus,totalPrice{amount,currencyCode},"
                    + "lineItems(first:50){edges{node{title,quantity,"
                    + "variant{id,title,image{url},product{id}}}}}}}}}");
        });
        SwitchCallback callback = new SwitchCallback(this);
        // The handler is a Kotlin function and so returns Unit. Any answer that ordersOf can't
        // read becomes the general error message rather than an empty list.
        BelritoApplication.instance.getGraphClient().queryGraph(query).e(result -> {
            Object orders = ordersOf(result);
            if (orders != null) {
                callback.onResult(true, new Object[]{orders});
            } else {
                callback.onResult(false, new Object[]{BelritoApplication.instance.getString(R.string.ann_error_has_occured)});
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /** The customer's OrderConnection of the answer, or null. */
    private static Object ordersOf(Object result) {
        // Only an ApiResult.ApiError carries a response in this code. Any other result gives null,
        // as does a response flagged with errors or one without data.
        if (!(result instanceof app.api.ApiResult.ApiError)) {
            return null;
        }
        app.api.ApiResponse response = ((app.api.ApiResult.ApiError) result).response;
        if (response.hasErrors || response.data == null) {
            return null;
        }
        Object customer = response.data.e("customer");
        // A customer value that isn't an AbstractResponse also yields null.
        return customer instanceof r9.AbstractResponse ? ((r9.AbstractResponse) customer).e("orders") : null;
    }
}
