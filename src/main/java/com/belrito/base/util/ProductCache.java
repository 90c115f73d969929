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
}
