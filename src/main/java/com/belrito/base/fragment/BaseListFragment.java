package com.belrito.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.view.BelritoTextView;

import org.json.JSONObject;

/**
 * Base of the product list pages: the list and its adapter, the category shown, and the paging
 * state of the storefront (cursor, page) and of the filter search (page, next page, more to load).
 */
public class BaseListFragment extends BaseFragment {
    /** Image shape of the list rows ("SQUARE" or the theme's portrait shape), read once per run. */
    public static String imageShape;

    public RecyclerView.Adapter<?> adapter;
    public RecyclerView recyclerView;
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

    /** Fits a row's product image into the row's image frame for the list's image shape. */
    public static void setupImage(ImageView imageView) {
        if ("SQUARE".equals(imageShape)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
