package com.belrito.base.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.belrito.R;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoTextView;

import app.checkout.RealmQueries;
import app.model.Category2;
import app.tasks.ActionClickListener;

/**
 * One category's products on a screen of its own (extra "categoryId"), opened from notifications,
 * links and product pages: a back button, the category's title and the theme's product list.
 */
public class CommonCategoryActivity extends BelritoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_category);
        String categoryId = getIntent().getStringExtra("categoryId");
        findViewById(R.id.backIv).setOnClickListener(new ActionClickListener(this));
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        Category2 category = TextUtils.isEmpty(categoryId) ? null
                : RealmQueries.getCollectionByCategoryId(realm, categoryId);
        if (category != null) {
            ((BelritoTextView) findViewById(R.id.titleTv)).setText(category.getTitle());
        }
        realm.close();
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            // Without a category the list is all products, sorted by the products' own sort keys.
            arguments.putString("from", TextUtils.isEmpty(categoryId) ? "ALL_PRODUCT" : "CATEGORY");
            arguments.putString("categoryId", categoryId);
            BaseFragment fragment = AppUtils.createFragment("category", true, this, arguments);
            replaceFragment(R.id.container, this, fragment, null, (short) 0);
        }
    }
}
