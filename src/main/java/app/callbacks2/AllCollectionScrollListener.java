/*
 * Starts loading the next page of a collection list when the user scrolls down to its end. It
 * writes the layout manager's counts into fields of the fragment it was built with. The fragment's
 * progress view acts as a busy flag: a load starts only while that view is GONE, and starting one
 * makes it VISIBLE.
 */
package app.callbacks2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.AllCollectionsType4Adapter;
import com.belrito.base.fragment.AllCollectionType4Fragment;

import org.jetbrains.annotations.NotNull;

public class AllCollectionScrollListener extends RecyclerView.OnScrollListener {
    public final AllCollectionType4Fragment fragment;

    public AllCollectionScrollListener(AllCollectionType4Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls (dy > 0) count. A visible progress view means a load is already
        // running, so one fling cannot start several loads.
        if(dy>0 && fragment.progressView.getVisibility() == View.GONE){
            fragment.visibleItemCount = recyclerView.getLayoutManager().getChildCount();
            fragment.totalItemCount = recyclerView.getLayoutManager().getItemCount();
            fragment.firstVisibleItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            AllCollectionsType4Adapter adapter = ((AllCollectionsType4Adapter)recyclerView.getAdapter());
            // Example: 10 children visible from position 30 of 40 items gives 10 + 30 >= 40, so
            // the next page loads unless the adapter reports its last page.
            if(fragment.visibleItemCount + fragment.firstVisibleItemPosition >= fragment.totalItemCount && !adapter.isLastPage){
                fragment.progressView.setVisibility(View.VISIBLE);
                fragment.loadMore(adapter);
            }
        }
    }
}
