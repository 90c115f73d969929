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
        firebaseAnalytics.logEvent(name, null);
    }

    /** A product list was shown; params may add to the list's parameters. */
    public void logListEvent(String listName, Bundle params) {
        Bundle bundle = params != null ? new Bundle(params) : new Bundle();
        bundle.putString("item_list_name", listName);
        putCategory(bundle);
        firebaseAnalytics.logEvent("view_item_list", bundle);
    }

    /** A screen was shown. */
    public void trackScreen(Activity activity, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        if (activity != null) {
            bundle.putString("screen_class", activity.getClass().getSimpleName());
        }
        firebaseAnalytics.logEvent("screen_view", bundle);
    }

    /** A product of a list was opened; source names the list. */
    public void logProductClick(String source, ShopItem product) {
        Bundle bundle = new Bundle();
        bundle.putString("item_list_name", source);
        bundle.putString("item_id", product.getIdIfValid());
        bundle.putString("item_name", product.getNameIfValid());
        putCategory(bundle);
        firebaseAnalytics.logEvent("select_item", bundle);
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

    /** Reports the event under its type. */
    public void send(AnalyticsEvent analyticsEvent) {
        firebaseAnalytics.logEvent(analyticsEvent.eventType != null ? analyticsEvent.eventType : "app_event",
                toBundle(analyticsEvent));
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
}
