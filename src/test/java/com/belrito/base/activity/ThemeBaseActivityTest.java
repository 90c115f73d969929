/*
 * Checks how ThemeBaseActivity.setupMenu builds the drawer's menuItems from MenuItem rows stored
 * in the default Realm, once for a guest and once for a logged-in customer, on the same activity.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrito.BelritoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.model.KeyValue;
import app.model.MenuItem;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
@Config(application = BelritoApplication.class)
public class ThemeBaseActivityTest {

    /**
     * Builds an unmanaged MenuItem whose title is its id; a null parentId marks it as a top-level
     * entry.
     */
    private static MenuItem menuItem(String id, String type, String parentId, int sequence) {
        MenuItem item = new MenuItem();
        item.id = id;
        item.title = id;
        item.type = type;
        item.parentId = parentId;
        item.sequence = sequence;
        return item;
    }

    /**
     * The drawer indexes its rows into menuItems: top-level entries in their order, and the
     * logout entry last, only for a logged-in customer.
     */
    @Test
    public void menuHoldsTopLevelEntriesThenLogoutWhenLoggedIn() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Rows are written out of sequence order and include a child of "sale", so the assertions
        // show that entries are ordered by sequence and that children are left out of the top
        // level.
        realm.copyToRealmOrUpdate(menuItem("sale", "CATEGORY", null, 2));
        realm.copyToRealmOrUpdate(menuItem("home", "SHOWCASE", null, 1));
        realm.copyToRealmOrUpdate(menuItem("shirts", "CATEGORY", "sale", 3));
        realm.commitTransaction();
        ThemeBaseActivity activity = Robolectric.buildActivity(ThemeBaseActivity.class).setup().get();

        // The login flag is flipped between two calls on one activity; the sizes 2 then 3, not 5,
        // show that each call rebuilds the list rather than appending to it.
        BelritoApplication.instance.loggedIn = false;
        activity.setupMenu(null);
        assertEquals(2, activity.menuItems.size());
        assertEquals("home", ((MenuItem) activity.menuItems.get(0)).getId());
        assertEquals("sale", ((MenuItem) activity.menuItems.get(1)).getId());

        BelritoApplication.instance.loggedIn = true;
        activity.setupMenu(null);
        assertEquals(3, activity.menuItems.size());
        assertTrue(activity.menuItems.get(2) instanceof KeyValue);
        assertEquals("LOGOUT_MENU", ((KeyValue) activity.menuItems.get(2)).key);
    }
}
