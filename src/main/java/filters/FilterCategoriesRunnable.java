package filters;

import android.view.View;

import com.belrito.base.fragment.filters.FilterCategoriesFragment;

/**
 * Ends the filter categories screen's loading once the collections are loaded, and shows its
 * categories when that worked.
 */
public final class FilterCategoriesRunnable implements Runnable {
    public final FilterCategoriesFragment fragment;
    public final boolean success;
    public final int kind;

    public FilterCategoriesRunnable(FilterCategoriesFragment fragment, boolean success, int kind) {
        this.fragment = fragment;
        this.success = success;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.loadingView.setVisibility(View.GONE);
        if (success) {
            fragment.showCategories();
        }
    }
}
