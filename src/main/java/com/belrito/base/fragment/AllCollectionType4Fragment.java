package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrito.R;
import com.belrito.base.adapter.AllCollectionsType4Adapter;

import app.callbacks.BranchRunnable;
import app.callbacks2.AllCollectionScrollListener;

/** An all-collections menu page as a list of wide collection banners. */
public class AllCollectionType4Fragment extends AllCollectionPageFragment {
    /** Shows while a further page loads (the same view as loadingView). */
    public View progressView;
    public int firstVisibleItemPosition;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AllCollectionsType4Adapter adapter = new AllCollectionsType4Adapter(requireActivity());
        View root = createPage(inflater, container, R.layout.fragment_all_collection_type4,
                new LinearLayoutManager(requireActivity()), adapter, new AllCollectionScrollListener(this), R.layout.item_all_collection_type4);
        progressView = loadingView;
        loadMore(adapter);
        return root;
    }

    /** Loads the next page: its collections from the store, then the rows. */
    public void loadMore(AllCollectionsType4Adapter adapter) {
        loadNextPage((success, ids) -> new BranchRunnable(this, success, ids, adapter));
    }
}
