package com.belrito.base.activity;

import com.belrito.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.adapter.CommonBasketAdapter2;
import com.belrito.base.fragment.CheckoutPaymentOptionBottomSheetFragment;
import com.belrito.base.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.callback.CheckoutService;
import app.callback.GiftCardQueryBuilder;
import app.callback.MutationQuery;
import app.callback.ResultCallback2;
import app.callback.ShopifyOrderFunction;
import app.callbacks.BasketActionListener;
import app.callbacks.BasketCallback2;
import app.callbacks.BasketCheckedChangeListener;
import app.callbacks.BasketClickListener2;
import app.callbacks.BasketClickListener3;
import app.callbacks.BasketNavTask;
import app.callbacks.BasketResultCallback;
import app.callbacks.BasketRunnableFactory;
import app.callbacks.BasketTask;
import app.callbacks.CheckoutRunnable;
import app.callbacks.ActivityCallback;
import app.checkout.RealmQueries;
import app.model.Product;
import app.ui.ClickHandler;
import flow.RecreateCheckoutCallback;
import io.realm.Realm;

/**
 * The basket: its lines (CommonBasketAdapter2), discount code and gift card entry, shipping
 * protection, the total, and the way to checkout (web or in-app). The storefront checkout is
 * built from the basket and reloaded whenever the screen shows.
 */
public class CommonBasketActivity extends BelritoBaseActivity {
    public static int REQUEST_CODE = 1002;

    /** The loading overlay; progressBar, progressView and loadingView are the same view. */
    public RelativeLayout progressLayout;
    public View progressBar;
    public View progressView;
    public View loadingView;

    /** The checkout button, also read as continueButton and primaryButton. */
    public View checkoutButton;
    public View continueButton;
    public View primaryButton;
    /** The discount apply button, also read as applyButton and secondaryButton. */
    public View couponButton;
    public View applyButton;
    public View secondaryButton;
    public View basketButton;
    public View noteButton;
    public View giftCardButton;

    /** The discount code field, also read as couponInput, discountInput and extraCodeInput. */
    public EditText discountCodeInput;
    public EditText couponInput;
    public EditText discountInput;
    public EditText extraCodeInput;
    public EditText giftCardInput;
    /** The discount code row, also read as couponLayout, discountLayout and extraCodeLayout. */
    public View discountCodeLayout;
    public View couponLayout;
    public View discountLayout;
    public View extraCodeLayout;

    /** The shipping protection row (routeLayout) with its check box and price. */
    public View routeLayout;
    public View cartProtectionLayout;
    public CheckBox routeCheckBox;
    public TextView routePriceText;
    public TextView cartProtectionText;
    public String routeVariantId;
    public boolean routeInitialized;

    public TextView totalPriceText;
    public View bottomLayout;
    /** One row per gift card applied to the checkout; tapping a row removes the card. */
    public LinearLayout giftCardsLayout;
    public PriceSummary priceSummary;
    public CheckoutPaymentOptionBottomSheetFragment paymentOptionSheet;
    public CommonBasketAdapter2 basketAdapter;
    /** The basket total shown, from the checkout when it is current, else from the lines. */
    public double totalPrice;
    /** Whether the checkout being started goes to the web checkout. */
    public boolean webCheckout;

    /**
     * Opens the started checkout: the web checkout, or the in-app checkout screens.
     */
    public static void startCheckout(CommonBasketActivity activity, boolean useWebCheckout) {
        String webUrl = BelritoApplication.instance.checkout != null
                ? (String) BelritoApplication.instance.checkout.e("webUrl") : null;
        activity.openCheckout(webUrl, useWebCheckout, activity.getString(R.string.basket_button_checkout));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basket);

        progressLayout = findViewById(R.id.basketProgressLayout);
        progressBar = progressLayout;
        progressView = progressLayout;
        loadingView = progressLayout;

        checkoutButton = findViewById(R.id.basketCheckoutBtn);
        continueButton = checkoutButton;
        primaryButton = checkoutButton;
        couponButton = findViewById(R.id.basketDiscountApplyBtn);
        applyButton = couponButton;
        secondaryButton = couponButton;
        basketButton = findViewById(R.id.basketContinueShoppingBtn);
        noteButton = findViewById(R.id.basketNoteBtn);
        giftCardButton = findViewById(R.id.basketGiftCardBtn);

        discountCodeInput = findViewById(R.id.basketDiscountEt);
        couponInput = discountCodeInput;
        discountInput = discountCodeInput;
        extraCodeInput = discountCodeInput;
        giftCardInput = findViewById(R.id.basketGiftCardEt);
        discountCodeLayout = findViewById(R.id.basketDiscountLy);
        couponLayout = discountCodeLayout;
        discountLayout = discountCodeLayout;
        extraCodeLayout = discountCodeLayout;

        routeLayout = findViewById(R.id.basketRouteLy);
        cartProtectionLayout = routeLayout;
        routeCheckBox = findViewById(R.id.basketRouteCb);
        routePriceText = findViewById(R.id.basketRoutePriceTv);
        cartProtectionText = findViewById(R.id.basketCartProtectionTv);
        totalPriceText = findViewById(R.id.basketTotalTv);
        bottomLayout = findViewById(R.id.basketBottomLy);
        giftCardsLayout = findViewById(R.id.basketGiftCardsLy);
        priceSummary = new PriceSummary();

        RecyclerView recyclerView = findViewById(R.id.basketRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        basketAdapter = new CommonBasketAdapter2(this, findViewById(R.id.basketProgressBar));
        recyclerView.setAdapter(basketAdapter);

        findViewById(R.id.basketBackBtn).setOnClickListener(new BasketActionListener(this, 2));
        basketButton.setOnClickListener(new BasketActionListener(this, 2));
        noteButton.setOnClickListener(new BasketActionListener(this, 3));
        findViewById(R.id.basketDiscountBtn).setOnClickListener(new BasketClickListener3(this, 0));
        findViewById(R.id.basketDiscountCloseBtn).setOnClickListener(new BasketActionListener(this, 1));
        couponButton.setOnClickListener(new BasketClickListener3(this, 1));
        checkoutButton.setOnClickListener(new BasketClickListener2(this, 1));
        giftCardButton.setOnClickListener(view -> applyGiftCard());
        routeCheckBox.setOnCheckedChangeListener(new BasketCheckedChangeListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadBasket();
        // The checkout is loaded for the current lines, so its totals and the pending discount
        // codes show.
        if (!BelritoApplication.instance.isBasketEmpty()) {
            createCheckout(RealmQueries.getCartItemIds(), false);
            if (app.model.AppConfig.isRouteEnabled()) {
                requestProtectionQuote();
            }
        }
    }

    /**
     * Asks the shipping protection service for its quote on the basket's value (the route product is loaded first
     * when not stored); BasketCallback mode 1 shows the price and picks the route variant, or hides the row.
     */
    public void requestProtectionQuote() {
        String routeProductId = app.model.AppConfig.getRouteProductId();
        Realm lookupRealm = Realm.getDefaultInstance();
        boolean routeProductMissing = RealmQueries.getProductById(lookupRealm, routeProductId) == null;
        lookupRealm.close();
        if (routeProductMissing) {
            app.callback.ProductLoader.loadProduct(new r9.e_2(routeProductId), found -> {
                if (found) {
                    runOnUiThread(this::requestProtectionQuote);
                }
            });
            return;
        }
        app.callback.DeliveryOptionsCoverageListener listener =
                new app.callback.DeliveryOptionsCoverageListener(new app.callbacks.BasketCallback(this, 1), 0);
        org.json.JSONObject body = new org.json.JSONObject();
        try {
            body.put("subtotal", new org.json.JSONObject().put("amount", totalPrice)
                    .put("currency", BelritoApplication.instance.getSettings().currency));
        } catch (org.json.JSONException ignored) {
        }
        String url = System.getProperty("route.url", "https://api.route.com") + "/v2/quotes";
        app.callback.SearchApi.getRequestQueue().add(new com.android.volley.toolbox.JsonObjectRequest(
                com.android.volley.Request.Method.POST, url, body, listener, listener));
    }

    public Context getDialogContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    // ---- basket ------------------------------------------------------------------------------

    public void loadBasket() {
        loadBasket(true);
    }

    /** Reads the basket lines again; with updateTotals the total is computed again too. */
    public void loadBasket(boolean updateTotals) {
        refreshBasket();
        if (updateTotals) {
            updateTotals();
        }
        updateBasketViews();
    }

    public void reloadBasket() {
        loadBasket(true);
        refreshViews();
    }

    public void refreshBasket() {
        basketAdapter.loadItems();
    }

    public void refreshViews() {
        updateBasketViews();
        updatePriceViews();
    }

    /** The basket changed: the checkout is no longer current; with refresh it is built again. */
    public void updateBasket(boolean refresh) {
        BelritoApplication.instance.checkoutUpdateRequired = true;
        loadBasket(true);
        if (refresh && !BelritoApplication.instance.isBasketEmpty()) {
            createCheckout(RealmQueries.getCartItemIds(), true);
        }
    }

    /** An empty basket shows no checkout part; the checkout's gift cards are listed. */
    public void updateBasketViews() {
        bottomLayout.setVisibility(BelritoApplication.instance.isBasketEmpty() ? View.GONE : View.VISIBLE);
        giftCardsLayout.removeAllViews();
        com.shopify.buy3.b_2.n1_2 checkout = BelritoApplication.instance.checkout;
        if (checkout != null && checkout.n() != null) {
            for (com.shopify.buy3.b_2.c_2 giftCard : checkout.n()) {
                TextView row = new TextView(this);
                row.setText("**** " + giftCard.e("lastCharacters") + "  \u2715");
                row.setPadding(0, 8, 0, 8);
                // ClickHandler kind 2 removes the card from the checkout.
                row.setOnClickListener(new ClickHandler(this, giftCard));
                giftCardsLayout.addView(row);
            }
        }
    }

    /** The total of the basket lines: each variant's price times its quantity. */
    public void updateTotals() {
        double total = 0;
        Realm realm = Realm.getDefaultInstance();
        for (Map.Entry<String, Integer> line : BelritoApplication.instance.getCartItems().entrySet()) {
            Product variant = RealmQueries.getVariantByUniqueId(realm, line.getKey());
            if (variant != null && variant.getPriceIfPositive() != null) {
                total += variant.getPriceIfPositive() * line.getValue();
            }
        }
        realm.close();
        totalPrice = total;
        updatePriceViews();
    }

    /** Shows the checkout's total while the checkout is current, else the lines' total. */
    public void updatePriceViews() {
        com.shopify.buy3.b_2.n1_2 checkout = BelritoApplication.instance.checkout;
        String currencyCode = null;
        if (checkout != null && !BelritoApplication.instance.checkoutUpdateRequired && checkout.y() != null) {
            totalPrice = AppUtils.parseDouble(checkout.y().n());
            currencyCode = checkout.y().o();
        } else {
            Realm realm = Realm.getDefaultInstance();
            for (String key : BelritoApplication.instance.getCartItems().keySet()) {
                Product variant = RealmQueries.getVariantByUniqueId(realm, key);
                if (variant != null) {
                    currencyCode = variant.getCurrencyCode();
                    break;
                }
            }
            realm.close();
        }
        totalPriceText.setText(AppUtils.formatPrice(totalPrice, currencyCode));
    }

    // ---- discount codes and gift cards ---------------------------------------------------------

    public void enableDiscountViews() {
        applyButton.setEnabled(true);
        discountInput.setEnabled(true);
        checkoutButton.setEnabled(true);
        basketButton.setEnabled(true);
        noteButton.setEnabled(true);
    }

    public void applyCoupon(String code, boolean automatic) {
        BelritoApplication.instance.setDiscountCode(code, true);
        applyDiscountCode(code, automatic);
    }

    /** The codes wait as pending codes and are applied one after the other. */
    public void applyCoupons(List<String> codes, boolean automatic) {
        for (String code : codes) {
            BelritoApplication.instance.setDiscountCode(code, true);
        }
        if (BelritoApplication.instance.getPendingDiscountCodes() != null) {
            applyDiscountCode(BelritoApplication.instance.getPendingDiscountCodes().iterator().next(), automatic);
        } else {
            enableDiscountViews();
        }
    }

    /**
     * Applies the code to the checkout; the answer reaches BasketActionRunnable. Without a
     * checkout the code waits as a pending code and the checkout is built first.
     */
    public void applyDiscountCode(String code, boolean automatic) {
        progressLayout.setVisibility(View.VISIBLE);
        applyButton.setEnabled(false);
        discountInput.setEnabled(false);
        checkoutButton.setEnabled(false);
        basketButton.setEnabled(false);
        noteButton.setEnabled(false);
        if (BelritoApplication.instance.checkout == null) {
            BelritoApplication.instance.setDiscountCode(code, true);
            createCheckout(RealmQueries.getCartItemIds(), automatic);
            return;
        }
        com.shopify.buy3.b_2.w7_2 mutation = com.shopify.buy3.b_2.a(AppUtils.getQueryContext(), new MutationQuery(code, 4));
        BelritoApplication.instance.getGraphClient().mutateGraph(mutation)
                .e(new ShopifyOrderFunction(mutation, this, new BasketCallback2(this, code, automatic)));
    }

    /** Applies gift card codes to the checkout; the answer reaches BasketResultRunnable. */
    public void applyItems(ArrayList giftCardCodes, boolean refresh) {
        progressLayout.setVisibility(View.VISIBLE);
        appendGiftCards(giftCardCodes, new BasketRunnableFactory(this, 1));
    }

    private void applyGiftCard() {
        AppUtils.hideKeyboard(this);
        String code = String.valueOf(giftCardInput.getText()).trim();
        if (TextUtils.isEmpty(code)) {
            runOnUiThread(new BasketTask(this, 1));
            return;
        }
        giftCardInput.setEnabled(false);
        giftCardButton.setEnabled(false);
        final ArrayList<String> codes = new ArrayList<>();
        codes.add(code);
        if (BelritoApplication.instance.checkout == null) {
            progressLayout.setVisibility(View.VISIBLE);
            CheckoutService.createCheckout((success, results) -> runOnUiThread(() -> {
                giftCardInput.setEnabled(true);
                giftCardButton.setEnabled(true);
                if (success) {
                    applyItems(codes, false);
                } else {
                    new BasketRunnableFactory(this, 1).onResult(false, results);
                }
            }));
            return;
        }
        applyItems(codes, false);
        giftCardInput.setEnabled(true);
        giftCardButton.setEnabled(true);
    }

    private void appendGiftCards(ArrayList giftCardCodes, app.callback.DataCallback callback) {
        com.shopify.buy3.b_2.w7_2 mutation = com.shopify.buy3.b_2.a(AppUtils.getQueryContext(), new GiftCardQueryBuilder(giftCardCodes, 0));
        BelritoApplication.instance.getGraphClient().mutateGraph(mutation)
                .e(new ShopifyOrderFunction(mutation, callback, giftCardCodes));
    }

    public void selectShippingRate(com.shopify.buy3.b_2.kb_2 rate, boolean refresh) {
        // The answer comes on the storefront's thread; ActivityCallback refreshes the views.
        CheckoutService.selectShippingRate((String) rate.e("handle"),
                (success, results) -> runOnUiThread(() -> new ActivityCallback(this).onResult(success, results)));
    }

    // ---- checkout ----------------------------------------------------------------------------

    /** Builds the checkout and goes on to checkout (BasketCheckoutTask). */
    public void createCheckout(boolean refresh) {
        progressLayout.setVisibility(View.VISIBLE);
        newCheckout(new BasketResultCallback(this, refresh, 0));
    }

    /**
     * Makes the checkout current for the basket: built again when the basket changed or there is
     * none, else loaded again. The answer (CheckoutRunnable2) applies the pending discount codes
     * or refreshes the views.
     */
    public void createCheckout(ArrayList<String> giftCardIds, boolean refresh) {
        if (BelritoApplication.instance.isBasketEmpty()) {
            progressLayout.setVisibility(View.GONE);
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        if (BelritoApplication.instance.checkout == null || BelritoApplication.instance.checkoutUpdateRequired) {
            newCheckout(new app.callbacks.BasketCallback(this, 0));
        } else {
            CheckoutService.refreshCheckout(new app.callbacks.BasketCallback(this, 0));
        }
    }

    public void reCreateCheckout(RecreateCheckoutCallback callback) {
        BelritoApplication.instance.setCheckout(null);
        newCheckout(callback);
    }

    /** A new checkout carries none of the discount codes applied to the one before. */
    private void newCheckout(ResultCallback2 callback) {
        BelritoApplication.instance.checkoutUpdateRequired = false;
        BelritoApplication.instance.appliedDiscountCodes.clear();
        CheckoutService.createCheckout(callback);
    }

    /** The checkout button: the checkout is built for the current lines, then opened. */
    public void proceedToCheckout(boolean useWebCheckout) {
        webCheckout = useWebCheckout;
        if (BelritoApplication.instance.isBasketEmpty()) {
            return;
        }
        if (BelritoApplication.instance.checkout == null || BelritoApplication.instance.checkoutUpdateRequired) {
            createCheckout(true);
        } else {
            proceedToCheckout();
        }
    }

    /** The checkout is current: CheckoutRunnable logs it and opens it. */
    public void proceedToCheckout() {
        progressLayout.setVisibility(View.VISIBLE);
        new CheckoutCallback(this, webCheckout).onResult(true);
    }

    /** Checkout for one variant: the checkout built for the basket is opened. */
    public void startCheckoutWithVariant(String variantId, boolean refresh) {
        proceedToCheckout();
    }

    /** The stored gift cards go onto the new checkout before it opens (BasketTask 2). */
    public void startCheckoutWithItems(ArrayList<String> giftCardIds, boolean refresh) {
        appendGiftCards(giftCardIds, new BasketRunnableFactory(this, 0));
    }

    public void onCheckoutStarted() {
        updatePriceViews();
    }

    /** Opens the checkout at url in the web checkout, or the in-app checkout screens. */
    public void openCheckout(String url, boolean useWebCheckout, String title) {
        if (useWebCheckout) {
            Intent intent = new Intent(this, CommonWebCheckoutActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivityForResult(intent, CommonWebCheckoutActivity.REQUEST_CODE);
        } else {
            new BasketNavTask(this, 1).run();
        }
    }

    /**
     * The checkout step's answer, and the web/in-app choice it was started with.
     */
    public static class BasketCallback {
        public final CommonBasketActivity outer;

        public BasketCallback(CommonBasketActivity outer) {
            this.outer = outer;
        }
    }

    /** Also read as activity; runs CheckoutRunnable with the answer on the UI thread. */
    public static class CheckoutCallback extends BasketCallback implements ResultCallback2 {
        public final CommonBasketActivity activity;
        public final boolean webCheckout;

        public CheckoutCallback(CommonBasketActivity activity, boolean webCheckout) {
            super(activity);
            this.activity = activity;
            this.webCheckout = webCheckout;
        }

        @Override
        public void onResult(boolean success, Object... results) {
            activity.runOnUiThread(new CheckoutRunnable(this, success, results, webCheckout));
        }
    }

    /** The total shown under the lines. */
    public class PriceSummary {
        public void refresh() {
            updatePriceViews();
        }
    }
}
