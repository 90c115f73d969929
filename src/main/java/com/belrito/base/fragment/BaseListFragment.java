package com.belrito.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.view.BelritoTextView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.callback.AppInitializer;
import app.callbacks.BasketCallback2;
import app.callbacks2.CallbackAdapter;
import app.checkout.BooleanCallback;
import app.checkout.SortStateListener;
import app.model.AppConfig;
import app.model.ShopItem;
import app.model.SortOption;
import app.search.FilterItem;
import app.search.SearchResponseParser;
import events.RefreshEvent;

/**
 * Base of the product list pages: the list and its adapter, the category shown, and the paging
 * state of the storefront (cursor, page) and of the filter search (page, next page, more to load).
 */
public class BaseListFragment extends BaseFragment {
    /** Image shape of the list rows ("SQUARE" or the theme's portrait shape), read once per run. */
    public static String imageShape;

    public RecyclerView.Adapter<?> adapter;
    public RecyclerView recyclerView;
    /** The adapter of the sort options sheet; null until the sheet is built. */
    public RecyclerView.Adapter<?> sortAdapter;
    /** The category listed; null for all products and the other lists. */
    public String categoryId;
    public String menuId;
    /** The storefront's cursor after the last loaded page; null before the first page. */
    public String cursor;
    /** The page of the filter search to load next. */
    public int pageIndex;
    /** The filter search's page after the loaded ones, as its number or its link. */
    public int nextPage;
    public String nextPageValue;
    public boolean hasMore;
    /** The last response of the filter search. */
    public JSONObject responseJson;
    public BelritoTextView filterTv;
    /** The sort the list is loaded with; null until the sort list picks its first option. */
    public SortOption sortKey;
    /** The filter values picked on the filter screen. */
    public ArrayList<FilterItem> selectedFilters = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getString("categoryId");
        }
    }

    /** The screen the list is shown in. */
    public Context currentContext() {
        return requireActivity();
    }

    /**
     * The eight sort options of the sort list, labelled: the all-products keys when forProducts,
     * the search keys when forSearch, the collection keys otherwise.
     */
    public ArrayList<SortOption> buildSortList(boolean forProducts, boolean forSearch) {
        ArrayList<SortOption> sortList = new ArrayList<>();
        for (int choice = 0; choice < 8; choice++) {
            SortOption option = new SortOption();
            option.applySortPreset(choice, forProducts, forSearch);
            option.updateSortLabel(forProducts);
            sortList.add(option);
        }
        return sortList;
    }

    /** Whether the list is filtered through the storefront's filters or a search provider. */
    public boolean isFilterActive() {
        return AppConfig.isShopifyFilterEnabled() || AppConfig.isSearchSpringEnabled()
                || AppConfig.isBoostSearchEnabled() || AppConfig.isSearchaniseEnabled();
    }

    /** The products of the last filter search response; null before the first one. */
    public List<ShopItem> getFilterResults() {
        return responseJson != null ? SearchResponseParser.parseProducts(responseJson) : null;
    }

    /**
     * Loads a page of the category with the picked filters and sort: from the storefront when its
     * filters are on (the cursor of the last page unless the list starts again), otherwise from the
     * search provider at pageIndex. progressView shows while loading; applySort clears the list
     * before the page is added.
     */
    public void loadFilteredProducts(View progressView, boolean applySort, SortOption sortOption, SortStateListener listener) {
        sortKey = sortOption;
        progressView.setVisibility(View.VISIBLE);
        if (AppConfig.isShopifyFilterEnabled()) {
            AppInitializer.loadFilteredCollection((Activity) currentContext(), applySort ? null : nextPageValue, categoryId,
                    new CallbackAdapter(this, listener, progressView, applySort), sortKey, null, selectedFilters);
        } else {
            BooleanCallback callback = new BasketCallback2(this, progressView, applySort);
            callback.onResult2(true);
        }
    }

    /** Shows the filter button of a category list while filtering is on; it opens the filter screen. */
    public void setupFilterView(BelritoTextView filterView) {
        if (!isFilterActive() || TextUtils.isEmpty(categoryId)) {
            filterView.setVisibility(View.GONE);
            return;
        }
        filterView.setVisibility(View.VISIBLE);
        filterView.setOnClickListener(v -> {
            Intent intent = new Intent(currentContext(), CommonFiltersActivity.class);
            intent.putExtra("categoryId", categoryId);
            intent.putExtra("selectedFilterList", selectedFilters);
            if (sortKey != null) {
                intent.putExtra("selectedSortKey", sortKey);
            }
            startActivityForResult(intent, CommonFiltersActivity.REQUEST_CODE);
        });
    }

    /** Takes the filters and the collection picked on the filter screen and loads the list again with them. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CommonFiltersActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<FilterItem> filters = (ArrayList<FilterItem>) data.getSerializableExtra("selectedFilterList");
            selectedFilters = filters != null ? filters : new ArrayList<>();
            String pickedCategory = data.getStringExtra("categoryId");
            if (!TextUtils.isEmpty(pickedCategory)) {
                categoryId = pickedCategory;
            }
            EventBus.getDefault().post(new RefreshEvent());
        }
    }

    /** Fits a row's product image into the row's image frame for the list's image shape. */
    public static void setupImage(ImageView imageView) {
        if ("SQUARE".equals(imageShape)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
