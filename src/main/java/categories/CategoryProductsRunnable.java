package categories;

import android.view.View;

import com.belrito.theme8.adapter.Theme8ItemListAdapter;
import com.belrito.theme8.fragment.Theme8CategoryFragment;

import java.util.List;

/**
 * Adds a page of storefront products to the product list: hides the loading views, keeps the
 * cursor and whether more pages follow, shows the empty state when the list stays empty and frees
 * the quick sort options again.
 */
public final class CategoryProductsRunnable implements Runnable {
    public final Theme8CategoryFragment fragment;
    public final List filters;
    public final List items;
    public final Boolean hasMore;
    public final String cursor;

    public CategoryProductsRunnable(Theme8CategoryFragment fragment, List filters, List items, Boolean hasMore, String cursor) {
        this.fragment = fragment;
        this.filters = filters;
        this.items = items;
        this.hasMore = hasMore;
        this.cursor = cursor;
    }

    @Override
    public void run() {
        // A list closed before its page arrived (onDestroy released its views) takes no page.
        if (fragment.progressBar == null) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        if (fragment.skeletonScreen != null) {
            ((l1.c_2) fragment.skeletonScreen).a();
        }
        fragment.cursor = cursor;
        fragment.nextPageValue = cursor;
        fragment.hasMore = hasMore != null && hasMore;
        Theme8ItemListAdapter adapter = (Theme8ItemListAdapter) fragment.adapter;
        adapter.addItems(items);
        adapter.notifyDataSetChanged();
        if (fragment.rootLy != null) {
            fragment.rootLy.setVisibility(View.VISIBLE);
        }
        fragment.noProductLayout.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        if (fragment.sortListener != null) {
            fragment.sortListener.onSortStateChanged(true);
        }
    }
}
