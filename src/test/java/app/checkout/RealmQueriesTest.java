/*
 * Tests RealmQueries against the default Realm, which every test empties first by clearing each
 * class in its schema. Objects get in through RealmQueries' own save methods, or through store,
 * which wraps copyToRealmOrUpdate in a transaction. Favourites live both in Realm rows and in the
 * application's preferences and favouriteProducts map, so several tests read both. The last two
 * tests build one signed-in state with signedIn and show how the two flags of clearSessionData
 * decide what survives.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import app.model.Category2;
import app.model.CategoryRelation;
import app.model.Customer;
import app.model.Identity;
import app.model.MenuItem;
import app.model.Product;
import app.model.Session;
import app.model.ShopItem;
import app.model.Token;
import com.belrito.BelritoApplication;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObjectSchema;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Saving, querying, sorting, favourites, deleting and clearing through RealmQueries on the in-memory Realm. */
@RunWith(RobolectricTestRunner.class)
public class RealmQueriesTest {
    private Realm realm;

    @Before
    public void emptyStore() {
        // An earlier test may leave a transaction open on the shared default instance; committing
        // it first lets beginTransaction succeed, since Realm does not allow nested transactions.
        realm = Realm.getDefaultInstance();
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
        realm.beginTransaction();
        // Every class is handled within one transaction. The tests below rely on starting with no
        // rows, e.g. getCartItemIds giving null once the only stored identity is deleted.
        for (RealmObjectSchema schema : realm.getSchema().e()) {
            realm.getSchema().h(schema.getClassName()).e();
        }
        realm.commitTransaction();
    }

    private static ShopItem product(String id, String handle) {
        ShopItem item = new ShopItem();
        item.setId(id);
        // The handle is stored in sku, which getProductByHandle matches on.
        item.sku = handle;
        return item;
    }

    private static Category2 collection(String id, String name, boolean hidden) {
        Category2 category = new Category2();
        category.id = id;
        // categoryID carries the same string as id, so a collection can be found by either lookup.
        category.categoryID = id;
        category.name = name;
        category.hideFromSearch = hidden;
        return category;
    }

    /**
     * copyToRealmOrUpdate replaces a row with the same primary key rather than adding a second
     * one.
     */
    private <E extends RealmModel> void store(E object) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(object);
        realm.commitTransaction();
    }

    private static List<String> ids(List<ShopItem> items) {
        List<String> ids = new ArrayList<>();
        for (ShopItem item : items) {
            ids.add(item.getId());
        }
        return ids;
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Marks the product through its stored row, so the product must already be saved.
     */
    private void favourite(String id, boolean value) {
        RealmQueries.setProductFavorite(realm, RealmQueries.getProductById(realm, id), value);
    }

    @Test
    public void savedProductsAreFoundByIdAndByHandle() {
        RealmQueries.saveProducts(Arrays.asList(product("p1", "red-shoe"), product("p2", "blue-bag")));

        assertEquals("p2", RealmQueries.getProductById(realm, "p2").getId());
        assertEquals("p1", RealmQueries.getProductByHandle(realm, "red-shoe").getId());
        // An id that was never saved gives null, not an exception.
        assertNull(RealmQueries.getProductById(realm, "p3"));
    }

    @Test
    public void favouritesComeBackInTheOrderTheyWereMarked() {
        RealmQueries.saveProducts(Arrays.asList(product("p1", "a"), product("p2", "b"), product("p3", "c")));

        // The products are marked in the order p3, p1, p2, and that order comes back, not the id
        // order or the save order.
        favourite("p3", true);
        favourite("p1", true);
        favourite("p2", true);
        assertEquals(Arrays.asList("p3", "p1", "p2"), ids(RealmQueries.getFavoriteProducts(realm)));

        // Unmarking p1 removes it from the Realm answer and from the favoriteteList string set in
        // the application's preferences, which then holds p3 and p2.
        favourite("p1", false);
        assertEquals(Arrays.asList("p3", "p2"), ids(RealmQueries.getFavoriteProducts(realm)));
        assertEquals(new HashSet<>(Arrays.asList("p3", "p2")),
                BelritoApplication.instance.preferences.getStringSet("favoriteteList", null));
    }

    @Test
    public void refreshedProductsKeepTheirFavouritePlace() {
        RealmQueries.saveProducts(Arrays.asList(product("p1", "a"), product("p2", "b")));
        favourite("p2", true);
        favourite("p1", true);

        // Saving the same products again must not reset their favourite state or place: the order
        // stays p2, p1.
        RealmQueries.saveProducts(Arrays.asList(product("p1", "a"), product("p2", "b")));

        assertEquals(Arrays.asList("p2", "p1"), ids(RealmQueries.getFavoriteProducts(realm)));
    }

    @Test
    public void aCartVariantLeadsToItsProductAndAnUnknownOneToNone() {
        ShopItem item = product("p1", "a");
        Product variant = new Product();
        variant.setSlug("v1");
        // The variant's slug and code are both v1 and its notes hold p1.
        variant.setCode("v1");
        variant.setNotes("p1");
        item.variants = new RealmList<>();
        item.variants.add(variant);
        RealmQueries.saveProducts(Collections.singletonList(item));

        // Both lookups by v1 reach product p1; an unknown variant gives null.
        assertEquals("p1", RealmQueries.getProductByVariantUniqueId("v1").getId());
        assertEquals("p1", RealmQueries.getProductByVariantId("v1").getId());
        assertNull(RealmQueries.getProductByVariantUniqueId("gone"));
    }

    private static CategoryRelation menuRow(String id, String parentId, int sequence, boolean hidden) {
        CategoryRelation row = new CategoryRelation();
        row.id = id;
        row.title = id;
        row.menuId = "m1";
        row.parentId = parentId;
        row.sequence = sequence;
        row.hidden = hidden;
        return row;
    }

    @Test
    public void aMenuPageHoldsTheVisibleRootRowsBySequence() {
        // Four rows in menu m1: r3, r1 and r2 have no parent and r2 is hidden, while c1 is a child
        // of r1.
        for (CategoryRelation row : Arrays.asList(menuRow("r3", null, 3, false), menuRow("r1", null, 1, false),
                menuRow("r2", null, 2, true), menuRow("c1", "r1", 0, false))) {
            store(row);
        }

        List<String> ids = new ArrayList<>();
        for (CategoryRelation row : RealmQueries.getVisibleRootMenuPage(realm, "m1", 0)) {
            ids.add(row.id);
        }
        // Page 0 keeps only visible rows without a parent, sorted by sequence: r1 (1), then r3
        // (3). r2 is hidden and c1 has a parent.
        assertEquals(Arrays.asList("r1", "r3"), ids);
        // Page 1 lies past the two matching rows and comes back null rather than empty.
        assertNull(RealmQueries.getVisibleRootMenuPage(realm, "m1", 1));
    }

    private static MenuItem entry(String id, String type, String parentId, int sequence) {
        MenuItem item = new MenuItem();
        item.id = id;
        item.type = type;
        item.parentId = parentId;
        item.sequence = sequence;
        return item;
    }

    @Test
    public void withoutMessagingTheMenuLeavesMessageEntriesOut() {
        Session session = new Session();
        session.key = "s";
        // The session row is stored before the menu is saved and holds nothing but its key.
        store(session);
        RealmQueries.saveMenuEntries(Arrays.asList(entry("page", "PAGE", null, 2), entry("chat", "SHOPNEY_MESSAGE", null, 1),
                entry("blank", null, null, 0), entry("sub", "PAGE", "page", 3), entry("shop", "COLLECTION", null, 4)));

        List<String> ids = new ArrayList<>();
        for (MenuItem item : RealmQueries.getVisibleMenuEntries(realm)) {
            ids.add(item.id);
        }
        // Of the five entries only page and shop remain, in that order: chat is SHOPNEY_MESSAGE,
        // blank has no type and sub has a parent.
        assertEquals(Arrays.asList("page", "shop"), ids);
    }

    @Test
    public void searchableCollectionsLeaveHiddenOnesOutSortedByName() {
        RealmQueries.saveCategories(Arrays.asList(
                collection("c1", "Shoes", false), collection("c2", "Archive", true), collection("c3", "Bags", false)));

        List<String> names = new ArrayList<>();
        for (Category2 category : RealmQueries.getSearchableCollections(realm)) {
            names.add(category.name);
        }
        // Archive is hidden, so only Bags and Shoes come back, sorted by name rather than save
        // order; getCollectionByCategoryId still finds the hidden one.
        assertEquals(Arrays.asList("Bags", "Shoes"), names);
        assertEquals("Archive", RealmQueries.getCollectionByCategoryId(realm, "c2").name);
    }

    @Test
    public void collectionsByIdsMatchAnyOfTheIdsButNoHiddenOne() {
        RealmQueries.saveCategories(Arrays.asList(
                collection("c1", "Shoes", false), collection("c2", "Archive", true), collection("c3", "Bags", false)));
        RealmList<String> wanted = new RealmList<>();
        // c3 is visible, c2 is hidden and c9 was never saved, so only c3 matches.
        wanted.addAll(Arrays.asList("c3", "c2", "c9"));

        List<Category2> found = RealmQueries.getCollectionsByCategoryIds(realm, wanted);

        assertEquals(1, found.size());
        assertEquals("c3", found.get(0).id);
    }

    @Test
    public void deletingACartIdentityLeavesTheOthers() {
        for (String id : new String[] {"u1", "u2"}) {
            Identity identity = new Identity();
            identity.setUserId(id);
            store(identity);
        }

        // getCartItemIds lists the user ids of the stored identities; once the last one is deleted
        // it gives null, not an empty list.
        RealmQueries.deleteIdentity("u1");
        assertEquals(Collections.singletonList("u2"), RealmQueries.getCartItemIds());

        RealmQueries.deleteIdentity("u2");
        assertNull(RealmQueries.getCartItemIds());
    }

    /** Stores a signed-in session: customer 1 with a token, a Token row, a cart identity and a favourite. */
    private void signedIn() {
        // The second session save is the one kept: later checks expect token tok and date 2000 on
        // customer 1.
        RealmQueries.saveCustomerSession(realm, "old", new Date(1000));
        RealmQueries.saveCustomerSession(realm, "tok", new Date(2000));
        Token token = new Token();
        token.setTokenId("t1");
        token.setIssuer("shop");
        store(token);
        Identity identity = new Identity();
        identity.setUserId("u1");
        store(identity);
        RealmQueries.saveProducts(Collections.singletonList(product("p1", "a")));
        favourite("p1", true);
        // loginToken goes into the default shared preferences, where clearSessionData keeps or
        // removes it depending on its flags.
        prefs().edit().putString("loginToken", "L").commit();
    }

    @Test
    public void clearingKeepsTheLoginTokensCartAndFavouriteOrder() {
        signedIn();
        // favouriteProducts is nulled first, so the check below shows that clearSessionData
        // rebuilt it: p1 maps to 0 even though the product row itself is gone.
        BelritoApplication.instance.favouriteProducts = null;

        // With both flags true, the customer, the Token row, the cart identity, the favourite
        // order and loginToken survive, while product p1 is deleted.
        RealmQueries.clearSessionData(realm, RuntimeEnvironment.getApplication(), true, true);

        Customer customer = RealmQueries.getCustomer(realm);
        assertEquals(1, customer.getId());
        assertEquals("tok", customer.token);
        assertEquals(new Date(2000), customer.sessionDate);
        Token token = new RealmQuery<>(realm, Token.class).findFirst();
        assertEquals("shop", token.getIssuer());
        assertEquals(Collections.singletonList("u1"), RealmQueries.getCartItemIds());
        assertNull(RealmQueries.getProductById(realm, "p1"));
        assertEquals(Integer.valueOf(0), BelritoApplication.instance.favouriteProducts.get("p1"));
        assertEquals("L", prefs().getString("loginToken", null));
    }

    @Test
    public void resettingDropsTheCustomerTokensLoginAndDeviceStateButKeepsTheCart() {
        signedIn();
        BelritoApplication.instance.setLoggedIn(true);
        // regId and isFirstEnterSuccess are set beforehand so their removal or reset can be seen.
        prefs().edit().putString("regId", "R").putBoolean("isFirstEnterSuccess", true).commit();

        // With both flags false, the customer and Token rows go, along with loginToken and regId.
        // isFirstEnterSuccess reads false despite a default of true, so it was written false, not
        // removed. loggedIn is cleared, yet the cart identity u1 remains.
        RealmQueries.clearSessionData(realm, RuntimeEnvironment.getApplication(), false, false);

        assertNull(RealmQueries.getCustomer(realm));
        assertNull(new RealmQuery<>(realm, Token.class).findFirst());
        assertEquals(Collections.singletonList("u1"), RealmQueries.getCartItemIds());
        assertFalse(prefs().contains("loginToken"));
        assertFalse(prefs().contains("regId"));
        assertFalse(prefs().getBoolean("isFirstEnterSuccess", true));
        assertFalse(BelritoApplication.instance.loggedIn);
    }
}
