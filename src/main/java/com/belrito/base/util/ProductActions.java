package com.belrito.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

import app.checkout.RealmQueries;
import app.model.CatalogItem;
import app.model.ShopItem;
import app.model.ShowcaseItem;
import events.BasketUpdatedEvent;
import io.realm.Realm;

/**
 * What a showcase's product rows do: open a product, add one to the basket, open a catalog entry,
 * take products off the list.
 */
public class ProductActions {
    public final Activity activity;
    public final Context context;
    public final String showcaseId;

    public ProductActions(Activity activity, String showcaseId) {
        this.activity = activity;
        this.context = activity;
        this.showcaseId = showcaseId;
    }

    /** Opens the product page of the product with this id. */
    public void openProduct(String productId) {
        Intent intent = new Intent(context, AppUtils.getActivityClass("productDetail", true));
        intent.putExtra("productId", productId);
        intent.putExtra("productIdList", new String[]{productId});
        context.startActivity(intent);
    }

    /** Opens the product a row shows. */
    public void onItemClick(ShopItem item, View anchor) {
        if (item != null) {
            openProduct(item.getIdIfValid());
        }
    }

    /** Opens the first catalog entry of a showcase item. */
    public void openCatalogItem(CatalogItem entry, ShowcaseItem item) {
        openProduct(entry.getIdIfValid());
    }

    /**
     * Adds a product with a single variant to the basket; a product with a choice of variants opens
     * its page to choose one.
     */
    public void addToCart(String productId, String name, String imageUrl, ShowcaseItem item) {
        ShopItem product = RealmQueries.getProductById(Realm.getDefaultInstance(), productId);
        if (product == null || product.getVariants().size() != 1) {
            openProduct(productId);
            return;
        }
        BelritoApplication.instance.addToCart(product.getVariants().get(0).getId(), 1);
        EventBus.getDefault().post(new BasketUpdatedEvent());
    }

    /** Takes the products with these ids off the recently viewed list. */
    public void removeProducts(String[] productIds) {
        List<String> ids = Arrays.asList(productIds);
        List<String> recent = BelritoApplication.instance.recentProductIds;
        if (recent != null) {
            recent.removeAll(ids);
        }
    }

    /** A row of a showcase: its actions and the view a click starts from. */
    public static class PrimaryHolder extends RecyclerView.ViewHolder {
        public final ProductActions productActions;
        public final View anchor;

        public PrimaryHolder(ProductActions productActions, View itemView) {
            super(itemView);
            this.productActions = productActions;
            this.anchor = itemView;
        }
    }

    public static class SecondaryHolder extends RecyclerView.ViewHolder {
        public final ProductActions productActions;
        public final View anchor;

        public SecondaryHolder(ProductActions productActions, View itemView) {
            super(itemView);
            this.productActions = productActions;
            this.anchor = itemView;
        }
    }

    public static class CompactHolder extends RecyclerView.ViewHolder {
        public final ProductActions productActions;
        public final View anchor;

        public CompactHolder(ProductActions productActions, View itemView) {
            super(itemView);
            this.productActions = productActions;
            this.anchor = itemView;
        }
    }

    public static class RemovableHolder extends RecyclerView.ViewHolder {
        public final ProductActions productActions;
        public final View anchor;

        public RemovableHolder(ProductActions productActions, View itemView) {
            super(itemView);
            this.productActions = productActions;
            this.anchor = itemView;
        }
    }
}
