package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrito.R;
import com.belrito.base.adapter.AllCollectionsType2SubAdapter;

import app.callbacks.BranchRunnable;
import app.callbacks2.AllCollectionType2SubScrollListener;

/** An all-collections menu page inside one collection of the list (its relation id in "handle"), as a list. */
public class AllCollectionType2SubFragment extends AllCollectionPageFragment {
    public int firstVisibleItem;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AllCollectionsType2SubAdapter adapter = new AllCollectionsType2SubAdapter(requireActivity());
        View root = createPage(inflater, container, R.layout.fragment_all_collection_type2_sub,
                new LinearLayoutManager(requireActivity()), adapter, new AllCollectionType2SubScrollListener(this), R.layout.item_all_collection_type2_sub);
        loadMore(adapter);
        return root;
    }

    /** Loads the next page: its collections from the store, then the rows. */
    public void loadMore(AllCollectionsType2SubAdapter adapter) {
        loadNextPage((success, ids) -> new BranchRunnable(this, success, ids, adapter));
    }
}
