/*
 * Builds the rows of the basket list. Each row is keyed by a string in itemKeys: either a cart key
 * from the application's cart map, or one of the section markers EMPTY_BASKET, RECENTLY_VIEWED,
 * FAVORITE and FEATURED. loadItems rebuilds quantities and itemKeys from the cart and the product
 * group config. getItemViewType maps each key to a view type from 0 to 4, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it. Product rows read their variant
 * from Realm and attach listeners that receive this adapter and the row position, while recently
 * viewed and favorite sections both go through bindWidgetSection and the featured section is
 * filled later by a collection query callback.
 */
package com.belrito.base.adapter;

import com.belrito.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.MutationQuery;
import app.callback.ShopifyOrderFunction;

import com.facebook.login.e_2;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.model.FontType;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyProgressBar;

import app.checkout.RealmQueries;

import io.realm.RealmResults;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import app.ui.ClickHandler;

import font.FontHelper;
import helper.ProductClickListener;
import helper.QuantityClickListener;

import org.jetbrains.annotations.NotNull;

import imageloader.ImageLoader;
import imageloader.ImageRequest;

import app.model.AppConfig;
import app.model.MediaFile;
import app.model.MenuItem;
import app.model.Product;
import app.model.ProductGroup;
import app.model.ProductOption;
import app.model.ShopItem;

import collection.CollectionCallback;


public class CommonBasketAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read once from the account in the default Realm as the field is initialised, which happens
     * before the constructor body, so it is ready when the constructor calls loadItems. A null or
     * inactive value means no widget sections are added and the empty basket always uses its
     * full-height layout.
     */
    public ProductGroup homeConfig = RealmQueries.getAccount(Realm.getDefaultInstance()).getProductGroup();
    public ShopneyProgressBar progressBar;
    /**
     * Cart map from key to quantity, replaced on every loadItems call; its key order fixes the
     * order of the product rows.
     */
    public LinkedHashMap<String, Integer> quantities;
    /**
     * One entry per row, and adapter positions index straight into it: product keys (or the
     * EMPTY_BASKET sentinel) come first, then section markers.
     */
    public ArrayList<String> itemKeys;

    public Context context;

    /**
     * Maps a variant id to a limit value shown in the notice under the quantity; when null or
     * empty, every row hides that notice.
     */
    public HashMap<String, Integer> limitsByKey;

    /**
     * loadItems runs here so itemKeys is never null when the list first asks for getItemCount.
     */
    public CommonBasketAdapter2(Context context, ShopneyProgressBar progressBar) {
        this.progressBar = progressBar;
        this.context = context;
        loadItems();
    }

    /** The basket screen's loading overlay; null when the adapter is shown elsewhere. */
    public android.widget.RelativeLayout getOverlayLayout() {
        return context instanceof com.belrito.base.activity.CommonBasketActivity
                ? ((com.belrito.base.activity.CommonBasketActivity) context).progressLayout : null;
    }

    /**
     * Removes entries from the given list in place, then either shows the section as a horizontal
     * list or collapses it. An item is dropped when getReviewed is false, or when its id equals
     * the product id of the variant behind any cart key. Example: A is reviewed and in the cart, B
     * is reviewed and not in the cart, C is not reviewed; only B is left, and the section shows
     * one card.
     */
    public final void bindWidgetSection(ArrayList<ShopItem> items, View itemView) {
        ArrayList<ShopItem> itemToRemove = new ArrayList<>();

        for (ShopItem shopItem : items) {
            // Collects the unreviewed items first; items that are in the basket are added in the
            // loop below.
            if (!shopItem.getReviewed() && !itemToRemove.contains(shopItem)) {
                itemToRemove.add(shopItem);
            }
        }

        // Hide products that are already in the basket
        if (!quantities.isEmpty()) {
            Realm realm = Realm.getDefaultInstance();
            for (String key : quantities.keySet()) {
                for (ShopItem shopItem : items) {
                    // The variant is looked up for every key and item pair. A cart key with no
                    // stored variant is compared against an empty id.
                    Product modelProduct = RealmQueries.getVariant(realm, key);
                    String productId = modelProduct != null ? modelProduct.getProductId() : "";
                    if (shopItem.getIdIfValid().equals(productId)) {
                        itemToRemove.add(shopItem);
                    }
                }
            }
            // Only product id strings leave the loop, so the Realm can be closed here without
            // later reads through it.
            realm.close();
        }

        if (!itemToRemove.isEmpty()) {
            // removeAll drops every element equal to any collected item, so an item collected
            // twice is still removed correctly.
            items.removeAll(itemToRemove);
        }

        // A section with nothing left keeps its slot in itemKeys but gets zero height and zero
        // margins, so it takes no visible space; the title view is hidden with it.
        if (items.size() > 0) {
            ((RecyclerView.LayoutParams)itemView.getLayoutParams()).setMargins(0, AppUtils.dpToPx(itemView.getContext(), 20), 0, 0);
            itemView.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
            BasketWidgetAdapter adapter = new BasketWidgetAdapter(context, items);
            RecyclerView widgetRv = itemView.findViewById(R.id.widgetRv);
            itemView.findViewById(R.id.widgetTitleTv).setVisibility(View.VISIBLE);
            widgetRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            widgetRv.setAdapter(adapter);
        } else {
            itemView.getLayoutParams().height = 0;
            itemView.findViewById(R.id.widgetTitleTv).setVisibility(View.GONE);
            ((RecyclerView.LayoutParams)itemView.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
    }

    /**
     * Example: the cart is empty, homeConfig is active with its item enabled, its items are a
     * visible FAVORITE and a visible FEATURED, and at least one favorite exists. The result is
     * itemKeys = [EMPTY_BASKET, FAVORITE, FEATURED].
     */
    public void loadItems() {
        quantities = BelritoApplication.instance.getCartItems();
        itemKeys = new ArrayList<>();
        if (quantities.isEmpty()) {
            // The sentinel gives the empty basket layout position 0, so the list is never empty.
            itemKeys.add("EMPTY_BASKET");
        } else {
            itemKeys.addAll(quantities.keySet());
        }

        // With an active config and an enabled item, sections are added only when the cart is
        // empty; with an active config whose item is missing or disabled, sections follow the
        // product rows whatever the cart holds.
        if (homeConfig != null && homeConfig.isActive()) {
            if (homeConfig.getItem() != null && homeConfig.getItem().isEnabled()) {
                if (quantities.isEmpty() && homeConfig.getItems() != null && homeConfig.getItems().size() > 0) {
                    // Whether favorites exist is read once per load rather than once per config
                    // item.
                    Realm favoritesRealm = Realm.getDefaultInstance();
                    boolean hasFavorites = !RealmQueries.getFavoriteProducts(favoritesRealm).isEmpty();
                    favoritesRealm.close();
                    for (ProductOption item : homeConfig.getItems()) {
                        if (item.isVisible()) {
                            // FAVORITE needs at least one favorite and RECENTLY_VIEWED needs a
                            // non-empty recently viewed list. FEATURED is added without a check
                            // because its row is filled by the query in onBindViewHolder. A type
                            // listed twice in the config adds its marker twice.
                            if (item.getType() != null && item.getType().equals("FAVORITE") && hasFavorites) {
                                itemKeys.add("FAVORITE");
                            } else if (item.getType() != null && item.getType().equals("RECENTLY_VIEWED") && !BelritoApplication.instance.getRecentlyViewed().isEmpty()) {
                                itemKeys.add("RECENTLY_VIEWED");
                            } else if (item.getType() != null && item.getType().equals("FEATURED")) {
                                itemKeys.add("FEATURED");
                            }
                        }
                    }
                }
            } else {
                // Same loop as above but without the empty-cart condition, so these sections can
                // appear under product rows.
                if (homeConfig.getItems() != null && homeConfig.getItems().size() > 0) {
                    Realm favoritesRealm = Realm.getDefaultInstance();
                    boolean hasFavorites = !RealmQueries.getFavoriteProducts(favoritesRealm).isEmpty();
                    favoritesRealm.close();
                    for (ProductOption item : homeConfig.getItems()) {
                        if (item.isVisible()) {
                            if (item.getType() != null && item.getType().equals("FAVORITE") && hasFavorites) {
                                itemKeys.add("FAVORITE");
                            } else if (item.getType() != null && item.getType().equals("RECENTLY_VIEWED") && !BelritoApplication.instance.getRecentlyViewed().isEmpty()) {
                                itemKeys.add("RECENTLY_VIEWED");
                            } else if (item.getType() != null && item.getType().equals("FEATURED")) {
                                itemKeys.add("FEATURED");
                            }
                        }
                    }
                }
            }
        }

        // Every position may have shifted after the rebuild, so the whole list is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemKeys.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The numbers must match the cases in onCreateViewHolder and onBindViewHolder: 0 empty
        // basket, 1 recently viewed, 2 favorites, 3 featured, and 4 for any other key, which is
        // treated as a cart item.
        if ("EMPTY_BASKET".equals(itemKeys.get(position))) {
            return 0;
        } else if ("RECENTLY_VIEWED".equals(itemKeys.get(position))) {
            return 1;
        } else if ("FAVORITE".equals(itemKeys.get(position))) {
            return 2;
        } else if ("FEATURED".equals(itemKeys.get(position))) {
            return 3;
        }

        return 4;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position, so each cast below matches the holder
        // class that onCreateViewHolder made for the same type.
        int type = getItemViewType(position);

        switch (type) {
            case 0: {
                EmptyBasketHolder basketHolder = (EmptyBasketHolder) holder;
                basketHolder.itemView.findViewById(R.id.noProductLayout).setVisibility(View.VISIBLE);
                if (homeConfig != null && homeConfig.isActive()) {
                    // A size of 1 means only the sentinel is present and there are no sections:
                    // the empty layout fills the list and offers the shopping button. Otherwise it
                    // shrinks to wrap its content, shows the divider and uses the shorter widget
                    // message, so the sections below stay in view.
                    if (itemKeys.size() == 1) {
                        ((BelritoTextView)basketHolder.itemView.findViewById(R.id.noProductTv)).setText(basketHolder.itemView.getContext().getString(R.string.empty_page_title_cart));
                        ((BelritoTextView)basketHolder.itemView.findViewById(R.id.noProductInfoTv)).setText(basketHolder.itemView.getContext().getString(R.string.empty_page_message_cart));
                        basketHolder.itemView.findViewById(R.id.noProductBtn).setVisibility(View.VISIBLE);
                        ((BelritoTextView)basketHolder.itemView.findViewById(R.id.noProductBtn)).setText(basketHolder.itemView.getContext().getString(R.string.cart_button_title_go_shopping));
                        AppUtils.setButtonColor(((BelritoTextView)basketHolder.itemView.findViewById(R.id.noProductBtn)), AppUtils.getThemeColor());
                        ((BelritoTextView)basketHolder.itemView.findViewById(R.id.noProductBtn)).setTextColor(AppUtils.getThemeTextColor());
                        basketHolder.itemView.findViewById(R.id.divider).setVisibility(View.GONE);
                        basketHolder.itemView.getLayoutParams().height = RecyclerView.LayoutParams.MATCH_PARENT;
                    } else {
                        ((BelritoTextView)basketHolder.itemView.findViewById(R.id.noProductTv)).setText(basketHolder.itemView.getContext().getString(R.string.empty_page_title_cart));
                        ((BelritoTextView)basketHolder.itemView.findViewById(R.id.noProductInfoTv)).setText(basketHolder.itemView.getContext().getString(R.string.empty_page_message_cart_widget));
                        basketHolder.itemView.findViewById(R.id.noProductBtn).setVisibility(View.GONE);
                        basketHolder.itemView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
                        basketHolder.itemView.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    }
                } else {
                    ((BelritoTextView)basketHolder.itemView.findViewById(R.id.noProductTv)).setText(basketHolder.itemView.getContext().getString(R.string.empty_page_title_cart));
                    ((BelritoTextView)basketHolder.itemView.findViewById(R.id.noProductInfoTv)).setText(basketHolder.itemView.getContext().getString(R.string.empty_page_message_cart));
                    // Without an active config no sections exist, so the empty layout always takes
                    // the full list height and shows the button.
                    basketHolder.itemView.findViewById(R.id.noProductBtn).setVisibility(View.VISIBLE);
                    basketHolder.itemView.findViewById(R.id.divider).setVisibility(View.GONE);
                    ((BelritoTextView)basketHolder.itemView.findViewById(R.id.noProductBtn)).setText(basketHolder.itemView.getContext().getString(R.string.cart_button_title_go_shopping));
                    AppUtils.setButtonColor(((BelritoTextView)basketHolder.itemView.findViewById(R.id.noProductBtn)), AppUtils.getThemeColor());
                    ((BelritoTextView)basketHolder.itemView.findViewById(R.id.noProductBtn)).setTextColor(AppUtils.getThemeTextColor());
                    basketHolder.itemView.getLayoutParams().height = RecyclerView.LayoutParams.MATCH_PARENT;
                }

                // Set on every bind, which replaces any listener left on a recycled view.
                basketHolder.itemView.findViewById(R.id.noProductBtn).setOnClickListener(new e_2(this));
            }
            break;

            case 1: {
                RecentlyProductHolder basketHolder = (RecentlyProductHolder) holder;

                BelritoTextView widgetTitleTv = basketHolder.itemView.findViewById(R.id.widgetTitleTv);
                // Default title; a visible menu entry of type RECENTLY_VIEWED with a non-empty
                // title overrides it, and the last such entry wins.
                widgetTitleTv.setText(context.getString(R.string.my_profile_action_button_title_recently_viewed));
                widgetTitleTv.applyFont(context, AppUtils.getFont(context, FontType.MEDIUM.toString()));

                RealmResults<MenuItem> allMenuItems = RealmQueries.getVisibleMenuEntries(Realm.getDefaultInstance());
                for (Iterator<MenuItem> iterator = allMenuItems.iterator(); iterator.hasNext(); ) {
                    MenuItem menuItem = (MenuItem) iterator.next();
                    if ("RECENTLY_VIEWED".equals(menuItem.getType())) {
                        if (!TextUtils.isEmpty(menuItem.getTitle())) {
                            ((BelritoTextView)basketHolder.itemView.findViewById(R.id.widgetTitleTv)).setText(menuItem.getTitle());
                        }
                    }
                }
                // The application's list is copied, so bindWidgetSection's removals change only
                // the copy.
                bindWidgetSection(new ArrayList<>(BelritoApplication.instance.getRecentlyViewed()), basketHolder.itemView);
            }
            break;

            case 2: {
                FavoritesProductsHolder basketHolder = (FavoritesProductsHolder) holder;
                // Realm results are copied into a plain ArrayList because bindWidgetSection
                // removes elements from the list it receives.
                ArrayList<ShopItem> items = new ArrayList<>(RealmQueries.getFavoriteProducts(Realm.getDefaultInstance()));
                BelritoTextView widgetTitleTv = basketHolder.itemView.findViewById(R.id.widgetTitleTv);
                FontHelper.applyFont(FontType.MEDIUM, context, widgetTitleTv, context);
                widgetTitleTv.setText(context.getString(R.string.my_profile_action_button_title_my_favorites));

                RealmResults<MenuItem> allMenuItems = RealmQueries.getVisibleMenuEntries(Realm.getDefaultInstance());
                for (Iterator<MenuItem> iterator = allMenuItems.iterator(); iterator.hasNext(); ) {
                    MenuItem menuItem = (MenuItem) iterator.next();
                    // The menu title for this section is looked up under the type FAVORITES; as
                    // above, the last matching entry with a title wins.
                    if ("FAVORITES".equals(menuItem.getType())) {
                        if (!TextUtils.isEmpty(menuItem.getTitle())) {
                            ((BelritoTextView)basketHolder.itemView.findViewById(R.id.widgetTitleTv)).setText(menuItem.getTitle());
                        }
                    }
                }
                bindWidgetSection(items, basketHolder.itemView);
            }
            break;

            case 3: {
                FeaturedProductHolder basketHolder = (FeaturedProductHolder) holder;
                BelritoTextView widgetTitleTv = basketHolder.itemView.findViewById(R.id.widgetTitleTv);
                widgetTitleTv.applyFont(context, AppUtils.getFont(context, FontType.MEDIUM.toString()));
                // Cleared so a recycled view doesn't show an old title before the callback sets
                // the new one.
                widgetTitleTv.setText("");

                // If several config items are FEATURED, the title of the last one is used.
                String title = "";
                if (homeConfig != null && homeConfig.getItems() != null) {
                    for (ProductOption item : homeConfig.getItems()) {
                        if ("FEATURED".equals(item.getType())) {
                            title = item.getTitle();
                        }
                    }

                    // With no title no query is made, and the row stays with a blank title.
                    if (!TextUtils.isEmpty(title)) {
                        // The cast requires the adapter's context to be a BelritoBaseActivity. Any
                        // other context throws ClassCastException here.
                        BelritoBaseActivity activity = (BelritoBaseActivity) context;
                        // The featured title names the collection, queried by its id, and
                        // the row is filled asynchronously by CollectionCallback.
                        String collectionName = AppUtils.toHandle(title);
                        // The callback receives the adapter, the title view and the holder, which
                        // it fills when the result arrives.
                        CollectionCallback callback = new CollectionCallback(this, widgetTitleTv, basketHolder);

                        // The query is built from the collection handle together with
                        // MutationQuery, then run through the application's graph client.
                        // ShopifyOrderFunction bundles the query, the callback and the activity,
                        // and is handed to the call object.
                        com.shopify.buy3.b_2.ba_2 collectionQuery = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(),
                                new MutationQuery(collectionName, 7));
                        p9.f_2 collectionCall = BelritoApplication.instance.getGraphClient().queryGraph(
                                collectionQuery);
                        ShopifyOrderFunction queryFunction = new ShopifyOrderFunction(collectionQuery, callback,
                                activity);
                        collectionCall.e(queryFunction);
                    }
                }
            }
            break;

            case 4: {
                BasketHolder basketHolder = (BasketHolder) holder;

                // For product rows the cart key is used as the variant's unique id.
                Product modelProduct = RealmQueries.getVariantByUniqueId(Realm.getDefaultInstance(), itemKeys.get(position));
                // The variant whose product id equals the route product id keeps its place in
                // itemKeys and quantities but is drawn at zero size.
                if (modelProduct != null && modelProduct.getProductId() != null
                        && modelProduct.getProductId().equals(AppConfig.getRouteProductId())) {
                    basketHolder.itemView.getLayoutParams().width = 0;
                    basketHolder.itemView.getLayoutParams().height = 0;
                } else {
                    // Width and height are both set back here because a recycled holder may have
                    // been shrunk to zero for the route product.
                    basketHolder.itemView.getLayoutParams().width = RecyclerView.LayoutParams.MATCH_PARENT;
                    basketHolder.itemView.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;

                    String variantName = modelProduct.getVariantValuesSummary();
                    // The store label comes from AppUtils.getStoreName, which is told whether a
                    // vendor name exists. A null result falls back to the account's name, and if
                    // that is also null the view keeps its previous text.
                    String strDefaultName = AppUtils.getStoreName(modelProduct, true, !TextUtils.isEmpty(modelProduct.getVendorName()));
                    if (strDefaultName != null) {
                        basketHolder.storeNameTv.setText(strDefaultName);
                    } else {
                        Realm accountRealm = Realm.getDefaultInstance();
                        String storeName = RealmQueries.getAccount(accountRealm).getName();
                        accountRealm.close();
                        if (storeName != null) {
                            basketHolder.storeNameTv.setText(storeName);
                        }
                    }

                    basketHolder.productNameTv.setText(!TextUtils.isEmpty(modelProduct.getProductName()) ? modelProduct.getProductName() : "");

                    // The variants line is hidden when the summary is empty, so rows without
                    // options don't leave an empty line.
                    if (TextUtils.isEmpty(variantName)) {
                        basketHolder.variantsTv.setVisibility(View.GONE);
                    } else {
                        basketHolder.variantsTv.setVisibility(View.VISIBLE);
                        basketHolder.variantsTv.setText(!TextUtils.isEmpty(variantName) ? variantName : "");
                    }


                    // The price is shown only when a formatted price exists, but the text itself
                    // comes from formatPrice applied to getPriceIfPositive and the currency code.
                    if (modelProduct.getFormattedPrice() != null) {
                        basketHolder.priceTv.setText(
                                AppUtils.formatPrice(modelProduct.getPriceIfPositive(),
                                        modelProduct.getCurrencyCode()));
                    } else {
                        basketHolder.priceTv.setText("");
                    }

                    // Every product key came from quantities.keySet() in loadItems, so the lookup
                    // relies on the map being unchanged since the last rebuild.
                    int quantity = quantities.get(itemKeys.get(position));
                    String strQuantity = String.valueOf(quantity);
                    basketHolder.amountTv.setText(strQuantity);

                    // The notice shows only for variants listed in limitsByKey. A quantity below 1
                    // gives the capitalised sold-out text. Otherwise the basket_quantity_update
                    // string has one token replaced by the limit and the other by the quantity:
                    // with a limit of 5 and a quantity of 3, the first token becomes 5 and the
                    // second becomes 3.
                    if (limitsByKey != null && limitsByKey.size() > 0) {
                        if (limitsByKey.keySet().contains(modelProduct.getVariantId())) {
                            basketHolder.oldAmountTv.setVisibility(View.VISIBLE);
                            String value = "";
                            if (quantity < 1) {
                                value = AppUtils.capitalize(
                                        BelritoApplication.instance.getResources().getString(
                                                R.string.product_list_text_sold_out));
                            } else {
                                value = BelritoApplication.instance.getResources().getString(R.string.basket_quantity_update);
                                value = value.replace(
                                        "\u00a3#$",
                                        String.valueOf(
                                                limitsByKey.get(modelProduct.getVariantId())));
                                value = value.replace(
                                        "$#\u00a3",
                                        String.valueOf(quantity));
                            }
                            basketHolder.oldAmountTv.setText(value);
                        } else {
                            basketHolder.oldAmountTv.setVisibility(View.GONE);
                        }
                    } else {
                        basketHolder.oldAmountTv.setVisibility(View.GONE);
                    }

                    // Only the first image is shown. A product without images loads the bundled
                    // placeholder instead, so a recycled view doesn't keep the previous product's
                    // picture.
                    if (modelProduct.getImages() != null && modelProduct.getImages().size() > 0) {
                        ImageRequest drawable = ImageLoader.with(context).loadUrl(
                                ((MediaFile) modelProduct.getImages().get(0)).getUrl());
                        drawable.diskCacheStrategy =
                                com.bumptech.glide.load.engine.b_2.SOURCE;
                        drawable.applyOptions();
                        drawable.into(basketHolder.productImage);
                    } else {
                        ImageLoader.with(context)
                                .loadResource(R.drawable.no_product_icon)
                                .into(basketHolder.productImage);
                    }

                    // The position is captured when the row is bound. Each listener class serves
                    // two controls, told apart only by the last argument: 0 for plus and amount, 1
                    // for minus and delete.
                    basketHolder.plusBtn.setOnClickListener(new QuantityClickListener(this, position, basketHolder, modelProduct, 0));
                    basketHolder.amountTv.setOnClickListener(new ProductClickListener(this, position, modelProduct, 0));
                    basketHolder.minusBtn.setOnClickListener(new QuantityClickListener(this, position, basketHolder, modelProduct, 1));
                    // Tapping anywhere on the row's root layout goes to ClickHandler with this
                    // row's variant.
                    basketHolder.container.setOnClickListener(new ClickHandler(this, modelProduct));

                    basketHolder.deleteBtn.setOnClickListener(new ProductClickListener(this, position, modelProduct, 1));
                }
            }
            break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {
            case 0: {
                view = LayoutInflater.from(context).inflate(R.layout.basket_empty_layout, parent, false);
                return new EmptyBasketHolder(view);
            }

            case 1: {
                view = LayoutInflater.from(context).inflate(R.layout.basket_widgets_layout, parent, false);
                return new RecentlyProductHolder(view);
            }

            case 2: {
                view = LayoutInflater.from(context).inflate(R.layout.basket_widgets_layout, parent, false);
                return new FavoritesProductsHolder(view);
            }

            case 3: {
                view = LayoutInflater.from(context).inflate(R.layout.basket_widgets_layout, parent, false);
                return new FeaturedProductHolder(view);
            }

            case 4: {
                view = LayoutInflater.from(context).inflate(R.layout.item_basket, parent, false);
                return new BasketHolder(view, context);
            }
        }

        return new BasketHolder(null, context);
    }

    /**
     * Holds no state of its own; onBindViewHolder and bindWidgetSection find the title and list
     * views through itemView on each bind.
     */
    public class RecentlyProductHolder extends RecyclerView.ViewHolder {

        public RecentlyProductHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            RecyclerView widgetRv = itemView.findViewById(R.id.widgetRv);
        }
    }

    /**
     * Like the recently viewed holder, a distinct class only so the favorites view type can be
     * recognised by its cast.
     */
    public class FavoritesProductsHolder extends RecyclerView.ViewHolder {

        public FavoritesProductsHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            RecyclerView widgetRv = itemView.findViewById(R.id.widgetRv);
        }
    }

    /**
     * Passed to CollectionCallback along with the title view, so the asynchronous result can fill
     * this row.
     */
    public class FeaturedProductHolder extends RecyclerView.ViewHolder {

        public FeaturedProductHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            RecyclerView widgetRv = itemView.findViewById(R.id.widgetRv);
        }
    }

    /**
     * Looks up each child view once when the row is inflated, so binding reads fields instead of
     * searching the view tree again.
     */
    public static class BasketHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public BelritoTextView variantsTv;

        public ImageView productImage;

        public BelritoTextView storeNameTv;

        public BelritoTextView productNameTv;

        public BelritoTextView priceTv;

        public BelritoTextView amountTv;

        public BelritoTextView oldAmountTv;

        public BelritoTextView quantityTv;

        public ImageView minusBtn;

        public ImageView plusBtn;

        public ImageView deleteBtn;

        public Context context;

        public BasketHolder(final View view, Context context) {
            super(view);
            // The root of item_basket must be a LinearLayout, or this cast throws a
            // ClassCastException.
            container = (LinearLayout) view;
            variantsTv = view.findViewById(R.id.productVariantsName);

            productImage = view.findViewById(R.id.product_image);

            storeNameTv = view.findViewById(R.id.store_name);

            productNameTv = view.findViewById(R.id.product_name);

            priceTv = view.findViewById(R.id.price);

            amountTv = view.findViewById(R.id.amount);

            oldAmountTv = view.findViewById(R.id.oldAmount);

            quantityTv = view.findViewById(R.id.quantity_tv);

            minusBtn = view.findViewById(R.id.minus);

            plusBtn = view.findViewById(R.id.plus);

            deleteBtn = view.findViewById(R.id.delete);

            this.context = context;
            // Fonts are set once when the holder is created: medium weight for price, amount and
            // product name, default weight for the other text views.
            FontHelper.applyFont(
                    FontType.DEFAULT,
                    context, variantsTv, context);

            FontHelper.applyFont(
                    FontType.MEDIUM,
                    this.context, priceTv, context);

            FontHelper.applyFont(
                    FontType.MEDIUM,
                    this.context, amountTv, context);

            FontHelper.applyFont(FontType.DEFAULT,
                    this.context, oldAmountTv, context);

            FontHelper.applyFont(FontType.DEFAULT,
                    this.context, quantityTv, context);

            FontHelper.applyFont(FontType.MEDIUM,
                    this.context, productNameTv, context);

            FontHelper.applyFont(FontType.DEFAULT,
                    this.context, storeNameTv, context);
        }
    }

    /**
     * Sets the empty layout's fonts once when it is created; onBindViewHolder later sets only the
     * texts, visibility and height.
     */
    public static class EmptyBasketHolder extends RecyclerView.ViewHolder {

        public EmptyBasketHolder(@NonNull @NotNull View itemView) {
            super(itemView);

            BelritoTextView noProductTv = itemView.findViewById(R.id.noProductTv);
            FontHelper.applyFont(
                    FontType.MEDIUM,
                    itemView.getContext(), noProductTv, itemView.getContext());

            BelritoTextView noProductInfoTv = itemView.findViewById(R.id.noProductInfoTv);
            FontHelper.applyFont(
                    FontType.DEFAULT,
                    itemView.getContext(), noProductInfoTv, itemView.getContext());

            // The button's font call takes an extra 0.125f argument that the two text views above
            // don't get.
            BelritoTextView noProductbtn = itemView.findViewById(R.id.noProductBtn);
            FontHelper.applyFont(
                    FontType.MEDIUM,
                    itemView.getContext(), noProductbtn, itemView.getContext(), 0.125f);
        }
    }
}
