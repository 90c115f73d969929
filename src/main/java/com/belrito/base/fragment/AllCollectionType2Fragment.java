package com.belrito.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrito.R;
import com.belrito.base.adapter.AllCollectionsType2Adapter;

import app.callbacks.BranchRunnable;
import app.callbacks2.AllCollectionType2ScrollListener;
import app.tasks.ActionClickListener;

/** An all-collections menu page as a list; a collection with collections inside opens them on a page of their own, and the bottom button opens all products. */
public class AllCollectionType2Fragment extends AllCollectionPageFragment {
    public int firstVisibleItem;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AllCollectionsType2Adapter adapter = new AllCollectionsType2Adapter(requireActivity());
        View root = createPage(inflater, container, R.layout.fragment_all_collection_type2,
                new LinearLayoutManager(requireActivity()), adapter, new AllCollectionType2ScrollListener(this), R.layout.item_all_collection_type2);
        root.findViewById(R.id.allProductsTv).setOnClickListener(new ActionClickListener(this));
        loadMore(adapter);
        return root;
    }

    /** The screen the page is shown in. */
    public Context getFragmentContext() {
        return requireActivity();
    }

    /** Loads the next page: its collections from the store, then the rows. */
    public void loadMore(AllCollectionsType2Adapter adapter) {
        loadNextPage((success, ids) -> new BranchRunnable(this, success, ids, adapter));
    }
}
