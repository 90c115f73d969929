/*
 * Drives the catalogue calls of AppInitializer against the server that StorefrontCalls.start
 * brings up, and checks what they hand back. Each call answers asynchronously: a ResultListener
 * built by into, or a Boolean callback, fills an AtomicReference, and StorefrontCalls.await runs
 * the main looper until that box is set, failing after 30 seconds. Paged answers are copied into
 * Page so the cursor of one call can seed the next. Product lookups are checked through the
 * callback and again by reading the stored row back with RealmQueries from the default Realm.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.checkout.RealmQueries;
import app.checkout.ResultListener;
import app.model.Category2;
import app.model.ShopItem;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The catalogue calls of AppInitializer (all products, search, product by handle and by id, collections) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StorefrontCatalogueTest {
    /**
     * Runs once for the class; start does nothing once its static server is set, so the checkout
     * tests reuse the same server and storefront.url value.
     */
    @BeforeClass
    public static void server() throws Exception {
        StorefrontCalls.start();
    }

    /** The mapping reads the app's stored settings and account, which the start stores from the backend. */
    @Before
    public void storedSettings() {
        com.belrito.BehindTheCheck.storeSettings(null);
    }

    /** One answer of a ResultListener: the items, the cursor and whether more pages follow. */
    static final class Page {
        List<ShopItem> items;
        /**
         * Holds the listener's url argument, which the paging test passes back to searchProducts
         * as the cursor of the next page.
         */
        String cursor;
        Boolean more;
    }

    /**
     * Keeps only items, url and more; count, facets and page are dropped. The Page is filled
     * before box.set, so await never returns a half-filled one.
     */
    private static ResultListener into(AtomicReference<Page> box) {
        return (items, url, count, more, facets, page) -> {
            Page p = new Page();
            p.items = items;
            p.cursor = url;
            p.more = more;
            box.set(p);
        };
    }

    /**
     * Maps items to their names in order, so pages can be compared by value and checked for
     * repeats.
     */
    private static List<String> names(List<ShopItem> items) {
        List<String> names = new ArrayList<>();
        for (ShopItem item : items) {
            names.add(item.name);
        }
        return names;
    }

    @Test
    public void allProductsComeInPagesThatFollowEachOther() throws Exception {
        // searchProducts takes an Activity, so a bare one is built and taken through its lifecycle
        // with setup.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Page> first = new AtomicReference<>();
        // A null cursor asks for the first page, expected to hold 20 products and report that more
        // follow.
        AppInitializer.searchProducts(activity, null, null, into(first), null);
        Page one = StorefrontCalls.await(first);
        assertEquals(20, one.items.size());
        assertTrue(one.more);

        AtomicReference<Page> second = new AtomicReference<>();
        // The second call gets the items already loaded. Its answer must start with those 20 in
        // the same order and add 5 more: 20 + 5 = 25 names, none repeated, and more is false.
        io.realm.RealmList<ShopItem> loaded = new io.realm.RealmList<>();
        loaded.addAll(one.items);
        AppInitializer.searchProducts(activity, one.cursor, null, into(second), loaded);
        Page two = StorefrontCalls.await(second);
        assertFalse(two.more);
        assertEquals(25, two.items.size());
        assertEquals(names(one.items), names(two.items).subList(0, 20));
        assertEquals(25, new HashSet<>(names(two.items)).size());
    }

    @Test
    public void productByHandleIsStoredAndAnUnknownHandleFails() throws Exception {
        AtomicReference<Boolean> done = new AtomicReference<>();
        // The callback reports true once the product has been fetched and stored, so the Realm
        // read below can find it.
        AppInitializer.loadProductByHandle("linen-shirt", done::set);
        assertTrue(StorefrontCalls.await(done));
        ShopItem shirt = RealmQueries.getProductByHandle(Realm.getDefaultInstance(), "linen-shirt");
        assertEquals("Linen Shirt", shirt.name);
        assertEquals("gid://shopify/Product/101", shirt.id);

        AtomicReference<Boolean> missing = new AtomicReference<>();
        // An unknown handle must answer false rather than leave the callback unset; an unset box
        // would make await fail with "no answer" after 30 seconds.
        AppInitializer.loadProductByHandle("no-such-product", missing::set);
        assertFalse(StorefrontCalls.await(missing));
    }

    @Test
    public void productByRefIsStoredUnderItsId() throws Exception {
        AtomicReference<Boolean> done = new AtomicReference<>();
        // The product is requested by its gid through r9.e_2 and read back by that id; its sku
        // holds the handle, which is what RealmQueries.getProductByHandle matches on.
        AppInitializer.loadProductByRef(new r9.e_2("gid://shopify/Product/103"), done::set);
        assertTrue(StorefrontCalls.await(done));
        assertEquals("canvas-tote", RealmQueries.getProductById(Realm.getDefaultInstance(), "gid://shopify/Product/103").sku);
    }

    @Test
    public void collectionListGathersEveryCollection() throws Exception {
        AtomicReference<Boolean> done = new AtomicReference<>();
        ArrayList<Category2> categories = new ArrayList<>();
        // loadCollectionList fills the given list in place, so its contents are read only after
        // the callback says true; the expected order puts all after the three named collections.
        AppInitializer.loadCollectionList(RuntimeEnvironment.getApplication(), null, done::set, categories);
        assertTrue(StorefrontCalls.await(done));
        List<String> handles = new ArrayList<>();
        for (Category2 category : categories) {
            handles.add(category.handle);
        }
        assertEquals(Arrays.asList("shirts", "summer", "accessories", "all"), handles);
    }

    @Test
    public void searchJoinsTheQueryAndTheTags() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Page> titleAndTag = new AtomicReference<>();
        // Query "shirt" with tag "summer" must give only Linen Shirt, so the query and the tags
        // narrow the search together.
        AppInitializer.searchByQueryAndTags(activity, "shirt", null, Arrays.asList("summer"), null, null, into(titleAndTag), null, null);
        assertEquals(Arrays.asList("Linen Shirt"), names(StorefrontCalls.await(titleAndTag).items));

        AtomicReference<Page> tagsOnly = new AtomicReference<>();
        // With no query, the two tags give Summer Dress and Rib Tank Top; both sides are sets, so
        // the order of the answer is not checked.
        AppInitializer.searchByQueryAndTags(activity, null, null, Arrays.asList("summer", "women"), null, null, into(tagsOnly), null, null);
        assertEquals(new HashSet<>(Arrays.asList("Summer Dress", "Rib Tank Top")), new HashSet<>(names(StorefrontCalls.await(tagsOnly).items)));
    }
}
