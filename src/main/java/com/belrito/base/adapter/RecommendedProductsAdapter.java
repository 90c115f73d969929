/*
 * Shows products with thumbnail, name and regular price, the two texts in the app's default and
 * medium fonts. Taps go to the holder, which looks the product up by id in the default Realm. A
 * stored product opens the product detail screen at once. Otherwise a loading dialog is shown and
 * AppInitializer loads the product, and the result goes to a TaskRunnable on the UI thread of the
 * context, which must then be a BelritoBaseActivity.
 */
package com.belrito.base.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.model.FontType;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoTextView;

import java.util.List;

import app.callback.AppInitializer;
import app.checkout.RealmQueries;
import app.dispatch.TaskRunnable;
import app.model.ShopItem;
import image.ImageLoader;
import io.realm.Realm;

/**
 * A horizontal strip of products (recommended or recently viewed); a tap opens the product,
 * loading it first when it is not stored.
 */
public class RecommendedProductsAdapter extends RecyclerView.Adapter<RecommendedProductsAdapter.RecommendedProductHolder> {
    public final Context context;
    public final List<ShopItem> products;
    /** Set when a shown product is not stored yet. */
    public boolean hasUncachedProducts;

    public RecommendedProductsAdapter(Context context, List<ShopItem> products) {
        this.context = context;
        // Held by reference; holders read it when a row is tapped, so it must still match the rows
        // on screen.
        this.products = products;
    }

    @Override
    public RecommendedProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendedProductHolder(this,
                LayoutInflater.from(context).inflate(R.layout.item_recommended_product, parent, false));
    }

    @Override
    public void onBindViewHolder(RecommendedProductHolder holder, int position) {
        ShopItem product = products.get(position);
        holder.title.setText(product.getNameIfValid());
        holder.price.setText(product.getFormattedRegularPrice());
        if (product.getThumbnailImageUrlIfValid() != null) {
            ImageLoader.with(context).load(product.getThumbnailImageUrlIfValid()).into(holder.image);
        } else {
            // Clears a recycled row's old picture when the product has no thumbnail.
            holder.image.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class RecommendedProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final RecommendedProductsAdapter outer;
        public final ImageView image;
        public final BelritoTextView title;
        public final BelritoTextView price;

        public RecommendedProductHolder(RecommendedProductsAdapter outer, View itemView) {
            super(itemView);
            this.outer = outer;
            image = itemView.findViewById(R.id.item_img);
            title = itemView.findViewById(R.id.itemTitleTv);
            price = itemView.findViewById(R.id.priceTv);
            // Fonts are applied once per holder rather than on every bind, because they do not
            // depend on the product.
            title.applyFont(outer.context, AppUtils.getFont(outer.context, FontType.DEFAULT.toString()));
            price.applyFont(outer.context, AppUtils.getFont(outer.context, FontType.MEDIUM.toString()));
            // The holder handles its own clicks and finds the product from the adapter position at
            // tap time, so rows that were moved or recycled still open the right product.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // Taps during a layout change or after the row was removed report NO_POSITION and are
            // ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            ShopItem product = outer.products.get(position);
            // A default Realm is opened only for this lookup and closed right after, so only the
            // true/false answer is kept.
            Realm realm = Realm.getDefaultInstance();
            boolean stored = RealmQueries.getProductById(realm, product.getIdIfValid()) != null;
            realm.close();
            if (stored) {
                Intent intent = new Intent(outer.context, AppUtils.getActivityClass("productDetail", true));
                intent.putExtra("productId", product.getIdIfValid());
                // The detail screen gets a one-item id list that holds only this product.
                intent.putExtra("productIdList", new String[]{product.getIdIfValid()});
                outer.context.startActivity(intent);
                return;
            }
            // Shown before the load and handed to TaskRunnable together with this holder and the
            // load result.
            AlertDialog dialog = AppUtils.createLoadingDialog(outer.context);
            dialog.show();
            // The result is posted to the activity's UI thread; this cast fails if the context is
            // not a BelritoBaseActivity.
            AppInitializer.loadProductByRef(new r9.e_2(product.getIdIfValid()), success ->
                    ((BelritoBaseActivity) outer.context).runOnUiThread(new TaskRunnable(this, dialog, success)));
        }
    }
}
