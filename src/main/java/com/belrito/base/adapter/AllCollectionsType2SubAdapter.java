package com.belrito.base.adapter;

import android.content.Context;

import com.belrito.R;

/**
 * The collections of an all-collections menu, page by page of 20; a tap opens the collection's
 * products.
 */
public class AllCollectionsType2SubAdapter extends AllCollectionsAdapter {
    public AllCollectionsType2SubAdapter(Context context) {
        super(context, R.layout.item_all_collection_type2_sub);
    }
}
