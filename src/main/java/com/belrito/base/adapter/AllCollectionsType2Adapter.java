package com.belrito.base.adapter;

import android.content.Context;
import android.os.Bundle;

import com.belrito.R;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.fragment.AllCollectionType2SubFragment;

import app.checkout.RealmQueries;
import app.model.CategoryRelation;
import io.realm.Realm;

/**
 * The root collections of a type-2 all-collections menu, page by page of 20; a tap on a collection with
 * sub-collections opens their page, on any other its products.
 */
public class AllCollectionsType2Adapter extends AllCollectionsAdapter {

    public AllCollectionsType2Adapter(Context context) {
        super(context, R.layout.item_all_collection_type2);
    }

    /** Shows the pages up to page of the menu's root collections. */
    public void updateItems(String collectionId, int page) {
        updateItems(null, collectionId, page);
    }

    @Override
    protected void open(CategoryRelation relation) {
        Realm pageRealm = Realm.getDefaultInstance();
        boolean hasSubCollections = RealmQueries.getVisibleMenuItemsPage(pageRealm, relation.id, relation.menuId, 0) != null
                && !RealmQueries.getVisibleMenuItemsPage(pageRealm, relation.id, relation.menuId, 0).isEmpty();
        pageRealm.close();
        if (hasSubCollections) {
            Bundle arguments = new Bundle();
            arguments.putString("menuId", relation.menuId);
            arguments.putString("handle", relation.id);
            AllCollectionType2SubFragment page = new AllCollectionType2SubFragment();
            page.setArguments(arguments);
            ((BelritoBaseActivity) context).replaceFragment(R.id.container, (BelritoBaseActivity) context, page, "collection", (short) 0);
            return;
        }
        super.open(relation);
    }
}
