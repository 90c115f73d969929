/*
 * Asks a blog fragment to load more articles once its list can no longer scroll down.
 */
package app.callbacks2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.fragment.CommonBlogFragment;

public class BlogScrollListener extends RecyclerView.OnScrollListener {
    public final CommonBlogFragment fragment;

    public BlogScrollListener(CommonBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // canScrollVertically(1) is false at the bottom edge. The three fragment flags hold back a
        // load while one is running, after the last page, or while pagination is off.
        if (!fragment.isLoading && !fragment.isLastPage && fragment.isPaginationEnabled && !recyclerView.canScrollVertically(1)) {
            fragment.loadMoreArticles();
        }
    }
}
