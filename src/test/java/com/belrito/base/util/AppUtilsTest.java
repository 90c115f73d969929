/*
 * Stores a theme record whose condition field holds the menu type, then checks which home screen
 * AppUtils.getHomeScreenType reports for "TAB_MENU" and for "LEFT_MENU".
 */
package com.belrito.base.util;

import static org.junit.Assert.assertEquals;

import com.belrito.BelritoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.model.ProductDetails;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
@Config(application = BelritoApplication.class)
public class AppUtilsTest {

    /**
     * Both calls use the id "theme", so copyToRealmOrUpdate overwrites the earlier record instead
     * of adding a second one.
     */
    private static void storeThemeConfig(String menuType) {
        ProductDetails config = new ProductDetails();
        config.setProductId("theme");
        config.setName("theme8");
        config.setCondition(menuType);
        Realm realm = Realm.getDefaultInstance();
        // Realm allows writes only inside a transaction.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(config);
        realm.commitTransaction();
    }

    /** The start opens the home the stored theme config names: tabs for TAB_MENU, the drawer otherwise. */
    @Test
    public void homeScreenFollowsStoredMenuType() {
        storeThemeConfig("TAB_MENU");
        assertEquals("mainTabbar", AppUtils.getHomeScreenType());

        // This check relies on the overwrite, since the first stored value would otherwise still
        // be present.
        storeThemeConfig("LEFT_MENU");
        assertEquals("main", AppUtils.getHomeScreenType());
    }
}
