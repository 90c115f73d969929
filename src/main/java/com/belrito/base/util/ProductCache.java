package com.belrito.base.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import app.model.MenuItem;
import app.model.ShopItem;

/**
 * What the user did in this session that later screens and reports build on: the menu entries
 * opened (latest last), the target of the notification the app was opened from, and the products
 * whose favourite state changed.
 */
public class ProductCache {
    private static ProductCache instance;

    private final List<MenuItem> openedMenuItems = new ArrayList<>();
    private final LinkedHashSet<String> changedFavorites = new LinkedHashSet<>();
    private String pushTargetId;
    private String pushTargetType;

    public static synchronized ProductCache getInstance() {
        if (instance == null) {
            instance = new ProductCache();
        }
        return instance;
    }

    /** A menu entry was opened. */
    public void addMenuItem(MenuItem menuItem) {
        openedMenuItems.remove(menuItem);
        openedMenuItems.add(menuItem);
    }

    /** The app was opened from a notification about this id, of type PRODUCT, CATEGORY or TEXT. */
    public void setPushTarget(String id, String type) {
        pushTargetId = id;
        pushTargetType = type;
    }

    /** The product was added to or removed from the favourites. */
    public void onFavoriteChanged(ShopItem product) {
        String id = product.getIdIfValid();
        changedFavorites.remove(id);
        changedFavorites.add(id);
    }

    private final List<String[]> clicks = new ArrayList<>();
    private final List<String> searches = new ArrayList<>();
    private final List<Object> openedLinks = new ArrayList<>();
    private final LinkedHashSet<String> removedProducts = new LinkedHashSet<>();
    private List<?> items;
    private com.shopify.buy3.b_2.n1_2 checkout;
    private com.shopify.buy3.b_2.b8_2 completedOrder;
    private Object trackedOrder;
    private String trackingUrl;

    /** A tap on a contact entry: its rank, name and link. */
    public void recordClick(Integer rank, String name, String url) {
        clicks.add(new String[]{String.valueOf(rank), name, url});
    }

    /** A search and how many products it found. */
    public void recordSearch(String query, int resultCount) {
        searches.add(query + ":" + resultCount);
    }

    /** A link page the customer opened. */
    public void add(Object link) {
        openedLinks.add(link);
    }

    /** The products of the current list; null clears them. */
    public void setItems(List<?> items) {
        this.items = items;
    }

    /** The checkout as the shipping step returned it. */
    public void putCheckout(com.shopify.buy3.b_2.n1_2 checkout) {
        this.checkout = checkout;
    }

    /** The order the last checkout completed; null clears it. */
    public void setCompletedOrder(com.shopify.buy3.b_2.b8_2 order) {
        this.completedOrder = order;
    }

    /** An order the customer tracks, with its tracking link. */
    public void onTrackOrder(Object order, String url) {
        this.trackedOrder = order;
        this.trackingUrl = url;
    }

    /** A product taken out of the basket (variantId null for all its variants). */
    public void onRemoveProduct(String productId, String variantId) {
        removedProducts.add(variantId == null ? productId : productId + "/" + variantId);
    }
}
