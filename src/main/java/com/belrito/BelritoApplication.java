package com.belrito;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import app.model.CountDownTimerModel;
import app.model.MenuItem;
import com.shopify.buy3.GraphClient;

import app.model.Currency;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import io.swagger.client.ApiClient;
import io.swagger.client.model.CategoryDto;

/**
 * The app's Application: the state every screen and task shares (session, tokens, ids, caches) and the
 * two clients, the backend's and the storefront's, built from their settings.
 */
public class BelritoApplication extends Application {
    public static BelritoApplication instance;

    public SharedPreferences preferences;
    public ApiClient apiClient;
    /** The backend token that authenticate returns. */
    public String accessToken;
    public String appKey;
    public String deviceId;
    public String shopDomain;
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
        preferences = getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);
        apiClient = new ApiClient();
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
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
    public LinkedHashMap<String, Integer> favouriteProducts;
    /** The language the customer chose; null falls back to the shop's. */
    public String selectedLanguage;
    /** The signed-in customer as the storefront returned it; null when signed out. */
    public com.shopify.buy3.b_2.s3_2 currentCustomer;
    /** The currency the customer chose; null falls back to the shop's. */
    private Currency selectedCurrency;

    public void setSelectedLanguage(String selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
    }

    public Currency getSelectedCurrency() {
        return selectedCurrency;
    }

    public void setSelectedCurrency(Currency selectedCurrency) {
        this.selectedCurrency = selectedCurrency;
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
}
