/*
 * Runs the app's content translation against a local StandInServer. The class start points the
 * translation URL properties at it, and each test first clears stored session data and the static
 * request queue. A test then stores a shop session whose integration list picks the service, sends
 * one request and runs the main looper until its callback answers. Two tests translate menu titles
 * through WeglotTranslator, one with an accepted key and one with a refused key. Another
 * translates collections through TranslationHelper.translateProducts, and the last reads the
 * language list from the project settings. Results are checked in the callback and in what
 * RealmQueries stored.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrito.BelritoApplication;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmList;
import io.swagger.client.model.CategoryDto;
import io.swagger.client.model.IntegrationConfigHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callback.ResultCallback2;
import app.model.Category2;
import app.model.Config;
import app.model.MenuItem;
import app.model.Session;
import app.translation.TranslationItem;
import standin.StandInServer;

/** Content translation (the word-list service and the authenticated one) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WeglotTranslatorTest {
    /**
     * Shared by every test in the class: started once before them and stopped after them.
     */
    private static StandInServer server;

    /**
     * System properties that give the translation services' base URLs; set before the first test
     * and cleared after the last, so later test classes do not inherit them.
     */
    private static final String[] SETTINGS = {"weglot.cdn.url", "weglot.api.url", "langshop.url"};

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        for (String setting : SETTINGS) {
            System.setProperty(setting, server.baseUrl());
        }
    }

    @AfterClass
    public static void stopServer() {
        // Empties the stored session data again before the server stops, so the next class starts
        // from an empty store.
        RealmQueries.clearSessionData(Realm.getDefaultInstance(), RuntimeEnvironment.getApplication(), true, true);
        for (String setting : SETTINGS) {
            System.clearProperty(setting);
        }
        server.stop();
    }

    @Before
    public void clearStore() {
        RealmQueries.clearSessionData(Realm.getDefaultInstance(), RuntimeEnvironment.getApplication(), true, true);
        // Resets the static queue so that a test does not start with the queue an earlier test
        // used.
        WeglotTranslator.requestQueue = null;
    }

    /** A session translating from English to the target, the shop with its translation user, and the integrations. */
    private static void storeShop(String target, String integrations) {
        Session session = new Session();
        // One session record under the key "app", written in its own transaction before the config
        // and account values are saved.
        session.key = "app";
        Config config = new Config();
        config.setShopId("shop");
        config.apiUser = "belrito-app";
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(session);
        realm.commitTransaction();
        RealmQueries.saveConfig(config, realm);
        // The account records English as the source language and the target as its name, with the
        // flag on.
        RealmQueries.setAccountValue("en");
        RealmQueries.setAccountName(target);
        RealmQueries.setAccountFlag(true);
        // The JSON array is wrapped as {"configs": ...} so Gson reads it as an
        // IntegrationConfigHolder. Across these tests the item's key, weglot or langshop, is what
        // changes the service used.
        RealmQueries.saveLanguages(DtoMapper.mapIntegrationConfigs(
                new Gson().fromJson("{\"configs\":" + integrations + "}", IntegrationConfigHolder.class)));
    }

    private static MenuItem menu(String id, String name, MenuItem... children) {
        MenuItem item = new MenuItem();
        item.id = id;
        item.setName(name);
        // With no children given, the varargs array is empty, so each menu gets an empty list
        // rather than none.
        item.children = new RealmList<>(children);
        return item;
    }

    /** Runs the main looper until the callback has its answer. */
    private static Object[] await(Object[][] answer) throws InterruptedException {
        // Allows ten seconds. answer[0] stays null until the callback writes its {success, result}
        // pair.
        long deadline = System.currentTimeMillis() + 10000;
        while (answer[0] == null && System.currentTimeMillis() < deadline) {
            // idle runs what the network threads posted back to the main thread, and the sleep
            // gives those threads time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer", answer[0]);
        return answer[0];
    }

    /** The menus as the start translates them: keys, the word-list request, then the stored menus. */
    private static List<String> translateMenus(List<MenuItem> menus) throws InterruptedException {
        // A one-element array, so the lambda can write its result into a variable that stays
        // effectively final.
        Object[][] answer = new Object[1][];
        ArrayList<TranslationItem> keys = WeglotTranslator.buildMenuKeys(menus);
        // ItemListCallback receives the keys and the menus and wraps MainThreadCallback3, whose
        // lambda records success and the first result.
        WeglotTranslator.sendTranslationRequest(WeglotTranslator.getTranslateUrl(), keys,
                new ItemListCallback(keys, menus, new MainThreadCallback3((success, results) -> answer[0] = new Object[]{success, results[0]}, menus)));
        // Success is expected even for a refused key, as the second test relies on.
        assertEquals(true, await(answer)[0]);
        List<String> stored = new ArrayList<>();
        // Reads the menus back from the store by id, parents and children in a fixed order that
        // matches the expected name lists.
        for (String id : new String[]{"m1", "m2", "m2a", "m2b", "m3"}) {
            stored.add(RealmQueries.getMenuEntryById(Realm.getDefaultInstance(), id).getName());
        }
        return stored;
    }

    /**
     * Three top-level menus, the second with two children: five entries in all.
     */
    private static List<MenuItem> menus() {
        return new ArrayList<>(Arrays.asList(menu("m1", "Home"),
                menu("m2", "Women", menu("m2a", "Shirts"), menu("m2b", "Bags")), menu("m3", "Our story")));
    }

    /** Menu titles and their children's come back in the target language and are stored so. */
    @Test
    public void menuTitlesComeBackTranslated() throws Exception {
        // Differs from the refused case only in the key value.
        storeShop("de", "[{\"key\":\"weglot\",\"value\":\"translation\",\"items\":{\"weglotAPIKey\":\"wg_7c1e0b2f\"}}]");
        assertEquals(Arrays.asList("Startseite", "Damen", "Hemden", "Taschen", "Über uns"), translateMenus(menus()));
    }

    /** A key the service refuses leaves every menu as it was, still stored and reported done. */
    @Test
    public void refusedTranslationKeepsTheMenus() throws Exception {
        storeShop("de", "[{\"key\":\"weglot\",\"value\":\"translation\",\"items\":{\"weglotAPIKey\":\"wg_unknown\"}}]");
        // With the key refused, all five names come back unchanged.
        assertEquals(Arrays.asList("Home", "Women", "Shirts", "Bags", "Our story"), translateMenus(menus()));
    }

    /** The authenticated service translates only the collections that have content, and hands on the whole list. */
    @Test
    public void collectionsWithContentAreTranslated() throws Exception {
        // A langshop integration with no items selects the authenticated service.
        storeShop("de", "[{\"key\":\"langshop\",\"value\":\"translation\",\"items\":{}}]");
        // Only collection 1001's DTO has a description, so only that collection has content to
        // translate.
        BelritoApplication.instance.categories = new ArrayList<>(Arrays.asList(
                new Gson().fromJson("{\"categoryId\":\"gid://shopify/Collection/1001\",\"description\":\"Shirts for summer\"}", CategoryDto.class),
                new Gson().fromJson("{\"categoryId\":\"gid://shopify/Collection/1002\"}", CategoryDto.class)));
        List<Category2> collections = new ArrayList<>();
        for (String[] c : new String[][]{{"1001", "Shirts"}, {"1002", "Bags"}}) {
            Category2 collection = new Category2();
            collection.id = c[0];
            // The categoryID is the same gid as the categoryId in the matching DTO.
            collection.categoryID = "gid://shopify/Collection/" + c[0];
            collection.setName(c[1]);
            collections.add(collection);
        }
        Object[][] answer = new Object[1][];
        TranslationHelper.translateProducts(collections, (success, results) -> answer[0] = new Object[]{success, results[0]});
        assertTrue((Boolean) await(answer)[0]);
        // The collection with content is translated to German, while 1002 keeps its name but stays
        // in the list.
        assertEquals("Hemden", collections.get(0).getName());
        assertEquals("Bags", collections.get(1).getName());
    }

    /** The project's settings give the source language first, then each target; the source is stored on the session. */
    @Test
    public void languagesComeFromTheProjectSettings() throws Exception {
        storeShop("de", "[{\"key\":\"weglot\",\"value\":\"translation\",\"items\":{\"weglotAPIKey\":\"wg_7c1e0b2f\"}}]");
        // Clears the source language so the assertion at the end sees it stored from the settings
        // answer.
        RealmQueries.setAccountValue(null);
        Object[][] answer = new Object[1][];
        String url = WeglotTranslator.getSettingsUrl();
        LanguageListCallback languages = new LanguageListCallback((success, results) -> answer[0] = new Object[]{success, results[0]});
        // The request is built directly on the translator's queue, with both handlers tied to the
        // same LanguageListCallback.
        WeglotTranslator.getRequestQueue().add(new JsonContentRequest(0, url, null, new com.facebook.login.k_2(languages),
                new app.callback.SearchResponseCallback(url, languages, 8)));
        Object[] result = await(answer);
        assertEquals(true, result[0]);
        // The source language comes first, followed by each target in the order the settings give
        // them.
        assertEquals(Arrays.asList("en", "de", "tr"), result[1]);
        assertEquals("en", RealmQueries.getAccount(Realm.getDefaultInstance()).getSourceLanguage());
    }
}
