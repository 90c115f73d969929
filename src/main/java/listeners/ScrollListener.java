/*
 * Watches the category fragment's product list and requests the next page once a downward scroll
 * brings the last item into view. It reads and writes paging state held on the fragment: item
 * counts, page index and progress bar visibility. It then picks the fetch that matches how the
 * list was opened: search, active filter, category, or all products.
 */
package listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.theme8.fragment.Theme8CategoryFragment;

/**
 * Loads the next page of the product list when a downward scroll reaches its end, while more pages
 * exist and no page is loading.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {
    public final Theme8CategoryFragment fragment;

    public ScrollListener(Theme8CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Upward or zero scrolls (dy <= 0), a list with no more pages, or a visible progress bar
        // stop here. The progress bar acts as the in-flight flag, which keeps a second page
        // request from starting.
        if (dy <= 0 || !fragment.hasMore || fragment.progressBar.getVisibility() != View.GONE) {
            return;
        }
        fragment.visibleItemCount = recyclerView.getLayoutManager().getChildCount();
        fragment.totalItemCount = recyclerView.getLayoutManager().getItemCount();
        fragment.firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // For example, 6 visible rows starting at position 14 give 20; with 20 items loaded the
        // end is reached, with 25 it is not.
        if (fragment.visibleItemCount + fragment.firstVisibleItemPosition < fragment.totalItemCount) {
            return;
        }
        if ("SEARCH".equals(fragment.from)) {
            fragment.fetchSearchResults();
        } else if (fragment.isFilterActive()) {
            // Only the filter branch advances pageIndex here; the other branches leave it
            // untouched.
            fragment.pageIndex++;
            fragment.loadFilteredProducts(fragment.progressBar, false, fragment.sortKey, fragment.sortListener);
        } else if (fragment.categoryId != null && !fragment.categoryId.isEmpty()) {
            fragment.fetchCategoryProducts();
        } else {
            fragment.fetchAllProducts();
        }
    }
}
