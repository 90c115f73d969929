/*
 * Exercises the app's background calls against a StandInServer that is started once for the class.
 * The calls covered are review sort options, the review list and write-review screens, the
 * currency rate, notification pages, loyalty sign-in and guest chat. startServer points the
 * property named by ApiClient.BASE_PATH_PROPERTY at that server before any test runs, and signIn
 * runs before each test so that the application and its shared apiClient carry the same access
 * token. Most tests start an asynchronous call, catch its outcome in a one-element array or an
 * application field, and poll with await until that slot is filled. Refusals are provoked by
 * setting the token to "revoked" on the application, the client or both.
 */
package app.callback;

import static com.belrito.BehindTheCheck.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonCreateReviewListActivity;
import com.belrito.base.activity.CommonReviewListActivity;
import com.belrito.base.adapter.ReviewListAdapter;

import io.realm.Realm;
import io.realm.RealmList;
import io.swagger.client.ApiClient;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.api.NotificationEndpointsApi;
import io.swagger.client.model.ProductReview;

import java.util.ArrayList;

import app.callbacks2.ActionRunnable;
import app.model.AppConfig;
import app.model.Attribute;
import app.model.Config;
import app.model.Customer;
import app.model.Label2;
import app.model.NumericPair;
import app.model.ProductSpec;
import app.model.ShopItem;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The backend jobs (reviews, notifications, currency rate, loyalty, chat) through the app's callers and callbacks. */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {
    /**
     * Shared by every test in the class: it is started in startServer and stopped in stopServer,
     * so tests must not stop it themselves.
     */
    private static StandInServer server;
    private BelritoApplication app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        // Set before any test runs so that clients built from this property reach the server;
        // stopServer clears it so that later classes do not inherit the address.
        System.setProperty(ApiClient.BASE_PATH_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(ApiClient.BASE_PATH_PROPERTY);
        server.stop();
    }

    /** Signs the app in as the start chain leaves it: the token on the application and its shared client. */
    @Before
    public void signIn() throws Exception {
        app = BelritoApplication.instance;
        com.belrito.BehindTheCheck.signIn();
        // BehindTheCheck.signIn leaves the token on the application, and copying it onto apiClient
        // keeps the shared client's requests sent with the same value. Tests that revoke only one
        // of the two depend on this starting point.
        app.apiClient.setAccessToken(app.accessToken);
    }

    /** An initializer as initSessionData leaves it before the start chain asks for the sort options. */
    private AppInitializer initializer() {
        // The shop domain is the only value given; every other argument is null or false.
        return new AppInitializer(app, "belrito.example", null, null, null, null, null, false, null, null);
    }

    @Test
    public void reviewSortOptionsAreKeptForTheSession() throws Exception {
        AppInitializer initializer = initializer();
        // fetchReviewSortOptions works with pendingRequests, so the list is set to an empty one
        // first. The assertion at the end checks that no "reviewSort" entry is left once the
        // answer has arrived.
        initializer.pendingRequests = new ArrayList<>();
        initializer.fetchReviewSortOptions();
        // The options arrive through a callback on another thread, so the test polls until the
        // application's field is set.
        await(() -> app.reviewSortOptions != null);
        assertEquals(4, app.reviewSortOptions.size());
        assertEquals("MOST_RECENT", ((Label2) app.reviewSortOptions.get(0)).text);
        assertFalse(initializer.pendingRequests.contains("reviewSort"));
        // A successful answer is also written to the reviewSortJson preference, which is the same
        // key that the refused case reads back.
        assertTrue(app.preferences.getString("reviewSortJson", "").contains("MOST_RECENT"));
    }

    @Test
    public void refusedSortOptionsFallBackToTheCachedOnes() throws Exception {
        app.accessToken = "revoked";
        // With the token revoked, the request is refused, and this cached JSON with a single
        // MOST_HELPFUL entry is the only source left. Finding MOST_HELPFUL first therefore shows
        // that the fallback was taken.
        app.preferences.edit().putString("reviewSortJson", "[{\"text\":\"MOST_HELPFUL\"}]").commit();
        AppInitializer initializer = initializer();
        initializer.pendingRequests = new ArrayList<>();
        initializer.fetchReviewSortOptions();
        await(() -> app.reviewSortOptions != null);
        assertEquals("MOST_HELPFUL", ((Label2) app.reviewSortOptions.get(0)).text);
        assertFalse(initializer.pendingRequests.contains("reviewSort"));
    }

    /** The list asks for the first page in the session's first sort order, and a vote counts on the row. */
    @Test
    public void reviewListShowsTheFirstPageAndTakesVotes() throws Exception {
        app.reviewSortOptions = new ArrayList<>();
        // The screen asks for the first entry of the session's options, so MOST_HELPFUL is the
        // order requested.
        app.reviewSortOptions.add(new Label2("MOST_HELPFUL"));
        CommonReviewListActivity activity = Robolectric.buildActivity(CommonReviewListActivity.class,
                new Intent().putExtra("productId", "2001")).setup().get();
        // the page count moves on the answer's thread before the list is handed to the screen's thread
        await(() -> activity.loadedPages == 1 && activity.adapter != null && !activity.adapter.reviews.isEmpty());
        ReviewListAdapter adapter = activity.adapter;
        assertEquals(15, activity.totalReviews);
        // There are fifteen reviews in all but only ten rows, so only the first page has been
        // loaded.
        assertEquals(10, adapter.reviews.size());
        ProductReview top = adapter.reviews.get(0);
        assertEquals(4L, top.getHelpfulCount().longValue());

        // The vote is applied to the same ProductReview object that the row holds, taking its
        // helpful count from 4 to 5. That is why polling top directly is enough.
        ReviewListAdapter.voteReview(adapter, activity, top, true);
        await(() -> top.getHelpfulCount() == 5L);
    }

    /** The write-review screen sends the form with a picture; the product's summary then counts it. */
    @Test
    public void aReviewWrittenOnTheScreenCountsInTheSummary() throws Exception {
        String productId = "gid://shopify/Product/2002";
        Realm realm = Realm.getDefaultInstance();
        // The product and a "review" config with an imageUploadLimit of 1 are stored in Realm
        // before the screen is built. The single bitmap added below stays within that limit.
        realm.beginTransaction();
        ShopItem product = new ShopItem();
        product.id = productId;
        realm.copyToRealmOrUpdate(product);
        AppConfig review = new AppConfig();
        review.key = "review";
        review.value = "review";
        Attribute limit = new Attribute();
        limit.setKey("imageUploadLimit");
        limit.setValue("1");
        review.items = new RealmList<>();
        review.items.add(limit);
        realm.copyToRealmOrUpdate(review);
        realm.commitTransaction();

        CommonCreateReviewListActivity screen = Robolectric.buildActivity(CommonCreateReviewListActivity.class,
                new Intent().putExtra("productId", productId)).setup().get();
        screen.nameInput.setText("Ada");
        screen.emailInput.setText("ada@belrito.example");
        screen.titleInput.setText("Faded");
        screen.commentInput.setText("Lost its colour after one wash.");
        screen.ratingBar.setRating(1f);
        // A single 4×4 bitmap, matching the upload limit of 1 stored above.
        screen.imageAdapter.bitmaps.add(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        screen.findViewById(R.id.reviewSendButton).performClick();
        // The latest dialog after the click is the waiting one, and its closing marks the end of
        // the send.
        Dialog waiting = ShadowDialog.getLatestDialog();
        await(() -> !waiting.isShowing());

        // The one-element array lets the lambda store the result. On failure an empty NumericPair
        // is stored instead, so the await still ends and the assertions below report the failure.
        NumericPair[] summary = new NumericPair[1];
        new IntegrationEndpointsApi(app.apiClient).c(productId, new ReviewSummaryCallback(productId, "req",
                (success, results) -> summary[0] = success ? (NumericPair) results[0] : new NumericPair()));
        await(() -> summary[0] != null);
        // After the new 1-star review, the summary carries 2 in timestamp and 3.0 in weight.
        assertEquals(2L, summary[0].timestamp.longValue());
        assertEquals(3.0f, summary[0].weight, 0.001f);
    }

    /** Before the customer picks a currency, the rate is taken from the shop's own (the stored settings). */
    @Test
    public void currencyRateIsStoredOnlyForKnownCurrencies() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Config settings = new Config();
        settings.shopId = "belrito.example";
        // The shop's own currency is EUR, while the selected code below is a lowercase "try".
        settings.currency = "EUR";
        realm.copyToRealmOrUpdate(settings);
        realm.commitTransaction();
        app.preferences.edit().putString("shopneyMCSelectedCurrencyCode", "try").commit();
        Boolean[] ok = new Boolean[1];
        AppInitializer.fetchCurrencyRate(success -> ok[0] = success);
        await(() -> ok[0] != null);
        assertTrue(ok[0]);
        // The stored rate is the quotient 32.5 / 0.92, about 35.33, compared within 0.0001.
        assertEquals((float) (32.5 / 0.92), app.preferences.getFloat("shopneyMCCurrencyRate", 0f), 0.0001f);

        // The unknown code "xxx" makes the call answer false. The assertion after it shows that
        // the rate stored by the first call is left untouched.
        app.preferences.edit().putString("shopneyMCSelectedCurrencyCode", "xxx").commit();
        ok[0] = null;
        AppInitializer.fetchCurrencyRate(success -> ok[0] = success);
        await(() -> ok[0] != null);
        assertFalse(ok[0]);
        assertEquals((float) (32.5 / 0.92), app.preferences.getFloat("shopneyMCCurrencyRate", 0f), 0.0001f);
    }

    /** Pages of notifications become rows carrying their tap target; an empty page ends the list; a refusal is answered. */
    @Test
    public void notificationPagesBecomeRows() throws Exception {
        app.apiClient.setAccessToken(app.accessToken);
        Object[][] pages = new Object[2][];
        // Both pages are requested at once. number is a copy of page because a lambda may only
        // capture an effectively final variable, and page changes with each pass of the loop.
        for (int page = 0; page < 2; page++) {
            int number = page;
            new NotificationEndpointsApi(app.apiClient).getNotificationsAsync(page,
                    new NotificationsCallback((success, results) -> pages[number] = results, page));
        }
        await(() -> pages[0] != null && pages[1] != null);
        // As the assertions read them, results hold the page number at index 0, the rows at index
        // 1 and a more-pages flag at index 2.
        RealmList<ProductSpec> rows = (RealmList<ProductSpec>) pages[0][1];
        assertEquals(3, rows.size());
        assertEquals(true, pages[0][2]);
        ProductSpec product = null;
        for (ProductSpec row : rows) {
            if ("PRODUCT".equals(row.getKind())) {
                product = row;
            }
        }
        assertNotNull(product);
        // The PRODUCT row carries its tap target as its first option: a product id under the key
        // shopifyProductUniqueId.
        Attribute target = product.getOptions().get(0);
        assertEquals("shopifyProductUniqueId", target.getKey());
        assertEquals("gid://shopify/Product/103", target.getValue());
        // Page 1 comes back with no rows and a false flag, which is what ends the list.
        assertEquals(1, pages[1][0]);
        assertEquals(0, ((RealmList<?>) pages[1][1]).size());
        assertEquals(false, pages[1][2]);

        // A refused request is answered too, with false.
        app.apiClient.setAccessToken("revoked");
        Boolean[] answered = new Boolean[1];
        new NotificationEndpointsApi(app.apiClient).getNotificationsAsync(0,
                new NotificationsCallback((success, results) -> answered[0] = success, 0));
        await(() -> answered[0] != null);
        assertFalse(answered[0]);
    }

    /** The stored customer signs in to the listed loyalty provider; the unlisted one is refused and changes nothing. */
    @Test
    public void onlyTheListedLoyaltyProviderSignsTheCustomerIn() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Customer customer = new Customer();
        customer.customerId = "5001";
        customer.email = "ada@belrito.example";
        realm.copyToRealmOrUpdate(customer);
        realm.commitTransaction();
        Boolean[] ok = new Boolean[1];
        // The call uses the Customer stored above. Success leaves both loyaltyToken and
        // loyaltySecret set on the application.
        AppInitializer.initLoyaltyLion((success, results) -> ok[0] = success);
        await(() -> ok[0] != null);
        assertTrue(ok[0]);
        String token = app.loyaltyToken;
        assertNotNull(token);
        assertNotNull(app.loyaltySecret);

        ok[0] = null;
        // The second provider is not listed for the shop, so its call answers false.
        AppInitializer.initSmileLoyalty((success, results) -> ok[0] = success);
        await(() -> ok[0] != null);
        assertFalse(ok[0]);
        // Comparing against the token kept from the first sign-in shows that the refused provider
        // overwrote nothing.
        assertEquals(token, app.loyaltyToken);
    }

    /** A guest's chat opens with the store's greeting and is kept on the application. */
    @Test
    public void aGuestChatIsLoadedIntoTheSession() throws Exception {
        app.isGuest = true;
        // Guest mode, with an email in the preferences for the chat request.
        app.preferences.edit().putString("email", "guest@belrito.example").commit();
        Boolean[] ok = new Boolean[1];
        // run() is called directly on the test thread; its answer is still awaited, like the other
        // calls.
        new ActionRunnable(server.baseUrl(), (success, results) -> ok[0] = success).run();
        await(() -> ok[0] != null);
        assertTrue(ok[0]);
        assertEquals(1, app.chats.size());
        assertEquals("Hello! How can we help you today?", app.chats.get(0).entries.get(0).text);
    }

    @Test
    public void aRefusedChatAnswersFalse() throws Exception {
        app.isGuest = true;
        app.accessToken = "revoked";
        // Both the application's token and the client's are revoked, so neither one can authorise
        // the chat request.
        app.apiClient.setAccessToken("revoked");
        Boolean[] ok = new Boolean[1];
        new ActionRunnable(server.baseUrl(), (success, results) -> ok[0] = success).run();
        await(() -> ok[0] != null);
        assertFalse(ok[0]);
    }
}
