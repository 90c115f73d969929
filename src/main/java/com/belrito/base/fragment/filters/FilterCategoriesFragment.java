/*
 * Shows the sub-collections of the filter screen's current collection and, once one is picked,
 * loads filter groups for it. onCreateView shows the progress view and asks
 * AppInitializer.loadCollectionList to fill categories for the activity's collectionId, passing a
 * SwitchCallback on this fragment; showCategories binds that shared list to the RecyclerView. A
 * tap writes the category id into CommonFiltersActivity.collectionId and hands the category handle
 * to a GenericCallback. loadFilters queries a URL through SearchApi.enqueueSearch and runs a
 * BranchRunnable with the outcome on the UI thread.
 */
package com.belrito.base.fragment.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.view.BelritoTextView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.callback.AppInitializer;
import app.callback.SearchApi;
import app.callbacks.BranchRunnable;
import app.callbacks2.GenericCallback;
import app.dispatch2.SwitchCallback;
import app.model.Category2;
import app.tasks.ActionClickListener;

/**
 * The collections inside the filtered one: picking one filters the filter screen by it, and "Apply"
 * takes it as the collection of the list.
 */
public class FilterCategoriesFragment extends BaseFragment {
    public View loadingView;
    /**
     * Filled by AppInitializer.loadCollectionList and read by the adapter in showCategories;
     * final, so the loader and the adapter share one list object.
     */
    public final ArrayList<Category2> categories = new ArrayList<>();
    public RecyclerView categoryList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_filter_categories, container, false);
        loadingView = root.findViewById(R.id.progressBar);
        categoryList = root.findViewById(R.id.filterValueRv);
        categoryList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        root.findViewById(R.id.filterValueApplyTv).setOnClickListener(new ActionClickListener(this));
        // The progress view shows before the load starts; loadFilters gives its BranchRunnable a
        // step that hides it again.
        loadingView.setVisibility(View.VISIBLE);
        // The host must be a CommonFiltersActivity; any other host throws ClassCastException here.
        CommonFiltersActivity activity = (CommonFiltersActivity) requireActivity();
        AppInitializer.loadCollectionList(activity, activity.collectionId, new SwitchCallback(this), categories);
        return root;
    }

    /** Lists the loaded collections; a tap picks one and loads the filters inside it. */
    public void showCategories() {
        // A new adapter is set on each call, so calling this again after categories changes
        // rebuilds the rows from the current list.
        categoryList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_row, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Category2 category = categories.get(position);
                ((BelritoTextView) holder.itemView).setText(category.getTitle());
                holder.itemView.setOnClickListener(v -> {
                    ((CommonFiltersActivity) requireActivity()).collectionId = category.getCategoryID();
                    // onResult2(true) runs at once with the handle wrapped in an AtomicReference;
                    // no network result is awaited at this point.
                    new GenericCallback(FilterCategoriesFragment.this, new AtomicReference<>(category.getHandle())).onResult2(true);
                });
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        });
    }

    /** Loads the filter groups of the picked collection from the search provider's URL. */
    public void loadFilters(String url) {
        loadingView.setVisibility(View.VISIBLE);
        CommonFiltersActivity activity = (CommonFiltersActivity) requireActivity();
        // Both the success flag and the results go into a BranchRunnable posted to the activity's
        // UI thread, along with a step that hides loadingView.
        SearchApi.enqueueSearch(url, (success, results) -> activity.runOnUiThread(
                new BranchRunnable(activity, success, results, done -> loadingView.setVisibility(View.GONE))));
    }
}
