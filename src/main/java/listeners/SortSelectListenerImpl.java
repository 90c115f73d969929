package listeners;

import app.checkout.SortSelectListener;
import app.model.AppConfig;
import app.model.SortOption;

import com.belrito.theme8.fragment.Theme8CategoryFragment;

/** Loads the product list again with the sort option picked in the sort list, then closes it. */
public class SortSelectListenerImpl implements SortSelectListener {
    public final Theme8CategoryFragment fragment;

    public SortSelectListenerImpl(Theme8CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(SortOption item) {
        fragment.sortKey = item;
        // A search list loads through its search (fetchSearchResults, with the picked sort), not a collection's filters.
        if (fragment.isFilterActive() && !"SEARCH".equals(fragment.from)) {
            fragment.pageIndex = AppConfig.isZeroBasedPaging() ? 0 : 1;
            fragment.loadFilteredProducts(fragment.progressBar, true, item, fragment.sortListener);
        } else {
            fragment.reloadProducts();
        }
        fragment.hideSortList();
    }
}
