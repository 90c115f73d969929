package com.belrito.base.activity;

import static com.belrito.BehindTheCheck.dialogTexts;
import static com.belrito.BehindTheCheck.await;
import static com.belrito.BehindTheCheck.loadProducts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.checkout.RealmQueries;
import app.model.ProductGroup;
import app.model.ProductOption;
import app.model.Session;
import app.model.ToggleState;
import com.belrito.BehindTheCheck;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.theme8.activity.Theme8MainActivity;
import io.realm.Realm;
import io.realm.RealmList;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The basket screen's jobs over the seed store: opening it from the home's cart button, a line's product, the empty
 * basket, its widgets, discount codes, gift cards, the shipping rate and starting checkout.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class BasketScreenJobsTest {
    private static final String SHIRT_M = "gid://shopify/ProductVariant/10102";
    private static final String TOTE = "gid://shopify/ProductVariant/10301";

    @BeforeClass
    public static void server() throws Exception {
        app.callback.StorefrontCalls.start();
    }

    /** The settings and account the screens read, stored as the start chain stores them. */
    @Before
    public void storedData() {
        BelritoApplication.instance.setThemeName("theme8");
        BehindTheCheck.storeSettings(null);
    }

    /** The shirt (2) and the tote (1) in the cart. */
    private static void fillCart() throws Exception {
        loadProducts("linen-shirt", "canvas-tote");
        BelritoApplication.instance.addToCart(SHIRT_M, 2);
        BelritoApplication.instance.addToCart(TOTE, 1);
    }

    private static CommonBasketActivity open(Intent intent) throws Exception {
        CommonBasketActivity basket = Robolectric.buildActivity(CommonBasketActivity.class, intent).setup().get();
        settle(basket);
        return basket;
    }

    /** Waits until the screen's storefront call has answered and lays the list out. */
    private static void settle(CommonBasketActivity basket) throws Exception {
        Thread.sleep(20);
        await(() -> basket.progressLayout.getVisibility() != View.VISIBLE);
    }

    private static View row(CommonBasketActivity basket, int position) {
        RecyclerView list = basket.findViewById(R.id.basketRecycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    private static String total(CommonBasketActivity basket) {
        return String.valueOf(basket.totalPriceText.getText());
    }

    private static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void cartButtonOpensTheBasketWithItsLines() throws Exception {
        fillCart();
        Theme8MainActivity home = Robolectric.buildActivity(Theme8MainActivity.class).setup().get();
        home.cartButton.performClick();
        Intent intent = nextStarted();
        assertEquals(CommonBasketActivity.class.getName(), intent.getComponent().getClassName());
        CommonBasketActivity basket = open(intent);
        BehindTheCheck.screenshot(basket.getWindow().getDecorView(), "CommonBasketActivity");
        assertEquals("Linen Shirt", text(row(basket, 0), R.id.product_name));
        assertEquals("Canvas Tote", text(row(basket, 1), R.id.product_name));
        assertEquals("\u20ac104.30", total(basket));
    }

    @Test
    public void tappingALineOpensItsProduct() throws Exception {
        fillCart();
        CommonBasketActivity basket = open(new Intent());
        row(basket, 1).performClick();
        Intent detail = nextStarted();
        assertNotNull(detail);
        assertEquals(com.belrito.theme8.activity.Theme8ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("gid://shopify/Product/103", detail.getStringExtra("productId"));
    }

    @Test
    public void emptyBasketGoShoppingClosesTheBasket() throws Exception {
        CommonBasketActivity basket = open(new Intent());
        View empty = row(basket, 0);
        assertEquals(basket.getString(R.string.empty_page_title_cart), text(empty, R.id.noProductTv));
        assertEquals(basket.getString(R.string.cart_button_title_go_shopping), text(empty, R.id.noProductBtn));
        assertEquals(View.GONE, basket.bottomLayout.getVisibility());
        empty.findViewById(R.id.noProductBtn).performClick();
        assertTrue(basket.isFinishing());
    }

    @Test
    public void emptyBasketShowsRecentlyViewedFavouritesAndFeaturedWidgets() throws Exception {
        loadProducts("wool-beanie", "denim-jacket");
        Realm realm = Realm.getDefaultInstance();
        RealmQueries.setProductFavorite(realm, RealmQueries.getProductById(realm, "gid://shopify/Product/104"), true);
        BelritoApplication.instance.recentProductIds = new ArrayList<>();
        BelritoApplication.instance.recentProductIds.add("gid://shopify/Product/105");
        // The cart widget as the start chain maps it from the backend's application config.
        ProductGroup widget = new ProductGroup();
        ToggleState config = new ToggleState();
        config.setActive(true);
        widget.setConfig(config);
        RealmList<ProductOption> sections = new RealmList<>();
        for (String[] section : new String[][]{{"RECENTLY_VIEWED", ""}, {"FAVORITE", ""}, {"FEATURED", "12"}}) {
            ProductOption option = new ProductOption();
            option.setKey(section[0].toLowerCase());
            option.setType(section[0]);
            option.setTitle(section[1]);
            sections.add(option);
        }
        widget.setSections(sections);
        Session account = RealmQueries.getAccount(realm);
        realm.beginTransaction();
        account.setCartWidget(widget);
        realm.commitTransaction();

        CommonBasketActivity basket = open(new Intent());
        RecyclerView list = basket.findViewById(R.id.basketRecycler);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(basket.getString(R.string.empty_page_message_cart_widget), text(row(basket, 0), R.id.noProductInfoTv));
        assertEquals(List.of("Denim Jacket"), widgetNames(row(basket, 1)));
        assertEquals(List.of("Wool Beanie"), widgetNames(row(basket, 2)));
        // The featured row loads its collection (the seed's Summer, id 12) from the storefront.
        await(() -> !widgetNames(row(basket, 3)).isEmpty());
        assertEquals(List.of("Summer Dress", "Linen Shirt", "Canvas Tote"), widgetNames(row(basket, 3)));
        // A widget product opens its page.
        RecyclerView strip = row(basket, 2).findViewById(R.id.widgetRv);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted();
        assertNotNull(detail);
        assertEquals("gid://shopify/Product/104", detail.getStringExtra("productId"));
    }

    private static List<String> widgetNames(View widgetRow) {
        RecyclerView strip = widgetRow.findViewById(R.id.widgetRv);
        List<String> names = new ArrayList<>();
        if (strip.getAdapter() == null) {
            return names;
        }
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        strip.layout(0, 0, 10000, 600);
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = strip.findViewHolderForAdapterPosition(i);
            names.add(holder == null ? "?" : text(holder.itemView, R.id.widgetNameTv));
        }
        return names;
    }

    @Test
    public void validDiscountCodeLowersTheTotal() throws Exception {
        fillCart();
        CommonBasketActivity basket = open(new Intent());
        basket.findViewById(R.id.basketDiscountBtn).performClick();
        basket.discountCodeInput.setText("WELCOME10");
        basket.couponButton.performClick();
        settle(basket);
        assertEquals("\u20ac93.87", total(basket));
        assertTrue(BelritoApplication.instance.appliedDiscountCodes.contains("WELCOME10"));
        assertEquals(View.GONE, basket.discountCodeLayout.getVisibility());
    }

    @Test
    public void emptyDiscountCodeIsRefused() throws Exception {
        fillCart();
        CommonBasketActivity basket = open(new Intent());
        basket.findViewById(R.id.basketDiscountBtn).performClick();
        basket.couponButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains(basket.getString(R.string.application_alert_message_discount_empty)));
        assertTrue(BelritoApplication.instance.appliedDiscountCodes.isEmpty());
    }

    @Test
    public void giftCardIsAppendedAndRemoved() throws Exception {
        fillCart();
        CommonBasketActivity basket = open(new Intent());
        basket.giftCardInput.setText("GIFT-SMALL-1000");
        basket.giftCardButton.performClick();
        settle(basket);
        assertEquals(1, basket.giftCardsLayout.getChildCount());
        assertTrue(String.valueOf(((TextView) basket.giftCardsLayout.getChildAt(0)).getText()).startsWith("**** 1000"));
        basket.giftCardsLayout.getChildAt(0).performClick();
        settle(basket);
        assertEquals(0, basket.giftCardsLayout.getChildCount());
        assertTrue(BelritoApplication.instance.checkout.n() == null || BelritoApplication.instance.checkout.n().isEmpty());
    }

    @Test
    public void unknownGiftCardShowsItsError() throws Exception {
        fillCart();
        CommonBasketActivity basket = open(new Intent());
        basket.giftCardInput.setText("GIFT-NOSUCH");
        basket.giftCardButton.performClick();
        settle(basket);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Gift card code is invalid"));
        assertEquals(0, basket.giftCardsLayout.getChildCount());
    }

    @Test
    public void emptyGiftCardCodeIsRefused() throws Exception {
        fillCart();
        CommonBasketActivity basket = open(new Intent());
        basket.giftCardButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains(basket.getString(R.string.application_alert_message_gift_card_empty)));
        assertEquals(0, basket.giftCardsLayout.getChildCount());
    }

    @Test
    public void checkoutButtonOpensTheCheckout() throws Exception {
        fillCart();
        // The seed's Android payment option, stored as the start chain maps it.
        app.model.ShopSetting card = new app.model.ShopSetting();
        card.setId("p1");
        card.setName("Card");
        card.setFooter("CARD");
        card.setLabel("ANDROID");
        RealmList<app.model.ShopSetting> options = new RealmList<>();
        options.add(card);
        Realm realm = Realm.getDefaultInstance();
        Session account = RealmQueries.getAccount(realm);
        realm.beginTransaction();
        account.setPaymentOptions(options);
        realm.commitTransaction();
        CommonBasketActivity basket = open(new Intent());
        basket.checkoutButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The payment option sheet lists the option; choosing it starts the in-app checkout.
        ViewGroup sheet = (ViewGroup) basket.paymentOptionSheet.getView();
        TextView option = (TextView) sheet.getChildAt(sheet.getChildCount() - 1);
        assertEquals("Card", String.valueOf(option.getText()));
        option.performClick();
        await(() -> basket.isFinishing());
        Intent checkout = nextStarted();
        assertEquals(CommonCheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("order", checkout.getStringExtra("from"));
        assertNotNull(BelritoApplication.instance.checkout);
    }

    @Test
    public void signedInCheckoutCarriesTheCustomer() throws Exception {
        AddressJobsTest.signIn();
        fillCart();
        CommonBasketActivity basket = open(new Intent());
        basket.checkoutButton.performClick();
        await(() -> basket.isFinishing());
        Intent checkout = nextStarted();
        assertEquals(CommonCheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("review", checkout.getStringExtra("from"));
        assertEquals("anna@example.com", BelritoApplication.instance.checkout.get("email"));
        assertNotNull(BelritoApplication.instance.getAvailableShippingRates());
    }

    @Test
    public void chosenShippingRateIsAddedToTheTotal() throws Exception {
        AddressJobsTest.signIn();
        fillCart();
        CommonBasketActivity basket = open(new Intent());
        basket.checkoutButton.performClick();
        await(() -> basket.isFinishing());
        com.shopify.buy3.b_2.kb_2 express = null;
        for (com.shopify.buy3.b_2.kb_2 rate : BelritoApplication.instance.getAvailableShippingRates()) {
            if ("express".equals(rate.e("handle"))) {
                express = rate;
            }
        }
        basket.selectShippingRate(express, true);
        await(() -> !"\u20ac104.30".equals(total(basket)));
        assertEquals("\u20ac117.20", total(basket));
    }
}
