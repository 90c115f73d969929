package com.belrito.base.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.belrito.BelritoApplication;
import com.belrito.base.model.AnalyticsEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.conversionsetup.ConversionConfig;
import app.model.ShopItem;

/**
 * The app's analytics: screens, menu use, product lists and product clicks, reported through the
 * analytics SDK. The current list's category goes with the events that follow.
 */
public class Analytics {
    private static Analytics instance;

    public final FirebaseAnalytics firebaseAnalytics;
    /** The one event instance callers reset, fill and send. */
    public final AnalyticsEvent event = new AnalyticsEvent();
    private String categoryId;
    private String categoryName;

    /** Custom events. */
    public enum Event {
        MENU
    }

    /** Product list screens. */
    public enum Screen {
        PRODUCT_DETAIL
    }

    public enum ScreenName {
        PRODUCT_LIST,
        RECENTLY_LIST,
        FAVORITES_LIST
    }

    private Analytics(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics(BelritoApplication.instance);
        }
        return instance;
    }

    /** A custom event without parameters. */
    public void logEvent(Context context, String name) {
        logEvent(name, null);
    }

    /** A product list was shown; params may add to the list's parameters. */
    public void logListEvent(String listName, Bundle params) {
        Bundle bundle = params != null ? new Bundle(params) : new Bundle();
        bundle.putString("item_list_name", listName);
        putCategory(bundle);
        logEvent("view_item_list", bundle);
    }

    /** A screen was shown. */
    public void trackScreen(Activity activity, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        if (activity != null) {
            bundle.putString("screen_class", activity.getClass().getSimpleName());
        }
        logEvent("screen_view", bundle);
    }

    /** A product of a list was opened; source names the list. */
    public void logProductClick(String source, ShopItem product) {
        Bundle bundle = new Bundle();
        bundle.putString("item_list_name", source);
        bundle.putString("item_id", product.getIdIfValid());
        bundle.putString("item_name", product.getNameIfValid());
        putCategory(bundle);
        logEvent("select_item", bundle);
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    private void putCategory(Bundle bundle) {
        if (categoryId != null) {
            bundle.putString("item_category_id", categoryId);
        }
        if (categoryName != null) {
            bundle.putString("item_category", categoryName);
        }
    }

    /** The web-analytics request the next tracked event goes with (null for none). */
    public app.tracker.TrackRequest trackRequest;

    /** Puts the visit's custom variables: the signed-in customer and the chosen language. */
    public void fillCustomVariables(app.tracker.extra.CustomVariables variables) {
        variables.put(1, "customerId", AppUtils.getCustomerId());
        variables.put(2, "language", BelritoApplication.instance.selectedLanguage);
    }

    /** Reports the event under its type. */
    public void send(AnalyticsEvent analyticsEvent) {
        if (enabled) {
            firebaseAnalytics.logEvent(analyticsEvent.eventType != null ? analyticsEvent.eventType : "app_event",
                    toBundle(analyticsEvent));
        }
    }

    /** Reports the app's first start after its installation. */
    public void sendInstall(AnalyticsEvent analyticsEvent) {
        firebaseAnalytics.logEvent("app_install", toBundle(analyticsEvent));
    }

    private static Bundle toBundle(AnalyticsEvent analyticsEvent) {
        Bundle bundle = new Bundle();
        bundle.putString("action", analyticsEvent.action);
        bundle.putString("category", analyticsEvent.category);
        bundle.putString("type", analyticsEvent.type);
        bundle.putString("source", analyticsEvent.source);
        bundle.putString("label", analyticsEvent.label);
        bundle.putString("platform", analyticsEvent.platform);
        if (analyticsEvent.value != null) {
            bundle.putFloat("value", analyticsEvent.value);
        }
        if (analyticsEvent.data != null) {
            bundle.putString("data", String.valueOf(analyticsEvent.data));
        }
        return bundle;
    }

    /** Settings of the ad-conversion reporting; none is set, so no conversion is reported. */
    public ConversionConfig conversionConfig;
    /** The context the conversion reporter reads the app's package and preferences from. */
    public Context conversionContext = BelritoApplication.instance;

    /** Conversions (the first download of each version) are reported once settings are set. */
    public boolean isConversionTrackingEnabled() {
        return conversionConfig != null;
    }

    /** Whether events are sent; set off while the customer signs in. */
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Logs an event with its parameters (null for none). */
    public void logEvent(String name, Bundle params) {
        if (enabled) {
            firebaseAnalytics.logEvent(name, params);
        }
    }

    /** An action on a product ("SHARE") for the product's id. */
    public void trackProductAction(String productId, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", productId);
        bundle.putString("action", action);
        logEvent("product_action", bundle);
    }

    /** An action of the customer ("ADDRESS_DELETED") for the customer's key. */
    public void trackCustomer(String customerKey, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("customer", customerKey);
        bundle.putString("action", action);
        logEvent("customer_action", bundle);
    }

    /** The kind of checkout the customer started ("Web_Checkout" or "Native"). */
    public void logCheckoutType(String checkoutType) {
        Bundle bundle = new Bundle();
        bundle.putString("checkout_type", checkoutType);
        logEvent("checkout_type", bundle);
    }

    /** A checkout the storefront created: its id, number of lines, currency and amount. */
    public void trackCheckout(String checkoutId, int itemCount, String currency, String amount) {
        Bundle bundle = new Bundle();
        bundle.putString("checkout_id", checkoutId);
        bundle.putInt("items", itemCount);
        bundle.putString("currency", currency);
        bundle.putString("value", amount);
        logEvent("begin_checkout", bundle);
    }

    /** One line of a checkout as an analytics item. */
    public Bundle createItem(String id, String name, String variant, double price) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", id);
        bundle.putString("item_name", name);
        bundle.putString("item_variant", variant);
        bundle.putDouble("price", price);
        return bundle;
    }

    /** A product as an analytics item with its quantity. */
    public Bundle createItemBundle(String id, String name, int quantity, double price) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", id);
        bundle.putString("item_name", name);
        bundle.putInt("quantity", quantity);
        bundle.putDouble("price", price);
        return bundle;
    }

    /** What the current screen shows. */
    public static class ScreenState {
        public String productName;

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }

    public ScreenState screenState = new ScreenState();

    /** Sends the screen with what it shows. */
    public void updateScreenState(ScreenState state) {
        this.screenState = state;
        Bundle bundle = new Bundle();
        bundle.putString("item_name", state.productName);
        logEvent("screen_state", bundle);
    }

    /** Facebook events are off: the app carries no Facebook app id. */
    public boolean facebookEnabled = !AppUtils.isFacebookDisabled();
    public FacebookLogger facebookLogger = new FacebookLogger();

    /** Facebook's event logger as the app reaches it (facebookLogger.logger). */
    public class FacebookLogger {
        public final FacebookLogger logger = this;

        public void logEvent(String name, double value, Bundle params) {
            Bundle bundle = params != null ? new Bundle(params) : new Bundle();
            bundle.putDouble("value", value);
            Analytics.this.logEvent(name, bundle);
        }
    }
}
