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
import androidx.recyclerview.widget.RecyclerView;
import com.belrito.BehindTheCheck;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.theme8.activity.Theme8MainActivity;
import com.belrito.theme8.activity.ProductDetailJobsTest;
import com.belrito.theme8.activity.Theme8ProductDetailActivity;
import com.belrito.theme8.fragment.ListJobsTest;
import com.belrito.theme8.fragment.Theme8CategoryFragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The checkout screens after the basket: the native checkout's shipping step, local pickup, the web checkout with
 * its order-complete page, and the abandoned-cart notification. Each from the app's start (BehindTheCheck.home): the
 * seed's Linen Shirt put in the basket on its page, the home's cart button's basket, and its checkout button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutScreenJobsTest {
    private static final String SHIRT_M = "gid://shopify/ProductVariant/10102";

    @BeforeClass
    public static void server() throws Exception {
        BehindTheCheck.server();
    }

    /** The drawer home the app's start opens. */
    static Theme8MainActivity startHome() throws Exception {
        return (Theme8MainActivity) BehindTheCheck.home(false);
    }

    /**
     * From the home: the drawer's "Women" list, the Linen Shirt's page, size M put in the basket there; then the home's
     * cart button opens the basket, which builds the basket's checkout.
     */
    static CommonBasketActivity basket(Theme8MainActivity home) throws Exception {
        Theme8CategoryFragment women = ListJobsTest.tapDrawer(home, "Women");
        ListJobsTest.awaitLoaded(women.progressBar);
        RecyclerView list = women.recyclerView;
        ProductDetailJobsTest.layOut(list, 1920);
        list.findViewHolderForAdapterPosition(ListJobsTest.names(list).indexOf("Linen Shirt")).itemView.performClick();
        Theme8ProductDetailActivity page = (Theme8ProductDetailActivity) BehindTheCheck.next();
        // The block selector's rows are filled 200 ms after onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ProductDetailJobsTest.choose(page, "M");
        page.findViewById(R.id.addtoCart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.getCartItems().get(SHIRT_M));
        home.cartButton.performClick();
        CommonBasketActivity basket = (CommonBasketActivity) BehindTheCheck.next();
        await(() -> BelritoApplication.instance.checkout != null && basket.progressLayout.getVisibility() != View.VISIBLE);
        return basket;
    }

    /**
     * From the basket: back to the home, whose "My orders" asks a guest to log in; the seed customer logs in, and the
     * app goes on to the checkout's address step (LoginNavigationRunnable: the chooser, without extras).
     */
    static CommonChooseAdressActivity addressStep(Theme8MainActivity home, CommonBasketActivity basket) throws Exception {
        basket.findViewById(R.id.basketBackBtn).performClick();
        ListJobsTest.tapDrawer(home, "My orders");
        AddressJobsTest.logIn(BehindTheCheck.next());
        CommonChooseAdressActivity screen = (CommonChooseAdressActivity) BehindTheCheck.next();
        assertNull(screen.getIntent().getExtras());
        await(() -> screen.progressBar.getVisibility() != View.VISIBLE && screen.addressRecycler.getAdapter() != null);
        return screen;
    }

    /** From the start: the basket's checkout button opens the native checkout for a guest (BasketNavTask kind 1). */
    private static CommonCheckoutActivity openShippingStep() throws Exception {
        Theme8MainActivity home = startHome();
        BasketScreenJobsTest.checkOut(basket(home), "Card");
        CommonCheckoutActivity host = (CommonCheckoutActivity) BehindTheCheck.next();
        assertEquals("order", host.getIntent().getStringExtra("from"));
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
        // The step is done: the checkout goes on at its shipping method in the web checkout.
        CommonWebCheckoutActivity web = (CommonWebCheckoutActivity) BehindTheCheck.next();
        assertTrue(web.getIntent().getStringExtra("url").endsWith("step=shipping_method"));
        assertTrue(host.isFinishing());
        // Through payment the web page reaches the order's completion: the basket is emptied.
        app.checkout.CheckoutWebViewClient client = (app.checkout.CheckoutWebViewClient) shadowOf(web.webView).getWebViewClient();
        client.onPageFinished(web.webView, BelritoApplication.instance.checkout.e("webUrl") + "/thank_you");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(BelritoApplication.instance.isBasketEmpty());
        assertNull(BelritoApplication.instance.checkout);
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
    /**
     * From the start: the basket's checkout button offers the payment options; the web one opens the web checkout
     * (CommonBasketActivity.openCheckout).
     */
    private static CommonWebCheckoutActivity openWebCheckout() throws Exception {
        Theme8MainActivity home = startHome();
        BasketScreenJobsTest.checkOut(basket(home), "Web");
        return (CommonWebCheckoutActivity) BehindTheCheck.next();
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
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        app.checkout.CheckoutWebViewClient client = (app.checkout.CheckoutWebViewClient) shadowOf(web.webView).getWebViewClient();
        String url = (String) BelritoApplication.instance.checkout.e("webUrl");
        // A checkout page before the order: the checkout is read again and the cart stays.
        client.onPageFinished(web.webView, url + "?step=payment_method");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.getCartItems().get(SHIRT_M));
        // No dialog came up (the latest is still the payment options' sheet).
        assertTrue(BehindTheCheck.dialogTexts().toString(), before == org.robolectric.shadows.ShadowDialog.getLatestDialog());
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
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.getCartItems().get(SHIRT_M));
        assertNotNull(BelritoApplication.instance.checkout);
        assertTrue(!cart.checkoutDone);
    }

    @Test
    public void localPickupListsTheStoreLocations() throws Exception {
        // The stand-in serves the seed shop with pickup at its locations.
        Theme8MainActivity home = (Theme8MainActivity) BehindTheCheck.home("standin.localPickupEnabled", "true");
        CommonChooseAdressActivity screen = addressStep(home, basket(home));
        await(() -> screen.pickUpListRv.getAdapter().getItemCount() == 2 && screen.progressBar.getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, screen.pickupAndShippingSectionRootLy.getVisibility());
        assertTrue(shadowOf(screen.webView).getLastLoadedUrl().endsWith("&step=contact_information"));
        screen.sectionPickUpLy.performClick();
        assertEquals(1, BelritoApplication.instance.addressMode);
        assertEquals(View.VISIBLE, screen.pickUpListRootLy.getVisibility());
        assertEquals(View.VISIBLE, screen.pickUpListRv.getVisibility());
        screen.pickUpListRv.measure(0, 0);
        screen.pickUpListRv.layout(0, 0, 1080, 1920);
        View second = screen.pickUpListRv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Bremen Markt Store", String.valueOf(((android.widget.TextView) second.findViewById(R.id.pickupNameTv)).getText()));
        assertEquals("Ask at the till, Marktplatz 3, Mon-Fri 9-18.",
                String.valueOf(((android.widget.TextView) second.findViewById(R.id.pickupInstructionsTv)).getText()));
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
        Theme8MainActivity home = startHome();
        androidx.work.impl.WorkManagerImpl work = BehindTheCheck.workManager();
        try {
            // The shirt put in the basket on its page queues the notification for the stored frequency, 24 hours.
            basket(home);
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
        assertEquals(androidx.work.ListenableWorker.Result.success(),
                new com.belrito.base.service.AbandonWorker(RuntimeEnvironment.getApplication(), parameters).doWork());
        android.app.NotificationManager manager = (android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The start posted the seed's welcome notification too.
        android.app.Notification posted = null;
        for (android.app.Notification notification : shadowOf(manager).getAllNotifications()) {
            if ("Still thinking?".contentEquals(shadowOf(notification).getContentTitle())) {
                posted = notification;
            }
        }
        assertNotNull(posted);
        assertEquals("Your basket is waiting.", shadowOf(posted).getContentText().toString());
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(ScanActivity.class.getName(), tap.getComponent().getClassName());
        // The tap (an outside trigger) delivers its intent as the system does: the launcher's start runs, marked as
        // from the abandoned cart, and the home it opens opens the basket.
        ScanActivity launcher = Robolectric.buildActivity(ScanActivity.class, tap).setup().get();
        assertTrue(launcher.initializer.abandonCart);
        BehindTheCheck.begin(launcher);
        assertEquals(Theme8MainActivity.class, BehindTheCheck.next().getClass());
        assertEquals(CommonBasketActivity.class, BehindTheCheck.next().getClass());
    }
}
