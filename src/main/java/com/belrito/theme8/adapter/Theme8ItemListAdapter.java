/*
 * Shows shop items as RecyclerView product cards with name, discount label, thumbnail, price, a
 * sold-out badge and favorite state. Settings read from the default Realm decide whether vendor
 * labels and sold-out badges appear, and the account's quick-add flag decides, for each holder as
 * it is built, whether the quick-add button shows. onCreateViewHolder sizes the image from the
 * theme name and the shared image shape, ItemListHolder wires the click handlers, and
 * onBindViewHolder fills a holder from items. A tap opens product detail when the product is
 * stored locally; otherwise it shows a loading dialog while the product is loaded by reference.
 */
package com.belrito.theme8.adapter;

import com.belrito.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.AppInitializer;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belrito.BelritoApplication;
import com.belrito.base.adapter.BaseListAdapter;
import com.belrito.base.fragment.BaseListFragment;
import com.belrito.base.model.FontType;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.Analytics;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyFavoriteView;
import com.belrito.theme8.fragment.Theme8CategoryFragment;

import app.checkout.ClickListener;
import app.checkout.RealmQueries;


import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;


import app.callbacks.StringTextHelper;

import font.FontHelper;

import app.callbacks2.GenericCallback;

import listener.QuickAddClickListener;

import options.ImageOption;

import imaging.ImageLoader;
import imaging.ImageRequest;

import app.model.ShopItem;


public class Theme8ItemListAdapter extends BaseListAdapter {
    public Context context;
    /**
     * The list passed in is kept by reference, so addItems, clearItems and refreshItem change the
     * caller's list as well.
     */
    public ArrayList<ShopItem> items;
    /**
     * Passed to Analytics when a card is tapped, to tag where the product click came from.
     */
    public String sourceKey;
    public boolean showVendor = false;
    /**
     * Read once when the adapter is built, before the constructor body runs. It may be null, and
     * onBindViewHolder treats null the same as false.
     */
    public Boolean showSoldOut = RealmQueries.getSettings(Realm.getDefaultInstance()).getShowSoldOut();

    public Theme8ItemListAdapter(Context context, ArrayList<ShopItem> items, String sourceKey) {
        this.context = context;
        this.items = items;
        this.sourceKey = sourceKey;
        // The Realm instance is opened only to read the vendor setting, then closed straight away.
        Realm settingsRealm = Realm.getDefaultInstance();
        this.showVendor = RealmQueries.getSettings(settingsRealm).getShowVendor();
        settingsRealm.close();
    }

    /**
     * A null list is ignored. Otherwise every card is redrawn, not just the appended range.
     */
    public void addItems(List<ShopItem> items) {
        if(items!=null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clearItems(){
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Finds the first item whose id matches and swaps in a fresh copy from Realm. For example,
     * with ids A, B, C, refreshItem("B", true) replaces index 1 and redraws only that card. An
     * unknown id or an empty list changes nothing and leaves the category cache alone.
     */
    public void refreshItem(String itemId, boolean refreshView){
        if(this.items!=null&&this.items.size()>0){
            int index = -1;
            for(ShopItem item: this.items){
                if(item.getIdIfValid().equals(itemId)){
                    index = this.items.indexOf(item);
                    break;
                }
            }
            if(index>=0){
                items.set(index, RealmQueries.getProductById(Realm.getDefaultInstance(), itemId));
                if(refreshView){
                    notifyItemChanged(index);
                }
                // The category fragment's static cache is cleared whenever an item is replaced.
                Theme8CategoryFragment.cachedItems = null;
            }
        }
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemListHolder homeHolder = (ItemListHolder) holder;
        homeHolder.titleView.setText(items.get(position).getNameIfValid());
        homeHolder.product = items.get(position);
        // The discount label goes into the vendor view. An empty label sets empty text, so a
        // recycled card does not keep the previous product's label.
        if(!TextUtils.isEmpty(items.get(position).getDiscountLabel())){
            homeHolder.vendorView.setText(items.get(position).getDiscountLabel());
        }
        else {
            homeHolder.vendorView.setText("");
        }

        if (homeHolder.product.getThumbnailImageUrlIfValid() != null) {
            ImageRequest request = ImageLoader.with(context).loadUrl(homeHolder.product.getThumbnailImageUrlIfValid());
            request.apply(ImageOption.DEFAULT);
            // The chained assignment sets the error drawable and reuses the same id as the
            // placeholder, so loading and failure show the same icon.
            int noProductIcon = request.errorResId = R.drawable.no_product_icon;
            // Glide's SOURCE strategy caches the original downloaded data, not the resized result.
            request.diskCacheStrategy = DiskCacheStrategy.SOURCE;
            request.placeholderResId = noProductIcon;
            request.into(homeHolder.imageView);
        }
        else
            ImageLoader.with(context).loadResource(R.drawable.no_product_icon).into(homeHolder.imageView);
        homeHolder.priceView.setText(AppUtils.getPriceText(homeHolder.product.getFormattedSalePrice(), homeHolder.product.getFormattedRegularPrice(), null, null, false, true));
        // Price is hidden only when both the sale and the regular price text are empty.
        if(!TextUtils.isEmpty(homeHolder.product.getFormattedSalePrice())||!TextUtils.isEmpty(homeHolder.product.getFormattedRegularPrice())){
            homeHolder.priceView.setVisibility(View.VISIBLE);
        }
        else {
            homeHolder.priceView.setVisibility(View.GONE);
        }

        // The badge shows when getReviewed() is false and the sold-out setting is on. INVISIBLE
        // keeps the badge's space, so card layouts stay aligned.
        if(!homeHolder.product.getReviewed()&&showSoldOut!=null&&showSoldOut){
            homeHolder.stockView.setVisibility(View.VISIBLE);
            homeHolder.stockView.setBackgroundColor(context.getResources().getColor(R.color.color_39));
            homeHolder.stockView.setTextColor(Color.WHITE);
            StringTextHelper.setUpperCaseText(BelritoApplication.instance.getResources(), R.string.product_list_text_sold_out, homeHolder.stockView);
        } else {
            homeHolder.stockView.setVisibility(View.INVISIBLE);
        }
        homeHolder.favoriteView.setFavorite(homeHolder.product.isFavourite());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vhItem;
        // Not attached here because RecyclerView adds the view itself.
        View v1 = LayoutInflater.from(context).inflate(R.layout.item_product_theme8, parent, false);

        View container = v1.findViewById(R.id.item_img);
        String listStyle = BaseListFragment.imageShape;
        ViewGroup.LayoutParams containerParam = container.getLayoutParams();
        String theme = BelritoApplication.instance.getThemeName();
        // The image shape is fetched lazily and cached in a static field shared with
        // BaseListFragment, so later holders skip the query.
        if (BaseListFragment.imageShape == null) {
            BaseListFragment.imageShape = RealmQueries.getImageShape();
        }
        listStyle = BaseListFragment.imageShape;
        // Any value other than the exact string "SQUARE" counts as non-square.
        boolean isSquare = listStyle.equals("SQUARE");
        int containerWidth;
        int containerHeight;
        int padding;
        int k1PaddingRegularSize = 10;
        // Image size depends on the active theme and the list's image shape
        switch (theme) {
            case "theme8":
                padding = 10;
                // Two columns with three gaps. For example, a 1080px screen at density 3 gives
                // 10dp = 30px, so (1080 - 90) / 2 = 495 wide and 495 / 5 * 7 = 693 high. Dividing
                // before multiplying truncates, so 496 also gives 693.
                containerWidth = (AppUtils.getScreenWidth(BelritoApplication.instance) - AppUtils.dpToPx(BelritoApplication.instance, padding) * 3) / 2;
                containerHeight = containerWidth / 5 * 7;
                break;
            case "theme7":
                containerHeight = AppUtils.dpToPx(BelritoApplication.instance, 125);
                containerWidth = isSquare ? containerHeight : containerHeight / 3 * 2;
                if (container.getId() != R.id.item_img) {
                    containerWidth += AppUtils.dpToPx(container.getContext(), 8);
                    containerHeight += AppUtils.dpToPx(container.getContext(), 8);
                }
                containerParam.width = containerWidth;
                break;
            case "theme6":
                containerWidth = AppUtils.getScreenWidth(BelritoApplication.instance);
                // Full width at 16:9. For example, 1080 / 16 = 67 and 67 * 9 = 603.
                containerHeight = containerWidth / 16 * 9;
                break;
            case "theme3":
            case "theme5":
                containerWidth = (AppUtils.getScreenWidth(BelritoApplication.instance) - AppUtils.dpToPx(BelritoApplication.instance, k1PaddingRegularSize) * 3) / 2;
                containerHeight = containerWidth / 5 * 7;
                break;
            case "theme4":
                // Two columns with four 4dp gaps and a 5:6 ratio.
                containerWidth = (AppUtils.getScreenWidth(BelritoApplication.instance) - AppUtils.dpToPx(BelritoApplication.instance, 4) * 4) / 2;
                containerHeight = containerWidth / 5 * 6;
                break;
            default:
                // For example, 1080 gives 540 wide and 540 / 2 * 3 = 810 high.
                containerWidth = AppUtils.getScreenWidth(BelritoApplication.instance) / 2;
                containerHeight = containerWidth / 2 * 3;
                break;
        }
        // Only the height of the layout params is set below; theme7 alone also sets the width. A
        // square image takes its width as its height, with theme4 subtracting another four 4dp
        // gaps. A non-square image gets the theme's computed height.
        if (isSquare) {
            containerWidth = theme.equals("theme4") ? containerWidth - AppUtils.dpToPx(BelritoApplication.instance, 4) * 4 : containerWidth;
        } else {
            containerWidth = containerHeight;
        }
        containerParam.height = containerWidth;

        vhItem = new ItemListHolder(v1);
        return vhItem;
    }

    public class ItemListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Sent as the "position" extra on every product-detail launch.
         */
        public static final int defaultViewType = 0;
        public ImageView imageView;
        public BelritoTextView titleView;
        public BelritoTextView priceView;
        public BelritoTextView stockView;
        public BelritoTextView vendorView;
        public ShopItem product;
        public BelritoTextView quickAddView;
        public ShopneyFavoriteView favoriteView;
        public View quickAddContainer;
        /**
         * Exposes the enclosing adapter to code that receives the holder, such as the click
         * listeners.
         */
        public final Theme8ItemListAdapter outer = Theme8ItemListAdapter.this;

        public ItemListHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (BelritoTextView) itemView.findViewById(R.id.itemTitleTv);
            imageView = itemView.findViewById(R.id.item_img);
            BaseListFragment.setupImage(imageView);
            View layout = itemView.findViewById(R.id.layout);
            LinearLayout buttomLy = itemView.findViewById(R.id.buttomLy);
            titleView = itemView.findViewById(R.id.itemTitleTv);
            priceView = itemView.findViewById(R.id.priceTv);
            stockView = itemView.findViewById(R.id.stockTv);
            vendorView = itemView.findViewById(R.id.vendorTv);
            quickAddView = itemView.findViewById(R.id.quickAddToCartTv);
            quickAddContainer = itemView.findViewById(R.id.quickAddToCartView);
            // The quick-add flag is read from the account each time a holder is built, not once
            // per adapter.
            Realm accountRealm = Realm.getDefaultInstance();
            boolean quickAddEnabled = RealmQueries.getAccount(accountRealm).getQuickAddEnabled();
            accountRealm.close();
            if(quickAddEnabled){
                quickAddView.setVisibility(View.VISIBLE);
                // With quick-add on, the button shows while its container stays INVISIBLE, keeping
                // its space in the layout.
                quickAddContainer.setVisibility(View.INVISIBLE);
            }
            else {
                quickAddView.setVisibility(View.GONE);
                quickAddContainer.setVisibility(View.GONE);
            }
            quickAddView.setTextColor(AppUtils.getThemeColor());
            // Draws a stroke 1 wide in the theme color on the button's background.
            AppUtils.setStrokeColor(context, quickAddView.getBackground(), AppUtils.getThemeColor(), 1);
            AppUtils.setButtonColor(quickAddView, AppUtils.getButtonColor());
            FontHelper.applyFont(FontType.MEDIUM, context, quickAddView, context, 0.075f);
            // The listener receives the holder, so it can reach the bound product and the adapter.
            quickAddView.setOnClickListener(new QuickAddClickListener(this));
            if(showVendor){
                vendorView.setVisibility(View.VISIBLE);
            }
            else {
                vendorView.setVisibility(View.GONE);
            }

            int horizontalPadding = AppUtils.dpToPx(context, 12);
            int verticalPadding = AppUtils.dpToPx(context, 4);
            // 12dp horizontal and 4dp vertical padding size the sold-out badge around its text.
            stockView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            FontHelper.applyFont(FontType.MEDIUM, context, titleView, context);
            priceView.applyFont(context, AppUtils.getFont(context, FontType.MEDIUM.toString()));
            itemView.setOnClickListener(this);
            favoriteView = itemView.findViewById(R.id.favoriteLv);
            FontHelper.applyFont(FontType.DEFAULT, context, vendorView, context);
            // Like quick-add, the favorite listener is given this holder instead of the product,
            // so it sees whatever product is bound at click time.
            favoriteView.setOnClickListener(new ClickListener(this));
        }

        @Override
        public void onClick(View v) {
            Realm productRealm = Realm.getDefaultInstance();
            // Checks whether the product exists in the local Realm. Only then can the detail
            // screen open immediately by id.
            boolean productStored = RealmQueries.getProductById(productRealm, product.getIdIfValid()) != null;
            productRealm.close();
            if(productStored){
                Analytics.getInstance().logProductClick(sourceKey, product);
                Intent intent = new Intent(context, AppUtils.getActivityClass("productDetail", true));
                intent.putExtra("productId", product.getIdIfValid());
                intent.putExtra("position", defaultViewType);
                context.startActivity(intent);
            }
            else {
                // The dialog is handed to the callback together with the holder while the product
                // loads from the network.
                AlertDialog progressDialog = AppUtils.createLoadingDialog(context);
                progressDialog.show();
                AppInitializer.loadProductByRef(new r9.e_2(product.getIdIfValid()), new GenericCallback(this, progressDialog));
            }
        }
    }
}
