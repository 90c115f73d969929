/*
 * One click handler for several theme screens. Each constructor fixes kind and stores its target,
 * and onClick casts the target back to the matching type. The kinds dismiss a dialog, call Y on a
 * w_2 object, go back, toggle a favourite from the product detail page or a list item, or reload
 * the category fragment. The detail-page toggle writes Theme8CategoryFragment.lastProductId, a
 * static value shared with the fragment.
 */
package app.checkout;

import android.app.AlertDialog;
import android.view.View;

import app.callback.AppInitializer;
import app.model.ShopItem;
import app.productdetail.DetailCallbackDispatcher;

import com.belrito.base.util.AppUtils;
import com.belrito.base.util.BelritoAlertDialogBuilder;
import com.belrito.base.util.ProductCache;
import com.belrito.base.view.ShopneyFavoriteView;
import com.belrito.theme8.activity.Theme8MainTabbarActivity;
import com.belrito.theme8.activity.Theme8ProductDetailActivity;
import com.belrito.theme8.adapter.Theme8ItemListAdapter;
import com.belrito.theme8.fragment.Theme8CategoryFragment;

import java.util.Objects;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kind 5 is the only constructor value that lands here.
            default:
                Theme8CategoryFragment fragment = (Theme8CategoryFragment) this.target;
                String tag = Theme8CategoryFragment.lastProductId;
                fragment.reload();
                return;
            case 4:
                Theme8ItemListAdapter.ItemListHolder holder = (Theme8ItemListAdapter.ItemListHolder) this.target;
                Theme8ItemListAdapter adapter = holder.outer;
                ShopneyFavoriteView favoriteView = holder.favoriteView;
                ShopItem product = holder.product;
                Objects.requireNonNull(adapter);
                // The favourite state lives in the local Realm store, so the item is looked up by
                // id and the flag is flipped from the stored value, not from the holder's copy.
                ShopItem p = RealmQueries.getProductById(io.realm.Realm.getDefaultInstance(), product.getIdIfValid());
                if (p != null) {
                    RealmQueries.setProductFavorite(io.realm.Realm.getDefaultInstance(), p, !p.isFavourite());
                    // The cache is notified with the holder's item, while the adapter row is
                    // refreshed using the stored item's id.
                    ProductCache.getInstance().onFavoriteChanged(product);
                    favoriteView.refreshState();
                    adapter.refreshItem(p.getIdIfValid(), false);
                } else {
                    // Product is not stored locally yet: load it first, then update the favorite state
                    AlertDialog loadingDialog = AppUtils.createLoadingDialog(adapter.context);
                    loadingDialog.show();
                    // The adapter, loading dialog, item and favourite view all go to
                    // DetailCallbackDispatcher, which receives the result of loading the item by
                    // its id.
                    AppInitializer.loadProductByRef(new r9.e_2(product.getIdIfValid()), new DetailCallbackDispatcher(adapter, loadingDialog, product, favoriteView));
                }
                return;
            case 0:
                ((BelritoAlertDialogBuilder) this.target).dialog.dismiss();
                return;
            case 3:
                Theme8ProductDetailActivity detail = (Theme8ProductDetailActivity) this.target;
                int defaultIndex = Theme8ProductDetailActivity.DEFAULT_INDEX;
                Objects.requireNonNull(detail);
                // Toggles the detail page's in-memory product and then records its id as
                // lastProductId for the category fragment.
                RealmQueries.setProductFavorite(io.realm.Realm.getDefaultInstance(), detail.product, !detail.product.isFavourite());
                ProductCache.getInstance().onFavoriteChanged(detail.product);
                detail.favoriteView.refreshState();
                Theme8CategoryFragment.lastProductId = detail.productId;
                return;
            case 1:
                com.google.android.exoplayer2.w_2 player = (com.google.android.exoplayer2.w_2) this.target;
                // Passes the value of S() plus 10000 to Y on the same object.
                player.Y(player.S() + 10000L);
                return;
            case 2:
                Theme8MainTabbarActivity activity = (Theme8MainTabbarActivity) this.target;
                int defaultValue = Theme8MainTabbarActivity.DEFAULT_VALUE;
                activity.onBackPressed();
                return;
        }
    }

    public ClickListener(com.google.android.exoplayer2.w_2 player) {
        this.kind = 1;
        this.target = player;
    }

    public ClickListener(BelritoAlertDialogBuilder builder) {
        this.kind = 0;
        this.target = builder;
    }

    public ClickListener(Theme8MainTabbarActivity activity) {
        this.kind = 2;
        this.target = activity;
    }

    public ClickListener(Theme8ProductDetailActivity detail) {
        this.kind = 3;
        this.target = detail;
    }

    public ClickListener(Theme8ItemListAdapter.ItemListHolder holder) {
        this.kind = 4;
        this.target = holder;
    }

    public ClickListener(Theme8CategoryFragment fragment) {
        this.kind = 5;
        this.target = fragment;
    }
}
