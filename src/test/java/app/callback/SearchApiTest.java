/*
 * Checks provider search against a StandInServer. SearchApi.buildSearchUrl builds a URL from the
 * query, the filter or facet values that were picked, the page and the sort option.
 * SearchApi.enqueueSearch sends it, and SearchResponseParser reads products, paging, facet groups,
 * totals, sort options and suggestions from the JSON answer. The provider that answers depends on
 * the integration stored by storeShop, so every test stores the shop before searching. clearStore
 * empties the Realm session data and resets SearchApi.requestQueue before each test, so no shop or
 * queue carries over between tests.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrito.BelritoApplication;
import com.google.gson.Gson;

import io.realm.Realm;
import io.swagger.client.model.IntegrationConfigHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.checkout.DtoMapper;
import app.checkout.RealmQueries;
import app.model.Config;
import app.model.Session;
import app.model.ShopItem;
import app.model.SortOption;
import app.search.FilterGroup;
import app.search.FilterItem;
import app.search.Pagination;
import app.search.SearchResponseParser;
import standin.StandInServer;

/** Provider search (SearchApi builds the request, SearchResponseParser reads the answer) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchApiTest {
    /**
     * Started once for the class; all three URL settings point at it.
     */
    private static StandInServer server;

    /**
     * Each of these system properties is set to the server's URL before the tests and cleared
     * after them.
     */
    private static final String[] SETTINGS = {"searchspring.api.url", "boost.url", "searchanise.url"};

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        for (String setting : SETTINGS) {
            System.setProperty(setting, server.baseUrl());
        }
    }

    @AfterClass
    public static void stopServer() {
        // Clears the Realm session data again, so the last test's shop does not stay behind for
        // other classes.
        RealmQueries.clearSessionData(Realm.getDefaultInstance(), RuntimeEnvironment.getApplication(), true, true);
        for (String setting : SETTINGS) {
            System.clearProperty(setting);
        }
        server.stop();
    }

    @Before
    public void clearStore() {
        RealmQueries.clearSessionData(Realm.getDefaultInstance(), RuntimeEnvironment.getApplication(), true, true);
        // The static request queue is reset together with the store at the start of each test.
        SearchApi.requestQueue = null;
    }

    /** The shop as the start stores it: a session paging by two, the shop domain, and the integrations. */
    private static void storeShop(String integrations) {
        Session session = new Session();
        session.key = "app";
        // Two items per page: with three matching shirts, page 1 holds two and page 2 holds one.
        session.count = 2;
        Config config = new Config();
        config.setShopId("shop");
        config.shopUrl = "belrito.myshopify.com";
        config.setCurrency("EUR");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(session);
        realm.commitTransaction();
        RealmQueries.saveConfig(config, realm);
        // The integration list is wrapped as {"configs": …} so that Gson reads it as an
        // IntegrationConfigHolder. The holder is then mapped and saved.
        RealmQueries.saveLanguages(DtoMapper.mapIntegrationConfigs(
                new Gson().fromJson("{\"configs\":" + integrations + "}", IntegrationConfigHolder.class)));
    }

    /** Queues the search and runs the main looper until the answer arrives. */
    private static Object[] search(String url) throws InterruptedException {
        Object[][] answer = new Object[1][];
        // The callback stores the success flag and the first result, or null when there is none.
        SearchApi.enqueueSearch(url, (success, results) -> answer[0] = new Object[]{success, results.length > 0 ? results[0] : null});
        // Waits up to 10 seconds, idling the main looper between short sleeps so that an answer
        // posted there is delivered.
        long deadline = System.currentTimeMillis() + 10000;
        while (answer[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer", answer[0]);
        return answer[0];
    }

    private static JSONObject results(String url) throws InterruptedException {
        Object[] answer = search(url);
        // When the search reports failure, the assertion fails with the URL in its message.
        assertTrue("search failed: " + url, (Boolean) answer[0]);
        return (JSONObject) answer[1];
    }

    private static List<String> names(List<ShopItem> items) {
        List<String> names = new ArrayList<>();
        for (ShopItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    private static FilterGroup group(List<FilterGroup> groups, String label) {
        for (FilterGroup group : groups) {
            if (label.equals(group.label)) {
                return group;
            }
        }
        throw new AssertionError("no group " + label);
    }

    /** A query is answered page by page with products, prices, facets with counts and the provider's sort options. */
    @Test
    public void queryGivesPagedFacetedResults() throws Exception {
        storeShop("[{\"key\":\"searchspring\",\"value\":\"search\",\"items\":{\"searchSpringSiteId\":\"bx7k2m\"}}]");

        JSONObject first = results(SearchApi.buildSearchUrl("shirt", null, null, 1, null));
        assertEquals(Arrays.asList("Linen Shirt", "Oxford Shirt"), names(SearchResponseParser.parseProducts(first)));
        assertEquals("gid://shopify/Product/101", SearchResponseParser.parseProducts(first).get(0).getId());
        assertEquals(39.9, SearchResponseParser.parseProducts(first).get(0).getRegularPriceOrZero(), 0.001);
        // Three results at two per page: totalPages is 2 and hasNext is true on page 1.
        // parseTotalCount returns the count as the string "3".
        Pagination paging = SearchResponseParser.parsePaginationInfo(first, 1);
        assertEquals(2, paging.totalPages);
        assertTrue(paging.hasNext);
        assertEquals("3", SearchResponseParser.parseTotalCount(first));
        ArrayList<FilterGroup> groups = SearchResponseParser.parseFilterGroups(first);
        // The first value of the Brand group, carried by all three results.
        FilterItem northLoom = group(groups, "Brand").values.get(0);
        assertEquals("North Loom", northLoom.value);
        assertEquals(3, northLoom.count);
        // a facet value and a query with spaces reach the provider whole
        assertEquals("3", SearchResponseParser.parseTotalCount(results(SearchApi.buildSearchUrl("shirt", null, new ArrayList<>(Arrays.asList(northLoom)), 1, null))));
        assertEquals(Arrays.asList("Linen Shirt"), names(SearchResponseParser.parseProducts(results(SearchApi.buildSearchUrl("linen shirt", null, null, 1, null)))));
        FilterItem men = null;
        for (FilterItem tag : group(groups, "Tags").values) {
            if ("men".equals(tag.value)) {
                men = tag;
            }
        }
        // The men tag also counts all three results.
        assertEquals(3, men.count);
        assertEquals(4, SearchResponseParser.parseSortOptions(first).size());

        // the second page, narrowed by a facet value and sorted by price, highest first
        SortOption byPrice = new SortOption();
        byPrice.sortKey = "price";
        byPrice.reverse = true;
        ArrayList<FilterItem> picked = new ArrayList<>(Arrays.asList(men));
        // Page 2 of the narrowed search, sorted by price with the highest first, holds the one
        // remaining product, and no page follows it.
        JSONObject second = results(SearchApi.buildSearchUrl("shirt", null, picked, 2, byPrice));
        assertEquals(Arrays.asList("Linen Shirt"), names(SearchResponseParser.parseProducts(second)));
        assertFalse(SearchResponseParser.parsePaginationInfo(second, 2).hasNext);
    }

    /** Boost pages are counted from the total and the session's page size; a picked facet value narrows the search. */
    @Test
    public void boostPagesFromTheTotalAndFiltersByFacet() throws Exception {
        storeShop("[{\"key\":\"boostsearch\",\"value\":\"search\",\"items\":{}}]");

        // Two products on page 1 with totalPages 2, as expected from the session's page size of 2.
        JSONObject first = results(SearchApi.buildSearchUrl("shirt", null, null, 1, null));
        assertEquals(Arrays.asList("Linen Shirt", "Oxford Shirt"), names(SearchResponseParser.parseProducts(first)));
        Pagination paging = SearchResponseParser.parsePaginationInfo(first, 1);
        assertEquals(2, paging.totalPages);
        assertTrue(paging.hasNext);
        FilterItem linen = null;
        for (FilterItem tag : group(SearchResponseParser.parseFilterGroups(first), "Tags").values) {
            if ("linen".equals(tag.value)) {
                linen = tag;
            }
        }
        // Only one product carries the linen tag, so the narrowed result fits on a single page
        // with no next one.
        assertEquals(1, linen.count);

        JSONObject narrowed = results(SearchApi.buildSearchUrl("shirt", null, new ArrayList<>(Arrays.asList(linen)), 1, null));
        assertEquals(Arrays.asList("Linen Shirt"), names(SearchResponseParser.parseProducts(narrowed)));
        assertFalse(SearchResponseParser.parsePaginationInfo(narrowed, 1).hasNext);
    }

    /** Searchanise pages are ten wide and counted from one: page 3 starts at item 20 and is the last. */
    @Test
    public void searchanisePagesByTen() throws Exception {
        storeShop("[{\"key\":\"searchanise\",\"value\":\"search\",\"items\":{\"api_key\":\"3N4s8w2Q\"}}]");

        // No query is given. With 25 items at ten a page, page 2 is full and more results follow.
        JSONObject second = results(SearchApi.buildSearchUrl(null, null, null, 2, null));
        assertEquals(10, SearchResponseParser.parseProducts(second).size());
        assertTrue(SearchResponseParser.hasMoreResults(second));
        JSONObject third = results(SearchApi.buildSearchUrl(null, null, null, 3, null));
        assertEquals("Pleated Skirt", SearchResponseParser.parseProducts(third).get(0).getName());
        // Page 3 holds 25 − 20 = 5 items and is the last.
        assertEquals(5, SearchResponseParser.parseProducts(third).size());
        assertFalse(SearchResponseParser.hasMoreResults(third));
        assertEquals("25", SearchResponseParser.parseTotalCount(third));
        assertEquals("Brand", SearchResponseParser.parseFilterGroups(third).get(0).label);
    }

    /** A site the provider doesn't know is answered as a failed search. */
    @Test
    public void unknownSiteFails() throws Exception {
        storeShop("[{\"key\":\"searchspring\",\"value\":\"search\",\"items\":{\"searchSpringSiteId\":\"nope\"}}]");
        // Only the success flag is checked; no results are read.
        assertEquals(false, search(SearchApi.buildSearchUrl("shirt", null, null, 1, null))[0]);
    }

    /** A query with no hits is answered with the catalogue's nearest word. */
    @Test
    public void misspeltQueryGetsASuggestion() throws Exception {
        storeShop("[{\"key\":\"searchspring\",\"value\":\"search\",\"items\":{\"searchSpringSiteId\":\"bx7k2m\"}}]");
        JSONObject answer = results(SearchApi.buildSearchUrl("shrt", null, null, 1, null));
        // No products are found, but parseDidYouMean returns "shirt" for the query "shrt".
        assertEquals(0, SearchResponseParser.parseProducts(answer).size());
        assertEquals("shirt", SearchResponseParser.parseDidYouMean(answer));
    }
}
