/*
 * Drives the basket screen end to end under Robolectric, each test starting from the app's drawer
 * home. The helpers run in a fixed chain: start, then newArrivals, then page or addToCart for each
 * product, then openBasket through the home's cart button. settle and await block until the
 * screen's storefront call has answered, and only then do the tests read rows or totals. State
 * that carries between steps lives in BelritoApplication.instance (cart items, discount codes,
 * login flag, checkout), and the tests read it to check what the screen did. Activities the app
 * starts are taken one at a time through BehindTheCheck.next().
 */
package com.belrito.base.activity;

import static com.belrito.BehindTheCheck.dialogTexts;
import static com.belrito.BehindTheCheck.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belrito.BehindTheCheck;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.theme8.activity.Theme8MainActivity;
import com.belrito.theme8.activity.ProductDetailJobsTest;
import com.belrito.theme8.activity.Theme8ProductDetailActivity;
import com.belrito.theme8.fragment.ListJobsTest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The basket screen's jobs over the seed store, each from the app's start: products put in on their pages (the home's
 * "New arrivals" row, a product's row, its add to cart), the home's cart button to the basket, then a line's product,
 * the empty basket, its widgets, discount codes, gift cards, the shipping rate and starting checkout.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class BasketScreenJobsTest {
    /**
     * Runs once for the class, before any test starts the app.
     */
    @BeforeClass
    public static void server() throws Exception {
        BehindTheCheck.server();
    }

    /** The drawer home the app's start opens. */
    private static Theme8MainActivity start() throws Exception {
        // The cast fails with ClassCastException if the start ever opens a home other than the
        // drawer home.
        return (Theme8MainActivity) BehindTheCheck.home(false);
    }

    /** The products of the store's "all" collection, opened from the home's "New arrivals" row. */
    private static RecyclerView newArrivals(Activity home) throws Exception {
        ListJobsTest.tapShowcaseRow(home, "New arrivals");
        Activity list = BehindTheCheck.next();
        // The progress bar is awaited before the list is returned, so callers read rows only after
        // the collection has loaded.
        ListJobsTest.awaitLoaded(list.findViewById(R.id.progressBar));
        return list.findViewById(R.id.recyclerView);
    }

    /** Taps the row of the product named so and gives the page the app opens. */
    private static Theme8ProductDetailActivity page(RecyclerView list, String name) throws Exception {
        List<String> names = ListJobsTest.names(list);
        // The assertion message prints every name, so a missing product shows what the list did
        // hold.
        assertTrue(names.toString(), names.contains(name));
        // Scrolling only requests the position. The row's view holder is looked up after the
        // layOut call, and a row that was never laid out would give null and fail the click.
        list.scrollToPosition(names.indexOf(name));
        ProductDetailJobsTest.layOut(list, 1920);
        list.findViewHolderForAdapterPosition(names.indexOf(name)).itemView.performClick();
        Theme8ProductDetailActivity page = (Theme8ProductDetailActivity) BehindTheCheck.next();
        // The block selector's rows are filled 200 ms after onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return page;
    }

    /** On the product's page: chooses the option (when given), sets the amount, adds to cart and goes back. */
    private static void addToCart(RecyclerView list, String name, String option, int amount) throws Exception {
        Theme8ProductDetailActivity page = page(list, name);
        if (option != null) {
            ProductDetailJobsTest.choose(page, option);
        }
        // The loop starts at 1 and the page's amount is taken to begin at one, so amount n means
        // n−1 taps on plus: 2 gives one tap, and 1 or less gives none.
        for (int i = 1; i < amount; i++) {
            page.findViewById(R.id.plus).performClick();
        }
        page.findViewById(R.id.addtoCart).performClick();
        // Idling lets the add-to-cart work posted on the main looper run before back is pressed.
        // The second idle lets the page close and the list come back.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.backBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The basket the home's cart button opens, once its storefront call has answered. */
    private static CommonBasketActivity openBasket(Theme8MainActivity home) throws Exception {
        home.cartButton.performClick();
        CommonBasketActivity basket = (CommonBasketActivity) BehindTheCheck.next();
        // Totals and rows are filled only when the storefront answers, so the basket is returned
        // settled.
        settle(basket);
        return basket;
    }

    /** The app from its start, the shirt (M, 2) and the tote (1) put in the cart on their pages, and the basket. */
    public static CommonBasketActivity basketFromStart() throws Exception {
        // This is fill applied to a freshly started home.
        return fill(start());
    }

    /**
     * Takes the home as given, so a test can sign in first or reopen the basket on the same home.
     * Two shirts and one tote make the €104.30 that several tests assert.
     */
    private static CommonBasketActivity fill(Theme8MainActivity home) throws Exception {
        RecyclerView list = newArrivals(home);
        addToCart(list, "Linen Shirt", "M", 2);
        addToCart(list, "Canvas Tote", null, 1);
        return openBasket(home);
    }

    /** Signs the seed customer in on the login screen the drawer's "My orders" opens for a guest. */
    private static void signIn(Theme8MainActivity home) throws Exception {
        // For a guest, the drawer's "My orders" leads to the login screen.
        ListJobsTest.tapDrawer(home, "My orders");
        Activity login = BehindTheCheck.next();
        ((TextView) login.findViewById(R.id.emailField)).setText("anna@example.com");
        ((TextView) login.findViewById(R.id.passwordField)).setText("linen-2026");
        login.findViewById(R.id.loginButton).performClick();
        // Polls until the login screen starts finishing, which is when its result code and intent
        // have been set.
        await(login::isFinishing);
        // Robolectric does not deliver activity results by itself, so the login's result is handed
        // to the home by hand.
        shadowOf(home).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // Confirms through the shared application flag that the sign-in took effect before the
        // test goes on.
        assertTrue(BelritoApplication.instance.loggedIn);
        // What the login hands on to (the orders) is left unopened: the test goes back to the home.
        shadowOf((Application) RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Waits until the screen's storefront call has answered. */
    private static void settle(CommonBasketActivity basket) throws Exception {
        // The short sleep gives the call time to start and show the progress layout. Without it,
        // the await could find the layout not yet visible and return before the call has begun.
        Thread.sleep(20);
        await(() -> basket.progressLayout.getVisibility() != View.VISIBLE);
    }

    private static View row(CommonBasketActivity basket, int position) {
        // The list is measured and laid out by hand, 1080 px wide and at most 4000 px tall, so its
        // rows exist as view holders. A position that doesn't fit gives null, and the call throws
        // here.
        RecyclerView list = basket.findViewById(R.id.basketRecycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        // String.valueOf turns a null text into "null" instead of throwing, so the assertion fails
        // with a readable message.
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    private static String total(CommonBasketActivity basket) {
        return String.valueOf(basket.totalPriceText.getText());
    }

    private static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        // Returns the next intent the app started, without launching it. Each call consumes one
        // intent, so a second call sees a different one.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void cartButtonOpensTheBasketWithItsLines() throws Exception {
        CommonBasketActivity basket = basketFromStart();
        BehindTheCheck.screenshot(basket.getWindow().getDecorView(), "CommonBasketActivity");
        assertEquals("Linen Shirt", text(row(basket, 0), R.id.product_name));
        assertEquals("Canvas Tote", text(row(basket, 1), R.id.product_name));
        // The seed prices are a shirt at 39.90 (7 shirts cost 279.30) and the tote at 24.50. That
        // gives 2 × 39.90 + 24.50 = 104.30.
        assertEquals("\u20ac104.30", total(basket));
    }

    @Test
    public void theProtectionQuotePricesTheRowAndItsBoxAddsTheRouteVariant() throws Exception {
        CommonBasketActivity basket = basketFromStart();
        // The quote for the basket's 104.30 is 2.09: the route product's first variant at least that dear.
        await(() -> basket.routeLayout.getVisibility() == View.VISIBLE && basket.routePriceText.getText().length() > 0);
        // With the route row checked, the total goes from 104.30 to 107.25, which agrees with this
        // 2.95 price.
        assertTrue(String.valueOf(basket.routePriceText.getText()), String.valueOf(basket.routePriceText.getText()).contains("2.95"));
        basket.routeCheckBox.setChecked(true);
        // The route item stands in the basket once, and the total carries it.
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.getCartItems().get("gid://shopify/ProductVariant/19003"));
        // Three entries: the shirt's variant, the tote and the single route variant.
        assertEquals(3, BelritoApplication.instance.getCartItems().size());
        assertEquals("\u20ac107.25", total(basket));
        basket.routeCheckBox.setChecked(false);
        // Unchecking removes the route variant's key entirely, not just its amount.
        assertFalse(BelritoApplication.instance.getCartItems().containsKey("gid://shopify/ProductVariant/19003"));
    }

    @Test
    public void aProductAddedAfterTheBasketWasOpenedCountsInItsTotalAndCheckout() throws Exception {
        Theme8MainActivity home = start();
        CommonBasketActivity basket = fill(home);
        // This is checked before leaving, so the later 113.80 shows what the second basket added.
        assertEquals("\u20ac104.30", total(basket));
        basket.findViewById(R.id.basketBackBtn).performClick();
        addToCart(newArrivals(home), "Cotton Socks", null, 1);
        // A new basket is opened from the same home and must reflect the cart as it is now: 104.30
        // plus 9.50 for the socks gives 113.80.
        CommonBasketActivity again = openBasket(home);
        assertEquals("\u20ac113.80", total(again));
        checkOut(again, "Card");
        await(again::isFinishing);
        // The amount is compared as a number with a tolerance of 0.001, so a text such as "113.8"
        // also passes.
        assertEquals(113.80, Double.parseDouble(BelritoApplication.instance.checkout.y().n()), 0.001);
    }

    @Test
    public void aSmallerBasketGetsTheCheaperProtectionVariant() throws Exception {
        Theme8MainActivity home = start();
        // A basket of just the tote, 24.50.
        addToCart(newArrivals(home), "Canvas Tote", null, 1);
        CommonBasketActivity basket = openBasket(home);
        // 24.50 is quoted the minimum, 0.98: the route product's first variant.
        await(() -> basket.routeLayout.getVisibility() == View.VISIBLE && basket.routePriceText.getText().length() > 0);
        assertTrue(String.valueOf(basket.routePriceText.getText()), String.valueOf(basket.routePriceText.getText()).contains("0.98"));
        // The screen keeps the chosen variant's id, which is what the route box later adds to the
        // cart.
        assertEquals("gid://shopify/ProductVariant/19001", basket.routeVariantId);
    }

    @Test
    public void aBasketTheProtectionDoesNotCoverHidesTheRow() throws Exception {
        Theme8MainActivity home = start();
        // All 7 shirts in M, 279.30: over what the protection covers.
        addToCart(newArrivals(home), "Linen Shirt", "M", 7);
        CommonBasketActivity basket = openBasket(home);
        String refused = basket.getString(R.string.cart_protection_no_coverage);
        // The refusal text is awaited rather than read at once, because it arrives only when the
        // quote answers. Only then must the row be hidden.
        await(() -> refused.contentEquals(basket.cartProtectionText.getText()));
        assertEquals(View.GONE, basket.routeLayout.getVisibility());
    }

    @Test
    public void tappingALineOpensItsProduct() throws Exception {
        CommonBasketActivity basket = basketFromStart();
        // Row 1 is the tote, so the page it opens must carry the tote's product id, 103.
        row(basket, 1).performClick();
        Activity detail = BehindTheCheck.next();
        assertEquals(Theme8ProductDetailActivity.class, detail.getClass());
        assertEquals("gid://shopify/Product/103", detail.getIntent().getStringExtra("productId"));
        assertEquals("Canvas Tote", text(detail.getWindow().getDecorView(), R.id.product_name));
    }

    @Test
    public void emptyBasketGoShoppingClosesTheBasket() throws Exception {
        CommonBasketActivity basket = openBasket(start());
        // With nothing added, row 0 is the empty-state row.
        View empty = row(basket, 0);
        assertEquals(basket.getString(R.string.empty_page_title_cart), text(empty, R.id.noProductTv));
        assertEquals(basket.getString(R.string.cart_button_title_go_shopping), text(empty, R.id.noProductBtn));
        // The bottom bar holding the total and the checkout button is hidden for an empty basket.
        assertEquals(View.GONE, basket.bottomLayout.getVisibility());
        empty.findViewById(R.id.noProductBtn).performClick();
        // No idle is needed here: isFinishing is already true right after the click.
        assertTrue(basket.isFinishing());
    }

    /** The app keeps the basket's products between launches as the recently viewed ones. */
    @Test
    public void emptyBasketShowsRecentlyViewedFavouritesAndFeaturedWidgets() throws Exception {
        RecyclerView list = newArrivals(start());
        // The jacket goes into the cart, and the beanie is only favourited. That gives the widget
        // rows their sets: both products recently viewed, only the beanie among favourites.
        addToCart(list, "Denim Jacket", "S", 1);
        Theme8ProductDetailActivity beanie = page(list, "Wool Beanie");
        beanie.favoriteView.performClick();
        beanie.findViewById(R.id.backBtn).performClick();
        // The stand-in serves the store with the basket's product rows besides its progress bar.
        Theme8MainActivity home = (Theme8MainActivity) BehindTheCheck.home("standin.cartWidgets", "true");
        CommonBasketActivity basket = openBasket(home);
        // Deleting the only line, the jacket, empties the basket, and settle waits for the screen
        // to rebuild it.
        row(basket, 0).findViewById(R.id.delete).performClick();
        settle(basket);
        RecyclerView lines = basket.findViewById(R.id.basketRecycler);
        // Four rows in this order: the empty message, then the recently viewed, favourites and
        // featured strips.
        assertEquals(4, lines.getAdapter().getItemCount());
        assertEquals(basket.getString(R.string.empty_page_message_cart_widget), text(row(basket, 0), R.id.noProductInfoTv));
        // Both pages visited are recently viewed, in visit order.
        assertEquals(List.of("Denim Jacket", "Wool Beanie"), widgetNames(row(basket, 1)));
        assertEquals(List.of("Wool Beanie"), widgetNames(row(basket, 2)));
        // The featured row loads its collection (the seed's Summer, id 12) from the storefront.
        await(() -> !widgetNames(row(basket, 3)).isEmpty());
        assertEquals(List.of("Summer Dress", "Linen Shirt", "Canvas Tote"), widgetNames(row(basket, 3)));
        // A widget product opens its page.
        RecyclerView strip = row(basket, 2).findViewById(R.id.widgetRv);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = BehindTheCheck.next();
        assertEquals("gid://shopify/Product/104", detail.getIntent().getStringExtra("productId"));
    }

    private static List<String> widgetNames(View widgetRow) {
        RecyclerView strip = widgetRow.findViewById(R.id.widgetRv);
        List<String> names = new ArrayList<>();
        // A strip whose adapter isn't set yet gives an empty list. The await on the featured row
        // relies on this.
        if (strip.getAdapter() == null) {
            return names;
        }
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        // The strip is laid out 10000 px wide so that each product gets a view holder. A holder
        // that is still missing is recorded as "?" rather than skipped, which keeps list positions
        // matching adapter positions.
        strip.layout(0, 0, 10000, 600);
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = strip.findViewHolderForAdapterPosition(i);
            names.add(holder == null ? "?" : text(holder.itemView, R.id.widgetNameTv));
        }
        return names;
    }

    @Test
    public void validDiscountCodeLowersTheTotal() throws Exception {
        CommonBasketActivity basket = basketFromStart();
        // The discount button reveals the code field. WELCOME10 takes 10% off 104.30, which is
        // 10.43, leaving 93.87.
        basket.findViewById(R.id.basketDiscountBtn).performClick();
        basket.discountCodeInput.setText("WELCOME10");
        basket.couponButton.performClick();
        settle(basket);
        assertEquals("\u20ac93.87", total(basket));
        assertTrue(BelritoApplication.instance.appliedDiscountCodes.contains("WELCOME10"));
        // Once a code is applied, the code field closes again.
        assertEquals(View.GONE, basket.discountCodeLayout.getVisibility());
    }

    @Test
    public void emptyDiscountCodeIsRefused() throws Exception {
        CommonBasketActivity basket = basketFromStart();
        basket.findViewById(R.id.basketDiscountBtn).performClick();
        // No code was typed, so the refusal is shown as a dialog. Idling lets it appear, and no
        // code is recorded.
        basket.couponButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains(basket.getString(R.string.application_alert_message_discount_empty)));
        assertTrue(BelritoApplication.instance.appliedDiscountCodes.isEmpty());
    }

    @Test
    public void giftCardIsAppendedAndRemoved() throws Exception {
        CommonBasketActivity basket = basketFromStart();
        basket.giftCardInput.setText("GIFT-SMALL-1000");
        basket.giftCardButton.performClick();
        settle(basket);
        assertEquals(1, basket.giftCardsLayout.getChildCount());
        // The card appears as one child view, masked to its last four digits.
        assertTrue(String.valueOf(((TextView) basket.giftCardsLayout.getChildAt(0)).getText()).startsWith("**** 1000"));
        // Tapping the card's row removes it, and settle waits for the answer.
        basket.giftCardsLayout.getChildAt(0).performClick();
        settle(basket);
        assertEquals(0, basket.giftCardsLayout.getChildCount());
        // The check accepts either null or empty on the checkout after removal.
        assertTrue(BelritoApplication.instance.checkout.n() == null || BelritoApplication.instance.checkout.n().isEmpty());
    }

    @Test
    public void unknownGiftCardShowsItsError() throws Exception {
        CommonBasketActivity basket = basketFromStart();
        basket.giftCardInput.setText("GIFT-NOSUCH");
        // An unknown code must show the error dialog and add no card row.
        basket.giftCardButton.performClick();
        settle(basket);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Gift card code is invalid"));
        assertEquals(0, basket.giftCardsLayout.getChildCount());
    }

    @Test
    public void emptyGiftCardCodeIsRefused() throws Exception {
        CommonBasketActivity basket = basketFromStart();
        // Nothing was typed into the gift card field, so the refusal dialog is expected and no
        // card row is added.
        basket.giftCardButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains(basket.getString(R.string.application_alert_message_gift_card_empty)));
        assertEquals(0, basket.giftCardsLayout.getChildCount());
    }

    /** The checkout button offers the seed's payment options, a card and a web one; the one named is chosen. */
    static void checkOut(CommonBasketActivity basket, String name) {
        basket.checkoutButton.performClick();
        // Idling after the click lets the payment sheet open before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup sheet = (ViewGroup) basket.paymentOptionSheet.getView();
        for (int i = 0; i < sheet.getChildCount(); i++) {
            // Only TextView children whose text matches the name exactly can be chosen. If nothing
            // matches, the method throws AssertionError instead of silently doing nothing.
            if (sheet.getChildAt(i) instanceof TextView && name.equals(String.valueOf(((TextView) sheet.getChildAt(i)).getText()))) {
                sheet.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no payment option " + name);
    }

    @Test
    public void checkoutButtonOpensTheCheckout() throws Exception {
        CommonBasketActivity basket = fill(start());
        checkOut(basket, "Card");
        await(() -> basket.isFinishing());
        Intent checkout = nextStarted();
        assertEquals(CommonCheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        // For a guest, the checkout is started with from set to "order". Compare "review" for a
        // signed-in customer below.
        assertEquals("order", checkout.getStringExtra("from"));
        assertNotNull(BelritoApplication.instance.checkout);
    }

    @Test
    public void signedInCheckoutCarriesTheCustomer() throws Exception {
        Theme8MainActivity home = start();
        signIn(home);
        CommonBasketActivity basket = fill(home);
        checkOut(basket, "Card");
        await(() -> basket.isFinishing());
        Intent checkout = nextStarted();
        assertEquals(CommonCheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("review", checkout.getStringExtra("from"));
        // Signed in, the checkout carries the customer's email, and shipping rates are available.
        assertEquals("anna@example.com", BelritoApplication.instance.checkout.get("email"));
        assertNotNull(BelritoApplication.instance.getAvailableShippingRates());
    }

    /** No screen picks a rate in the basket: the rate is chosen as the basket's own rate choice does. */
    @Test
    public void chosenShippingRateIsAddedToTheTotal() throws Exception {
        Theme8MainActivity home = start();
        signIn(home);
        CommonBasketActivity basket = fill(home);
        checkOut(basket, "Card");
        await(() -> basket.isFinishing());
        com.shopify.buy3.b_2.kb_2 express = null;
        // The loop keeps the last rate whose handle is "express".
        for (com.shopify.buy3.b_2.kb_2 rate : BelritoApplication.instance.getAvailableShippingRates()) {
            if ("express".equals(rate.e("handle"))) {
                express = rate;
            }
        }
        basket.selectShippingRate(express, true);
        // The test waits until the total leaves 104.30. 117.20 then means the express rate adds
        // 12.90.
        await(() -> !"\u20ac104.30".equals(total(basket)));
        assertEquals("\u20ac117.20", total(basket));
    }
}
