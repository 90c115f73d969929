/*
 * Packs the arguments of two unrelated tasks into shared untyped fields, and run() switches on
 * mode to cast them back. Mode 0 applies a loaded page of items to a list fragment's Theme8
 * adapter, optionally clearing the list and scrolling to the top first, and records the next-page
 * link. Mode 1 either enqueues a query built from the token, the fragment's checkout id and the
 * factory, handled by ShippingQueryCallback, or posts ShippingUiRunnable with the params to the UI
 * thread. Mode 0 touches views, so it must run on the main thread, which is where CallbackAdapter
 * posts it.
 */
package app.callbacks2;

import android.text.TextUtils;
import android.view.View;

import app.callback.QueryExecutor;
import app.checkout.SortStateListener;
import app.model.Customer;
import app.queries.CollectionCallback;
import com.belrito.base.fragment.BaseListFragment;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.util.AppUtils;
import com.belrito.theme8.adapter.Theme8ItemListAdapter;

import java.util.List;

/**
 * Runs either the list-page update of a {@link BaseListFragment} (mode 0)
 * or the shipping query of a {@link CommonShippingFragment} (mode 1).
 */
public final class FragmentTaskRunnable implements Runnable {

    /**
     * 0 selects the list update and 1 the shipping query. The value is fixed by the constructor
     * used.
     */
    public final int mode;
    public final Object fragment;
    /**
     * Slot meanings by mode: data is the sort listener or the query factory, items the item list
     * or the token, extra isMore or the customer, and args the loading view or the params array.
     */
    public final Object data;
    public final Object items;
    public final Object extra;
    public final Object args;
    /**
     * applySort in mode 0, hasCtags in mode 1.
     */
    public final boolean flag;
    /**
     * The next-page link in mode 0, the id in mode 1.
     */
    public final String text;

    public FragmentTaskRunnable(BaseListFragment fragment,SortStateListener data,List items,Boolean isMore,View loadingView,boolean applySort,String addMore_linkURL) {
        mode = 0;
        this.fragment = fragment;
        this.data = data;
        this.items = items;
        this.extra = isMore;
        this.args = loadingView;
        this.flag = applySort;
        this.text = addMore_linkURL;
    }

    public FragmentTaskRunnable(
            CommonShippingFragment fragment,
            final String id,
            final boolean hasCtags,
            final com.shopify.buy3.b_2.j6_2 factory,
            final String token,
            final Customer customer,
            final Object[] params
    ) {
        mode = 1;
        this.fragment = fragment;
        this.text = id;
        this.flag = hasCtags;
        this.data = factory;
        this.items = token;
        this.extra = customer;
        this.args = params;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                BaseListFragment owner = ((BaseListFragment) fragment);
                SortStateListener listener = (SortStateListener) data;
                List items_ = (List) items;
                Boolean isMore = (Boolean) ((Boolean) extra);
                View loadingView = (View) args;
                boolean applySort = flag;
                String addMore_linkURL = text;


                // A null listener is allowed. A non-null one learns that the sorted load is done.
                if (listener != null) {
                    listener.onSortStateChanged(true);
                }

                // A null item list leaves the fragment untouched: the loading view stays visible
                // and no paging state changes.
                if (items_ != null) {
                    try {
                        owner.hasMore = isMore;

                        // An exception anywhere in this block, such as one from a null
                        // loadingView, is caught, and the remaining steps are skipped.
                        loadingView.setVisibility(View.GONE);

                        // A sort change replaces the list instead of appending to it, so old items
                        // go and the view jumps back to the top.
                        if (applySort) {
                            ((Theme8ItemListAdapter) owner.adapter).clearItems();
                            owner.recyclerView.scrollToPosition(0);
                        }
                        ((Theme8ItemListAdapter) owner.adapter).addItems(items_);
                        owner.nextPageValue = addMore_linkURL;
                        // Only a purely numeric link becomes nextPage: "3" sets nextPage to 3. A
                        // non-numeric link leaves nextPage unchanged, though nextPageValue still
                        // stores the raw link. A digit string too large for an int makes parseInt
                        // throw, and the catch then skips notifyDataSetChanged.
                        if (!TextUtils.isEmpty(addMore_linkURL) && TextUtils.isDigitsOnly(addMore_linkURL)) {
                            owner.nextPage = Integer.parseInt(owner.nextPageValue);
                        }
                        // Redraws the whole list once, after both the optional clear and the
                        // append.
                        owner.adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
                return;
            case 1:
                final CommonShippingFragment owner1 = ((CommonShippingFragment) fragment);
                final String id = text;
                final boolean hasCtags = flag;
                final com.shopify.buy3.b_2.j6_2 factory = (com.shopify.buy3.b_2.j6_2) data;
                final String token = items != null ? (String) items : null;
                final Customer customer = ((Customer) extra);
                final Object[] params = (Object[]) args;
                // The query is sent only when there is an id and hasCtags is true. Otherwise the
                // params go straight to the UI-thread path.
                if (id != null && hasCtags) {
                    // Read when the task runs, so the query uses the checkout id current at that
                    // moment, not the one current when the task was created.
                    final com.shopify.buy3.b_2.g6_2 checkoutId = owner1.checkoutId;
                    QueryExecutor.enqueue(
                            com.shopify.buy3.b_2.a(AppUtils.getQueryContext(), new CollectionCallback(
                                    token,
                                    checkoutId,
                                    factory)),
                            new ShippingQueryCallback(owner1, customer, 2));
                } else {
                    // Skipped when the fragment is detached, so nothing runs in that case.
                    if (null != owner1.getActivity()) {
                        owner1.getActivity().runOnUiThread(new ShippingUiRunnable(
                                owner1,
                                params,
                                4));
                    }
                }
        }
    }
}
