package com.belrito.base.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import app.callback.CategoryLoader;
import app.checkout.RealmQueries;
import app.model.CategoryRelation;
import io.realm.Realm;
import skeleton.ListSkeleton;
import skeleton.LoadingSkeleton;

/**
 * What the all-collections pages share: an all-collections menu (its id in "menuId"), or the collections inside one
 * of its collections (its relation id in "handle"), listed in pages of 20 as the list is scrolled; each page's
 * collections are fetched from the store, then shown.
 */
public abstract class AllCollectionPageFragment extends BaseFragment {
    /** Shows while a page loads. */
    public View loadingView;
    public int visibleItemCount;
    public int totalItemCount;
    /** The last page asked for, from 0. */
    public int page;
    /** The relation id of the collection whose collections are listed; null for the menu's own. */
    public String handle;
    /** The menu listed. */
    public String collectionId;
    /** Placeholder rows until the first page is shown. */
    public LoadingSkeleton skeleton;

    /** Inflates the page and sets up its list: layout, adapter, scroll listener and skeleton rows. */
    protected View createPage(LayoutInflater inflater, ViewGroup container, int layout, RecyclerView.LayoutManager manager,
                              RecyclerView.Adapter adapter, RecyclerView.OnScrollListener scrolling, int itemLayout) {
        View root = inflater.inflate(layout, container, false);
        collectionId = requireArguments().getString("menuId");
        handle = requireArguments().getString("handle");
        loadingView = root.findViewById(R.id.progressBar);
        RecyclerView list = root.findViewById(R.id.collectionRv);
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        list.addOnScrollListener(scrolling);
        ListSkeleton.Builder builder = new ListSkeleton.Builder(list);
        builder.adapter = adapter;
        builder.itemLayout = itemLayout;
        skeleton = builder.build();
        page = -1;
        return root;
    }

    /**
     * Loads the next page: its collections from the store, then the runnable show makes from the outcome and the
     * page's collection ids runs on the screen's thread.
     */
    protected void loadNextPage(BiFunction<Boolean, ArrayList<String>, Runnable> show) {
        page++;
        Realm realm = Realm.getDefaultInstance();
        List<CategoryRelation> rows = handle == null ? RealmQueries.getVisibleRootMenuPage(realm, collectionId, page)
                : RealmQueries.getVisibleMenuItemsPage(realm, handle, collectionId, page);
        ArrayList<String> ids = new ArrayList<>();
        if (rows != null) {
            for (CategoryRelation relation : rows) {
                if (relation.shopifyReferenceUniqueId != null) {
                    ids.add(relation.shopifyReferenceUniqueId);
                }
            }
        }
        realm.close();
        if (ids.isEmpty()) {
            show.apply(true, ids).run();
            return;
        }
        CategoryLoader.loadCategories(ids, success -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(show.apply(success, ids));
            }
        });
    }
}
