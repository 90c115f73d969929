/*
 * Checks how ShopItem.setFavouriteAtEnd numbers favourites on stored objects. Each test starts
 * from a store cleared in @Before, saves items with copyToRealmOrUpdate and changes them only
 * inside a write transaction.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.realm.Realm;
import io.realm.RealmObjectSchema;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Favourites are numbered from the highest stored sequence (ShopItem.setFavouriteAtEnd). */
@RunWith(RobolectricTestRunner.class)
public class ShopItemFavouritesTest {
    private Realm realm;

    @Before
    public void emptyStore() {
        // The default Realm, kept in this field for the helpers and tests to use.
        realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (RealmObjectSchema schema : realm.getSchema().e()) {
            realm.getSchema().h(schema.getClassName()).e();
        }
        realm.commitTransaction();
    }

    /**
     * Returns the managed copy, so later setters write into the store and the getters read the
     * stored values.
     */
    private ShopItem saved(String id) {
        ShopItem item = new ShopItem();
        item.id = id;
        realm.beginTransaction();
        ShopItem stored = realm.copyToRealmOrUpdate(item);
        realm.commitTransaction();
        return stored;
    }

    /**
     * Realm allows a managed object to be changed only inside a write transaction.
     */
    private void mark(ShopItem item, boolean value) {
        realm.beginTransaction();
        item.setFavouriteAtEnd(value);
        realm.commitTransaction();
    }

    @Test
    public void favouritesAreNumberedInTheOrderTheyAreMarked() {
        ShopItem first = saved("p1");
        ShopItem second = saved("p2");
        ShopItem third = saved("p3");

        mark(second, true);
        mark(third, true);
        mark(first, true);

        // Numbers follow the marking order, not the ids: second, then third, then first get 0, 1
        // and 2.
        assertEquals(Integer.valueOf(0), second.getFavoriteSequence());
        assertEquals(Integer.valueOf(1), third.getFavoriteSequence());
        assertEquals(Integer.valueOf(2), first.getFavoriteSequence());
        assertTrue(first.isFavourite());
    }

    @Test
    public void anUnmarkedItemLosesItsPlaceAndTheNextFollowsTheHighest() {
        ShopItem first = saved("p1");
        ShopItem second = saved("p2");
        ShopItem third = saved("p3");
        mark(first, true);
        mark(second, true);

        // p1 holds 0 and p2 holds 1. Unmarking p2 clears its sequence to null, so p3 gets the
        // highest stored number, 0, plus one, which is 1 again.
        mark(second, false);
        mark(third, true);

        assertFalse(second.isFavourite());
        assertNull(second.getFavoriteSequence());
        assertEquals(Integer.valueOf(1), third.getFavoriteSequence());
    }
}
