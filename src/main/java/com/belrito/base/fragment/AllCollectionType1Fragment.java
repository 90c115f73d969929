/*
 * Shows the all-collections menu as a two-column grid, using the base class's shared page setup
 * and paging, and asks for the first page as soon as the view is built.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.belrito.R;
import com.belrito.base.adapter.AllCollectionsType1Adapter;

import app.callbacks.BranchRunnable;
import app.callbacks2.AllCollectionType1ScrollListener;

/** An all-collections menu page as a two-column grid of collection tiles. */
public class AllCollectionType1Fragment extends AllCollectionPageFragment {
    public int firstVisibleItem;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AllCollectionsType1Adapter adapter = new AllCollectionsType1Adapter(requireActivity());
        // Must run before loadMore, because it reads the menu and handle arguments and sets page
        // to -1, so the first load asks for page 0.
        View root = createPage(inflater, container, R.layout.fragment_all_collection_type1,
                new GridLayoutManager(requireActivity(), 2), adapter, new AllCollectionType1ScrollListener(this), R.layout.item_all_collection_type1);
        loadMore(adapter);
        return root;
    }

    /** Loads the next page: its collections from the store, then the rows. */
    public void loadMore(AllCollectionsType1Adapter adapter) {
        // Turns each page's outcome and collection ids into the runnable that puts them into this
        // grid's adapter.
        loadNextPage((success, ids) -> new BranchRunnable(this, success, ids, adapter));
    }
}
