package com.belrito;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.model.CountDownTimerModel;
import app.checkout.RealmQueries;
import app.model.MenuItem;
import app.model.ProductSpec;
import com.shopify.buy3.GraphClient;

import app.model.Currency;

import android.content.res.Configuration;
import android.text.TextUtils;

import app.model.Session2;
import app.model.ShopItem;
import io.realm.Realm;
import io.realm.RealmQuery;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import com.belrito.base.service.AbandonWorker;
import io.swagger.client.ApiClient;
import io.swagger.client.model.CategoryDto;

/**
 * The app's Application: the state every screen and task shares (session, tokens, ids, caches) and the
 * two clients, the backend's and the storefront's, built from their settings.
 */
public class BelritoApplication extends Application implements androidx.work.Configuration.Provider {
    public static BelritoApplication instance;

    public SharedPreferences preferences;
    public ApiClient apiClient;
    /** The backend token that authenticate returns. */
    public String accessToken;
    public String appKey;
    public String deviceId;
    public String shopDomain;
    /** The shop's web address, the start of the app's share links. */
    public String liveUrl;
    public String loyaltyToken;
    public String loyaltySecret;
    public String notificationId;
    public boolean notificationsEnabled;
    public boolean loggedIn;
    public boolean isGuest;
    public boolean multiStoreEnabled;
    /** Set when the menus changed and the home must rebuild them. */
    public boolean menuChanged;
    public boolean refreshRequired;
    public boolean collectionsLoaded;
    public int addressMode;
    public int deliveryTab;
    public List<String> productIds = new ArrayList<>();
    public List<String> recentProductIds;
    public List<String> languageCodes;

    private GraphClient graphClient;
    private String themeName;

    public static BelritoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.init(this);
        preferences = getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);
        apiClient = new ApiClient();
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        notificationsEnabled = androidx.core.app.NotificationManagerCompat.from(this).areNotificationsEnabled();
        loadCart();
    }

    /** WorkManager starts on its first use with the default configuration (the abandoned-cart and welcome workers). */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    /** The storefront client for the current shop domain, built on first use. */
    public GraphClient getGraphClient() {
        if (graphClient == null) {
            graphClient = new GraphClient(shopDomain, preferences.getString("storefrontToken", ""));
        }
        return graphClient;
    }

    public String getAuthToken() {
        return accessToken;
    }

    public String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setLoggedIn(Boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Favourite product ids and their favourite order, in that order; kept across a session clear
     * and given back to the products mapped afterwards.
     */
    public LinkedHashMap<String, Integer> favouriteProducts = new LinkedHashMap<>();
    /** The language the customer chose; null falls back to the shop's. */
    public String selectedLanguage;
    /** The signed-in customer as the storefront returned it; null when signed out. */
    public com.shopify.buy3.b_2.s3_2 currentCustomer;
    /** The currency the customer chose; null falls back to the shop's. */
    private Currency selectedCurrency;

    /** The storefront API version as a number ("2024-01" gives 202401). */
    public int getGraphNumber() {
        return Integer.parseInt(com.shopify.buy3.GraphClient.API_VERSION.replace("-", ""));
    }

    public void setSelectedLanguage(String selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
    }

    public Currency getSelectedCurrency() {
        if (selectedCurrency == null && getSettings() != null) {
            Currency shopCurrency = new Currency();
            shopCurrency.code = getSettings().currency;
            return shopCurrency;
        }
        return selectedCurrency;
    }

    public void setSelectedCurrency(Currency selectedCurrency) {
        this.selectedCurrency = selectedCurrency;
    }

    /**
     * Sets the app's currency for this run: the start gives the one of the shop's currencies the customer chose and
     * AppUtils.setSelectedCurrency stored; null for the shop's own.
     */
    public void initializeCurrency(Currency currency) {
        setSelectedCurrency(currency);
    }

    /** Countdown banners of the showcases, by category. */
    public ArrayList<CountDownTimerModel> countdownTimers;
    /** Values cached for the running session; both homes clear it when they close. */
    public HashMap<String, Object> sessionCache = new HashMap<>();
    /** The currencies the customer can choose. */
    public List<Currency> currencyList;
    /** The menu entries of the stored configuration. */
    public List<MenuItem> menus;
    /** The shop's locales, such as "pt-BR". */
    public ArrayList<String> shopLocales;
    /** The shop's pages and collections as the backend lists them. */
    public List<CategoryDto> categories = new ArrayList<>();

    // ---- cart ----------------------------------------------------------------------------------

    /** Preference holding the cart: a JSON object of variant id to quantity, in cart order. */
    private static final String CART_KEY = "basketItems";
    /** The unique name of the abandoned-cart notification's work. */
    public static final String ABANDON_WORK = "abandonCart";

    /** The cart: variant id to quantity, in the order the items were added. */
    public LinkedHashMap<String, Integer> cartItems = new LinkedHashMap<>();

    /** Reads the stored cart into cartItems (an unreadable stored cart reads as empty). */
    public void loadCart() {
        LinkedHashMap<String, Integer> items = new LinkedHashMap<>();
        try {
            JSONObject json = new JSONObject(preferences.getString(CART_KEY, new JSONObject().toString()));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                items.put(key, json.getInt(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cartItems = items;
    }

    /** Reloads the cart from storage, so every screen sees what was stored last. */
    public void refreshCart() {
        loadCart();
    }

    public LinkedHashMap<String, Integer> getCartItems() {
        return cartItems;
    }

    /** Replaces the cart and stores it; the checkout no longer matches it. */
    public void setCartItems(LinkedHashMap<String, Integer> cartItems) {
        this.cartItems = cartItems;
        checkoutUpdateRequired = true;
        JSONObject json = new JSONObject();
        try {
            for (String key : cartItems.keySet()) {
                json.put(key, cartItems.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        preferences.edit().putString(CART_KEY, json.toString()).apply();
    }

    /** Adds quantity units of a variant to the cart and stores it. */
    public void addToCart(String variantId, int quantity) {
        Integer current = cartItems.get(variantId);
        cartItems.put(variantId, (current == null ? 0 : current) + quantity);
        setCartItems(cartItems);
        // The abandoned-cart notification follows the last addition after the stored notification's frequency, in
        // hours, unless the basket is emptied first.
        ProductSpec abandoned = RealmQueries.getAbandonedNotification();
        if (abandoned != null && abandoned.getFrequency() != null) {
            WorkManager.getInstance(this).enqueueUniqueWork(ABANDON_WORK, ExistingWorkPolicy.REPLACE,
                    new OneTimeWorkRequest.Builder(AbandonWorker.class)
                            .setInitialDelay(Math.round(abandoned.getFrequency() * 60), TimeUnit.MINUTES).build());
        }
    }

    /** Takes a variant out of the cart and stores it. */
    public void removeFromCart(String variantId) {
        cartItems.remove(variantId);
        setCartItems(cartItems);
    }

    /** Empties the cart and forgets its checkout and discount codes. */
    public void clearBasket() {
        setCartItems(new LinkedHashMap<>());
        WorkManager.getInstance(this).cancelUniqueWork(ABANDON_WORK);
        checkout = null;
        pendingDiscountCodes.clear();
        appliedDiscountCodes.clear();
    }

    /** True when the cart on this device holds items. */
    public boolean hasLocalCart() {
        return !isBasketEmpty();
    }

    public boolean isBasketEmpty() {
        return cartItems.isEmpty();
    }

    /** The variant ids in the cart, in cart order; null when the cart is empty. */
    public Set<String> getCartVariantIds() {
        return cartItems.isEmpty() ? null : new LinkedHashSet<>(cartItems.keySet());
    }

    // ---- checkout ------------------------------------------------------------------------------

    /** The storefront checkout of the cart; null until one is created. */
    public com.shopify.buy3.b_2.n1_2 checkout;
    /** Set when the cart changed after the checkout was created, so it must be updated first. */
    public boolean checkoutUpdateRequired;
    /** Set when the checkout must carry the customer's e-mail before it goes on. */
    public boolean requireCheckoutEmail;
    /** The step the web checkout reported last. */
    public String checkoutState;
    /** The countries the shop ships to, comma-separated ("US,CA"). */
    public String shipsToCountries;

    public void setCheckout(com.shopify.buy3.b_2.n1_2 checkout) {
        this.checkout = checkout;
    }

    /** True when the checkout has a shipping rate chosen. */
    public boolean hasSelectedShippingRate() {
        return checkout != null && checkout.e("shippingLine") != null;
    }

    /** The shipping rates the checkout offers; null without a checkout or rates. */
    public List<com.shopify.buy3.b_2.kb_2> getAvailableShippingRates() {
        if (checkout == null || checkout.o() == null) {
            return null;
        }
        return checkout.o().n();
    }

    // ---- discount codes ------------------------------------------------------------------------

    /** Discount codes of the showcase discounts, by the id of their target. */
    public HashMap<String, String> discountCodes;
    /** The codes the checkout accepted. */
    public Set<String> appliedDiscountCodes = new HashSet<>();
    /** The codes waiting to be applied to the checkout, in the order they were given. */
    private final Set<String> pendingDiscountCodes = new LinkedHashSet<>();

    /** Records a code to be applied to the checkout (pending true), or drops it (false). */
    public void setDiscountCode(String code, boolean pending) {
        if (pending) {
            pendingDiscountCodes.add(code);
        } else {
            pendingDiscountCodes.remove(code);
        }
    }

    /** A stored discount is applied with the next checkout. */
    public void applyDiscountCode(String code, boolean automatic) {
        setDiscountCode(code, true);
    }

    /** A code the checkout refused is not tried again. */
    public void onDiscountCodeFailed(String code, String message) {
        setDiscountCode(code, false);
    }

    /** The pending codes the checkout has not accepted yet; null when there are none. */
    public Set<String> getPendingDiscountCodes() {
        Set<String> codes = new LinkedHashSet<>(pendingDiscountCodes);
        codes.removeAll(appliedDiscountCodes);
        return codes.isEmpty() ? null : codes;
    }

    public boolean isPendingDiscountCodesEmpty() {
        return getPendingDiscountCodes() == null;
    }

    // ---- session -------------------------------------------------------------------------------

    /** Signs the customer out of this app session: customer, cart checkout and session cache. */
    public void resetSession() {
        loggedIn = false;
        currentCustomer = null;
        checkout = null;
        appliedDiscountCodes.clear();
        sessionCache.clear();
    }

    /** The storefront settings may have changed: the storefront client is built again on next use. */
    public void reloadStoreConfig() {
        graphClient = null;
    }

    /** Puts the app's resources in the given language, else the chosen one, else the device's. */
    public void updateLocale(String languageCode) {
        String code = languageCode != null ? languageCode : selectedLanguage;
        Locale locale = TextUtils.isEmpty(code) ? Locale.getDefault() : new Locale(code);
        Configuration configuration = new Configuration(getResources().getConfiguration());
        configuration.setLocale(locale);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    // ---- catalogue -----------------------------------------------------------------------------

    /** The stored products of the recently viewed ids, in the order they are kept (a product page's visit last). */
    public ArrayList<ShopItem> getRecentlyViewed() {
        ArrayList<ShopItem> items = new ArrayList<>();
        if (recentProductIds == null) {
            return items;
        }
        Realm realm = Realm.getDefaultInstance();
        // An id kept twice (a start adds the basket's products to the visits kept before) is listed once.
        for (String id : new java.util.LinkedHashSet<>(recentProductIds)) {
            ShopItem item = new RealmQuery<>(realm, ShopItem.class).equalTo("id", id).findFirst();
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /** The shop's configuration as stored (currency, name, locales); null before the first load. */
    public app.model.Config getSettings() {
        return new RealmQuery<>(Realm.getDefaultInstance(), app.model.Config.class).findFirst();
    }

    /** The review sort options of the backend. */
    public ArrayList<Object> reviewSortOptions;
    /** The app's initial data as the backend sent it. */
    public Object initialData;
    /** The customer's chat sessions. */
    public ArrayList<Session2> chats;
}
