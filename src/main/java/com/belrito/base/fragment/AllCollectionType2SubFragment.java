package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.adapter.AllCollectionsType2SubAdapter;

import java.util.ArrayList;
import java.util.List;

import app.callback.CategoryLoader;
import app.callbacks.BranchRunnable;
import app.callbacks2.AllCollectionType2SubScrollListener;
import app.checkout.RealmQueries;
import app.model.CategoryRelation;
import io.realm.Realm;
import skeleton.ListSkeleton;
import skeleton.LoadingSkeleton;

/**
 * An all-collections menu (its id in "menuId") inside one collection of the list (its relation id in "handle"), as a list. Pages of 20 load as the list is
 * scrolled: their collections are fetched from the store, then shown.
 */
public class AllCollectionType2SubFragment extends BaseFragment {
    /** Shows while a page loads. */
    public View loadingView;
    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisibleItem;
    /** The last page asked for, from 0. */
    public int page;
    /** The relation id of the collection whose collections are listed; null for the menu's own. */
    public String handle;
    /** The menu listed. */
    public String collectionId;
    /** Placeholder rows until the first page is shown. */
    public LoadingSkeleton skeleton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_all_collection_type2_sub, container, false);
        collectionId = requireArguments().getString("menuId");
        handle = requireArguments().getString("handle");
        loadingView = root.findViewById(R.id.progressBar);
        RecyclerView list = root.findViewById(R.id.collectionRv);
        list.setLayoutManager(new LinearLayoutManager(requireActivity()));
        AllCollectionsType2SubAdapter adapter = new AllCollectionsType2SubAdapter(requireActivity());
        list.setAdapter(adapter);
        list.addOnScrollListener(new AllCollectionType2SubScrollListener(this));
        ListSkeleton.Builder builder = new ListSkeleton.Builder(list);
        builder.adapter = adapter;
        builder.itemLayout = R.layout.item_all_collection_type2_sub;
        skeleton = builder.build();
        page = -1;
        loadMore(adapter);
        return root;
    }

    /** Loads the next page: its collections from the store, then the rows. */
    public void loadMore(AllCollectionsType2SubAdapter adapter) {
        page++;
        List<CategoryRelation> rows = handle == null ? RealmQueries.getVisibleRootMenuPage(Realm.b0(), collectionId, page)
                : RealmQueries.getVisibleMenuItemsPage(Realm.b0(), handle, collectionId, page);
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
