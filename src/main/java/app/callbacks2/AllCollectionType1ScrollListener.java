/*
 * Loads the next page of the list as the user scrolls down: when the last item is on screen, no
 * load is showing and the adapter has pages left, it shows the fragment's loading view and calls
 * fragment.loadMore with the adapter.
 */
package app.callbacks2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.AllCollectionsType1Adapter;
import com.belrito.base.fragment.AllCollectionType1Fragment;

import org.jetbrains.annotations.NotNull;

public class AllCollectionType1ScrollListener extends RecyclerView.OnScrollListener {
    public final AllCollectionType1Fragment fragment;

    public AllCollectionType1ScrollListener(AllCollectionType1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) { //check for scroll down
            // A visible loading view blocks new requests until it is hidden again.
            if (fragment.loadingView.getVisibility() == View.GONE) {
                fragment.visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                fragment.totalItemCount = recyclerView.getLayoutManager().getItemCount();
                fragment.firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                AllCollectionsType1Adapter adapter = (AllCollectionsType1Adapter) recyclerView.getAdapter();
                // Example: 6 visible children from position 14 of 20 items gives 6 + 14 = 20 >=
                // 20, so a load starts.
                if ((fragment.visibleItemCount + fragment.firstVisibleItem) >= fragment.totalItemCount) {
                    if (!adapter.isLastPage) {
                        fragment.loadingView.setVisibility(View.VISIBLE);
                        this.fragment.loadMore(adapter);
                    }
                }
            }
        }
    }
}
