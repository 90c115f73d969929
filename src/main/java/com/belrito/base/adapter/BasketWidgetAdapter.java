/*
 * Binds each ShopItem of the given list to a row showing its name, sale price and thumbnail, and
 * remembers the item on the holder. A tap goes to a ClickHandler built from this adapter and the
 * holder, and the holder's boundItem() returns the item it currently shows.
 */
package com.belrito.base.adapter;

import com.belrito.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.ShopItem;
import app.ui.ClickHandler;
import imageloader.ImageLoader;

/**
 * The horizontal product strip of a basket widget row (recently viewed, favourites, featured). A
 * tap opens the product.
 */
public class BasketWidgetAdapter extends RecyclerView.Adapter<BasketWidgetAdapter.BasketWidgetHolder> {
    public Context context;
    /**
     * Held by reference, not copied. getItemCount reads its size, so whoever changes the list must
     * notify the adapter.
     */
    public ArrayList<ShopItem> items;

    public BasketWidgetAdapter(Context context, ArrayList<ShopItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public BasketWidgetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BasketWidgetHolder(LayoutInflater.from(context).inflate(R.layout.item_basket_widget, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BasketWidgetHolder holder, int position) {
        ShopItem shopItem = items.get(position);
        // Stored on every bind, so a recycled holder always reports the item at its current
        // position.
        holder.item = shopItem;
        holder.nameTv.setText(shopItem.getNameIfValid());
        holder.priceTv.setText(shopItem.getFormattedSalePrice());
        String imageUrl = shopItem.getThumbnailImageUrlIfValid();
        // A null or empty thumbnail url loads the no_product_icon drawable instead, so a recycled
        // row never keeps the previous product's picture.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.with(context).loadUrl(imageUrl).into(holder.imageIv);
        } else {
            ImageLoader.with(context).loadResource(R.drawable.no_product_icon).into(holder.imageIv);
        }
        // A new handler is made on each bind and given both the adapter and this holder.
        holder.itemView.setOnClickListener(new ClickHandler(this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class BasketWidgetHolder extends RecyclerView.ViewHolder {
        /**
         * Null until the first bind, then replaced on every onBindViewHolder.
         */
        public ShopItem item;
        public ImageView imageIv;
        public TextView nameTv;
        public TextView priceTv;

        public BasketWidgetHolder(@NonNull View itemView) {
            super(itemView);
            imageIv = itemView.findViewById(R.id.widgetImageIv);
            nameTv = itemView.findViewById(R.id.widgetNameTv);
            priceTv = itemView.findViewById(R.id.widgetPriceTv);
        }

        public ShopItem boundItem() {
            return item;
        }
    }
}
