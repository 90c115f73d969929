package com.belrito;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.shopify.buy3.GraphClient;

import app.model.Currency;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import io.swagger.client.ApiClient;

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
}
