package com.belrito.base.adapter;

import android.content.Context;

import com.belrito.R;

/**
 * The collections of an all-collections menu, page by page of 20; a tap opens the collection's
 * products.
 */
public class AllCollectionsType4Adapter extends AllCollectionsAdapter {
    public AllCollectionsType4Adapter(Context context) {
        super(context, R.layout.item_all_collection_type4);
    }
}
