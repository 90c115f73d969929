package com.belrito.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.adapter.AllCollectionsType2Adapter;

import java.util.ArrayList;
import java.util.List;

import app.callback.CategoryLoader;
import app.callbacks.BranchRunnable;
import app.callbacks2.AllCollectionType2ScrollListener;
import app.checkout.RealmQueries;
import app.model.CategoryRelation;
import app.tasks.ActionClickListener;
import io.realm.Realm;
import skeleton.ListSkeleton;
import skeleton.LoadingSkeleton;

/**
 * An all-collections menu (its id in "menuId") as a list; a collection with collections inside opens them on a page of their own, and the bottom button opens all products. Pages of 20 load as the list is
 * scrolled: their collections are fetched from the store, then shown.
 */
public class AllCollectionType2Fragment extends BaseFragment {
    /** Shows while a page loads. */
    public View loadingView;
    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisibleItem;
    /** The last page asked for, from 0. */
    public int page;
    /** The menu listed. */
    public String collectionId;
    /** Placeholder rows until the first page is shown. */
    public LoadingSkeleton skeleton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_all_collection_type2, container, false);
        collectionId = requireArguments().getString("menuId");
        loadingView = root.findViewById(R.id.progressBar);
        RecyclerView list = root.findViewById(R.id.collectionRv);
        list.setLayoutManager(new LinearLayoutManager(requireActivity()));
        AllCollectionsType2Adapter adapter = new AllCollectionsType2Adapter(requireActivity());
        list.setAdapter(adapter);
        list.addOnScrollListener(new AllCollectionType2ScrollListener(this));
        root.findViewById(R.id.allProductsTv).setOnClickListener(new ActionClickListener(this));
        ListSkeleton.Builder builder = new ListSkeleton.Builder(list);
        builder.adapter = adapter;
        builder.itemLayout = R.layout.item_all_collection_type2;
        skeleton = builder.build();
        page = -1;
        loadMore(adapter);
        return root;
    }

    /** The screen the page is shown in. */
    public Context getFragmentContext() {
        return requireActivity();
    }

    /** Loads the next page: its collections from the store, then the rows. */
    public void loadMore(AllCollectionsType2Adapter adapter) {
        page++;
        List<CategoryRelation> rows = RealmQueries.getVisibleRootMenuPage(Realm.b0(), collectionId, page);
        ArrayList<String> ids = new ArrayList<>();
        if (rows != null) {
            for (CategoryRelation relation : rows) {
                if (relation.shopifyReferenceUniqueId != null) {
                    ids.add(relation.shopifyReferenceUniqueId);
                }
            }
        }
        if (ids.isEmpty()) {
            new BranchRunnable(this, true, ids, adapter).run();
            return;
        }
        CategoryLoader.loadCategories(ids, success -> requireActivity().runOnUiThread(new BranchRunnable(this, success, ids, adapter)));
    }
}
