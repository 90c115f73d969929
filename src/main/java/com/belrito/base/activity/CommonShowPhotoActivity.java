/*
 * Shows a product's media full screen. The product is looked up in Realm by the "productId" extra,
 * and one URL is collected per media entry. The URLs are shown as zoomable TouchImageView pages in
 * a ViewPager, starting at the "position" extra. Back returns RESULT_OK with the page the user
 * ended on as "lastPosition".
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belrito.R;
import com.belrito.base.model.Media;
import com.belrito.base.view.TouchImageView;

import java.util.ArrayList;
import java.util.List;

import app.checkout.RealmQueries;
import app.model.ShopItem;
import app.tasks.ActionClickListener;
import image.ImageLoader;
import io.realm.Realm;

/**
 * A product's media full screen, page by page, from the page the product page showed; going back
 * hands the page it ended on back as "lastPosition".
 */
public class CommonShowPhotoActivity extends BelritoBaseActivity {
    /**
     * Kept as a field because onBackPressed reads its current page.
     */
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photo);
        findViewById(R.id.backIv).setOnClickListener(new ActionClickListener(this));
        pager = findViewById(R.id.photo_pager);
        List<String> urls = new ArrayList<>();
        // Only plain URL strings are copied out before the finally block closes the Realm, so
        // nothing Realm-backed is used once it is closed.
        Realm realm = Realm.getDefaultInstance();
        try {
            ShopItem product = RealmQueries.getProductById(realm, getIntent().getStringExtra("productId"));
            if (product != null && product.ta() != null) {
                for (Media media : product.ta()) {
                    // Videos contribute their preview image, so every page shows an image; an
                    // entry may still be null.
                    urls.add("Video".equals(media.mediaContentType) ? media.previewImageUrl : media.url);
                }
            }
        } finally {
            realm.close();
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own view, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TouchImageView image = new TouchImageView(CommonShowPhotoActivity.this);
                // A null URL leaves a blank page, but the page still counts toward getCount.
                if (urls.get(position) != null) {
                    ImageLoader.with(CommonShowPhotoActivity.this).load(urls.get(position)).into(image);
                }
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // ViewPager clamps the requested item to the pages that exist; the default is the first
        // page.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setResult(RESULT_OK, new Intent().putExtra("lastPosition", pager.getCurrentItem()));
        super.onBackPressed();
    }
}
