package com.belrito.base.activity;

import static com.belrito.base.activity.AddressJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.callback.AppInitializer;
import app.callback.CheckoutService;
import app.model.ProductDetails;
import app.model.Session;
import com.belrito.BehindTheCheck;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.fragment.CommonShippingFragment;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The checkout screens after the basket: the native checkout's shipping step, local pickup, the web checkout with
 * its order-complete page, and the abandoned-cart notification; over the seed store's products in the cart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutScreenJobsTest {
    private static final String SHIRT_M = "gid://shopify/ProductVariant/10102";
    private static final String TOTE = "gid://shopify/ProductVariant/10301";

    private standin.StandInServer storefront;

    @org.junit.After
    public void sharedStorefront() throws Exception {
        AddressJobsTest.sharedStore(storefront);
    }

    @BeforeClass
    public static void server() throws Exception {
        BehindTheCheck.server();
    }

    /** The settings and account the screens read, two seed products in the cart and the cart's checkout. */
    @Before
    public void cartWithCheckout() throws Exception {
        storefront = AddressJobsTest.freshStore();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        AddressJobsTest.clear(realm);
        realm.commitTransaction();
        store(new Session());
        BehindTheCheck.loadProducts("linen-shirt", "canvas-tote");
        BelritoApplication.instance.addToCart(SHIRT_M, 2);
        BelritoApplication.instance.addToCart(TOTE, 1);
        AtomicReference<Boolean> created = new AtomicReference<>();
        CheckoutService.createCheckout((success, results) -> created.set(success));
        await(() -> created.get() != null);
        assertTrue(created.get());
    }

    private static void store(Session account) throws Exception {
        ProductDetails settings = new ProductDetails();
        settings.setProductId("theme");
        account.key = "account";
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(settings);
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();
        // The shop config (its domain) as the start stores it from the initial data.
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder().registerTypeAdapter(
                com.fatboyindustrial.gsonjodatime.Converters.DATE_TIME_TYPE, new com.fatboyindustrial.gsonjodatime.DateTimeConverter()).create();
        io.swagger.client.model.InitialDataConfigDto data;
        try (java.io.Reader in = new java.io.FileReader("stubs/data/backend/initial-data.json")) {
            data = gson.fromJson(in, io.swagger.client.model.InitialDataConfigDto.class);
        }
        app.checkout.RealmQueries.saveConfig(app.checkout.DtoMapper.mapShopConfig(data.getShop(),
                data.getApplication().getAppId()), realm);
    }

    /** The native checkout as the basket opens it for a guest (in-app checkout: BasketNavTask kind 1). */
    private static CommonCheckoutActivity openShippingStep() throws Exception {
        CommonBasketActivity basket = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
        await(() -> basket.progressLayout.getVisibility() != View.VISIBLE);
        basket.openCheckout((String) BelritoApplication.instance.checkout.e("webUrl"), false, "");
        Intent intent = shadowOf(basket).getNextStartedActivity();
        assertEquals("order", intent.getStringExtra("from"));
        CommonCheckoutActivity host = Robolectric.buildActivity(CommonCheckoutActivity.class, intent).setup().get();
        await(() -> host.progressLayout.getVisibility() != View.VISIBLE);
        return host;
    }

    private static CommonShippingFragment step(CommonCheckoutActivity host) {
        return (CommonShippingFragment) host.getSupportFragmentManager().findFragmentById(R.id.checkoutContainer);
    }

    @Test
    public void shippingStepSetsTheAddressAndOffersItsRates() throws Exception {
        CommonCheckoutActivity host = openShippingStep();
        CommonShippingFragment step = step(host);
        assertEquals("DE,AT,NL,US", BelritoApplication.instance.shipsToCountries);
        step.countryPicker.setCountryForNameCode("DE");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Germany", String.valueOf(step.countryText.getText()));
        fillSeedAddress(step, "anna@example.com");
        View root = host.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        BehindTheCheck.screenshot(root, "CommonShippingFragment");
        step.continueButton.performClick();
        await(() -> BelritoApplication.instance.checkout.e("shippingAddress") != null
                && host.progressLayout.getVisibility() != View.VISIBLE);
        com.shopify.buy3.b_2.g6_2 address = (com.shopify.buy3.b_2.g6_2) BelritoApplication.instance.checkout.e("shippingAddress");
        assertEquals("20457", address.y());
        assertEquals("Berg", address.u());
        List<String> rates = new ArrayList<>();
        for (com.shopify.buy3.b_2.kb_2 rate : BelritoApplication.instance.getAvailableShippingRates()) {
            rates.add((String) rate.e("title"));
        }
        assertEquals("[Standard, Express]", rates.toString());
    }

    /** The seed customer's first address, typed in. */
    private static void fillSeedAddress(CommonShippingFragment step, String email) {
        step.emailText.setText(email);
        step.nameText.setText("Anna Berg");
        step.address1Text.setText("Hafenstrasse 12");
        step.cityText.setText("Hamburg");
        step.zipText.setText("20457");
        step.phoneText.setText("+4915112345678");
    }

    @Test
    public void shippingStepShowsTheStorefrontsAnswerToAWrongEmail() throws Exception {
        CommonCheckoutActivity host = openShippingStep();
        CommonShippingFragment step = step(host);
        step.countryPicker.setCountryForNameCode("DE");
        fillSeedAddress(step, "anna@example");
        step.continueButton.performClick();
        await(() -> step.continueButton.isEnabled());
        assertTrue(BehindTheCheck.dialogTexts().contains("Email is invalid"));
        assertEquals(View.GONE, host.progressLayout.getVisibility());
        assertNull(BelritoApplication.instance.checkout.e("shippingAddress"));
    }

    @Test
    public void shippingStepRefusesAnEmptyForm() throws Exception {
        CommonCheckoutActivity host = openShippingStep();
        step(host).continueButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BehindTheCheck.dialogTexts().contains(host.getString(R.string.application_alert_message_please_fill)));
        assertNull(BelritoApplication.instance.checkout.e("shippingAddress"));
    }
    /** The web checkout as the basket opens it (CommonBasketActivity.openCheckout). */
    private static CommonWebCheckoutActivity openWebCheckout() {
        BelritoApplication.instance.setThemeName("theme8");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebCheckoutActivity.class)
                .putExtra("url", (String) BelritoApplication.instance.checkout.e("webUrl"))
                .putExtra("title", RuntimeEnvironment.getApplication().getString(R.string.basket_button_checkout));
        return Robolectric.buildActivity(CommonWebCheckoutActivity.class, intent).setup().get();
    }

    @Test
    public void webCheckoutShowsTheCheckoutPageWithShareAndHome() throws Exception {
        CommonWebCheckoutActivity web = openWebCheckout();
        String url = (String) BelritoApplication.instance.checkout.e("webUrl");
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        web.findViewById(R.id.webCheckoutShareIv).performClick();
        Intent chooser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(url, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // Back with no page history keeps the checkout open.
        web.findViewById(R.id.webCheckoutBackIv).performClick();
        assertTrue(!web.isFinishing());
        web.findViewById(R.id.webCheckoutHomeIv).performClick();
        Intent home = shadowOf(web).getNextStartedActivity();
        assertEquals(com.belrito.theme8.activity.Theme8MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("order", home.getStringExtra("from"));
        assertTrue(web.isFinishing());
    }

    @Test
    public void orderCompletePageEmptiesTheCart() throws Exception {
        CommonWebCheckoutActivity web = openWebCheckout();
        app.checkout.CheckoutWebViewClient client = (app.checkout.CheckoutWebViewClient) shadowOf(web.webView).getWebViewClient();
        String url = (String) BelritoApplication.instance.checkout.e("webUrl");
        // A checkout page before the order: the checkout is read again and the cart stays.
        client.onPageFinished(web.webView, url + "?step=payment_method");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(Integer.valueOf(2), BelritoApplication.instance.getCartItems().get(SHIRT_M));
        assertNull(String.valueOf(org.robolectric.shadows.ShadowDialog.getLatestDialog() == null ? null : BehindTheCheck.dialogTexts()),
                org.robolectric.shadows.ShadowDialog.getLatestDialog());
        // The order-complete page: a moment later the cart and its checkout are gone and the thank-you shows.
        client.onPageFinished(web.webView, url + "/thank_you");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(BelritoApplication.instance.isBasketEmpty());
        assertNull(BelritoApplication.instance.checkout);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void webCartPageKeepsTheCartUntilTheOrderIsPlaced() throws Exception {
        CommonWebCheckoutActivity web = openWebCheckout();
        // The web cart's client (no screen of the code hosts it; the web checkout screen stands in).
        app.checkout.CartWebViewClient cart = new app.checkout.CartWebViewClient(web, null);
        String url = (String) BelritoApplication.instance.checkout.e("webUrl");
        cart.onPageFinished(web.webView, url + "?step=contact_information");
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.getCartItems().get(TOTE));
        assertNotNull(BelritoApplication.instance.checkout);
        assertTrue(!cart.checkoutDone);
    }

    @Test
    public void localPickupListsTheStoreLocations() throws Exception {
        Session account = new Session();
        account.setLocalPickupEnabled(true);
        store(account);
        AddressJobsTest.signIn();
        CommonChooseAdressActivity screen = Robolectric.buildActivity(CommonChooseAdressActivity.class).setup().get();
        await(() -> screen.pickUpListRv.getAdapter().getItemCount() == 2 && screen.progressBar.getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, screen.pickupAndShippingSectionRootLy.getVisibility());
        assertTrue(shadowOf(screen.webView).getLastLoadedUrl().endsWith("&step=contact_information"));
        screen.sectionPickUpLy.performClick();
        assertEquals(1, BelritoApplication.instance.addressMode);
        assertEquals(View.VISIBLE, screen.pickUpListRootLy.getVisibility());
        screen.pickUpListRv.measure(0, 0);
        screen.pickUpListRv.layout(0, 0, 1080, 1920);
        View second = screen.pickUpListRv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Bremen Markt Store", String.valueOf(((android.widget.TextView) second.findViewById(R.id.pickupNameTv)).getText()));
        assertEquals("gid://shopify/Location/801", com.belrito.base.util.AppUtils.getSelectedLocationHandle());
        second.performClick();
        assertEquals("gid://shopify/Location/802", com.belrito.base.util.AppUtils.getSelectedLocationHandle());
        // The pickup web view reaches the shipping-method step: the next checkout screen opens.
        String page = shadowOf(screen.webView).getLastLoadedUrl();
        shadowOf(screen.webView).getWebViewClient().onPageFinished(screen.webView, page.replace("contact_information", "shipping_method"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonCheckoutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("address", next.getStringExtra("from"));
    }

    @Test
    public void abandonedCartNotificationOpensTheLauncher() throws Exception {
        // The offline notifications of the initial data, stored the way AppInitializer stores them.
        com.google.gson.JsonObject data;
        try (java.io.Reader in = new java.io.FileReader("stubs/data/backend/initial-data.json")) {
            data = com.google.gson.JsonParser.parseReader(in).getAsJsonObject();
        }
        io.swagger.client.model.NotificationOfflineDTO dto = new com.google.gson.Gson().fromJson(
                data.getAsJsonObject("application").getAsJsonArray("offlineNotifications").get(0), io.swagger.client.model.NotificationOfflineDTO.class);
        app.model.ProductSpec spec = new app.model.ProductSpec();
        spec.setTitle(dto.getTitle());
        spec.setBody(dto.getBody());
        spec.setTypeCode(String.valueOf(dto.getType().getValue()));
        spec.setCategory(dto.getCategory().getValue());
        app.model.Attribute frequency = new app.model.Attribute();
        frequency.setKey("frequency");
        frequency.setValue(String.valueOf(((java.util.Map<?, ?>) dto.getData()).get("frequency")));
        spec.setAttributes(new io.realm.RealmList<>(frequency));
        io.realm.RealmList<app.model.ProductSpec> notes = new io.realm.RealmList<>();
        notes.add(spec);
        Session session = new Session();
        session.setOfflineNotifications(notes);
        store(session);
        androidx.work.impl.WorkManagerImpl work = BehindTheCheck.workManager();
        try {
            // An item into the basket queues the notification for the stored frequency, 24 hours.
            BelritoApplication.instance.addToCart(TOTE, 1);
            List<androidx.work.WorkInfo> queued = work.getWorkInfosForUniqueWork(BelritoApplication.ABANDON_WORK).get();
            assertEquals(androidx.work.WorkInfo.State.ENQUEUED, queued.get(0).getState());
            assertTrue(queued.get(0).getTags().contains(com.belrito.base.service.AbandonWorker.class.getName()));
            assertEquals(java.util.concurrent.TimeUnit.HOURS.toMillis(24),
                    work.getWorkDatabase().workSpecDao().getWorkSpec(queued.get(0).getId().toString()).initialDelay);
            // Emptied, as the order-complete page empties it, the basket drops the notification.
            BelritoApplication.instance.clearBasket();
            assertEquals(androidx.work.WorkInfo.State.CANCELLED,
                    work.getWorkInfosForUniqueWork(BelritoApplication.ABANDON_WORK).get().get(0).getState());
        } finally {
            androidx.work.impl.WorkManagerImpl.setDelegate(null);
        }
        // A day later WorkManager runs it: built with its parameters, then doWork.
        androidx.work.WorkerParameters parameters = new androidx.work.WorkerParameters(java.util.UUID.randomUUID(),
                androidx.work.Data.EMPTY, java.util.Collections.emptyList(), new androidx.work.WorkerParameters.RuntimeExtras(),
                0, java.util.concurrent.Executors.newSingleThreadExecutor(), null, null, null, null);
        new com.belrito.base.service.AbandonWorker(RuntimeEnvironment.getApplication(), parameters).doWork();
        android.app.NotificationManager manager = (android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Still thinking?", shadowOf(posted).getContentTitle().toString());
        assertEquals("Your basket is waiting.", shadowOf(posted).getContentText().toString());
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(ScanActivity.class.getName(), tap.getComponent().getClassName());
        // The tap opens the launcher, whose start runs (marked as from the abandoned cart) to the version check.
        ScanActivity launcher = Robolectric.buildActivity(ScanActivity.class, tap).setup().get();
        assertTrue(launcher.initializer.abandonCart);
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
    }
}
