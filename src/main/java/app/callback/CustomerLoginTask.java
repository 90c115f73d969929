/*
 * Runs one of two continuations chosen by the constructor: mode 0 completes a customer login once
 * the access-token request returns, and mode 1 merges one page of fetched products into the items
 * collected so far. The payload fields are reused by both modes, so run casts each one back from
 * the slot its constructor filled; in mode 1, token holds the cursor and context holds the
 * Activity. A successful login stores the session in Realm and preferences, marks the app logged
 * in, identifies the customer and sends login events to each enabled analytics service. The
 * callback then receives the token, the customer and the expiry.
 */
package app.callback;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;

import app.checkout.DtoMapper;
import app.checkout.RealmQueries;
import app.checkout.ResultListener;
import app.model.AppConfig;
import app.model.Customer;
import app.model.ShopItem;
import app.model.SortOption;
import app.klaviyo.CustomerProperties;
import app.klaviyo.EventProperties;
import app.klaviyo.KlaviyoClient;
import app.api.ApiResult;
import app.tracker.TrackParam;
import app.tracker.TrackRequest;
import app.tracker.extra.CustomVariables;
import app.tracking.UserTracker;

import com.appsflyer.AppsFlyerLib;
import com.belrito.BelritoApplication;
import com.belrito.base.model.AnalyticsEvent;
import com.belrito.base.util.Analytics;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.ProductCache;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;
import org.json.JSONObject;

public final class CustomerLoginTask implements Runnable {
    public final int mode;
    public final Object response;
    public final Object request;
    public final Object callback;
    public final Object settings;
    public final String token;
    public final Object extra;
    public final Object context;

    /**
     * customerHolder is an array whose first slot run fills with the customer from the response,
     * so any other holder of that array can read the customer afterward.
     */
    public CustomerLoginTask(ApiResult result, ApiResult checkResult, com.shopify.buy3.b_2.ba_2 query,
            DataCallback dataCallback, com.shopify.buy3.b_2.s3_2[] customerHolder, String customerToken,
            DateTime expiresAt) {
        mode = 0;
        response = result;
        request = checkResult;
        context = query;
        callback = dataCallback;
        settings = customerHolder;
        token = customerToken;
        extra = expiresAt;
    }

    /**
     * list holds items from earlier pages and may be null; sortOption and watchedProducts are only
     * passed along to the next callback.
     */
    public CustomerLoginTask(io.realm.RealmList list, com.shopify.buy3.b_2.w2_2 productsResult, Activity activity,
            String cursor, ResultListener listener, SortOption sortOption, ArrayList watchedProducts) {
        mode = 1;
        response = list;
        request = productsResult;
        context = activity;
        token = cursor;
        callback = listener;
        settings = sortOption;
        extra = watchedProducts;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                ApiResult apiResult = (ApiResult) response;
                ApiResult checkResult = (ApiResult) request;
                com.shopify.buy3.b_2.ba_2 query = (com.shopify.buy3.b_2.ba_2) context;
                DataCallback callback = (DataCallback) this.callback;
                com.shopify.buy3.b_2.s3_2[] customerHolder = (com.shopify.buy3.b_2.s3_2[]) settings;
                String token = this.token;
                AbstractInstant expiresAt = (DateTime) extra;

                // Any result that is not ApiResult.ApiError is treated as ApiResult.ApiFailure in the
                // else branch.
                if (apiResult instanceof ApiResult.ApiError) {
                    // hasErrors is read from checkResult, while the errors, the data and the
                    // failure cast all come from apiResult.
                    if (((ApiResult.ApiError) checkResult).response.hasErrors) {
                        ErrorReporter.report(query,
                                apiResult,
                                "Shopify",
                                "getCustomerAccessTokenCreate",
                                null);
                        // The payload is the first error object itself, not its message.
                        callback.onResult(false,
                                ((ApiResult.ApiError) apiResult).response.errors.get(0));
                    } else {
                        com.shopify.buy3.b_2.aa_2 resultHolder =
                                (com.shopify.buy3.b_2.aa_2) ((ApiResult.ApiError) apiResult).response.data;
                        // When data is null, nothing is stored and the callback is not called.
                        if (resultHolder != null) {
                            // Existing web cookies are cleared, with no completion callback,
                            // before the new session is recorded.
                            CookieManager.getInstance().removeAllCookies(null);
                            // The holder is filled before the null check below, so it can receive
                            // null.
                            customerHolder[0] = resultHolder.o();
                            com.shopify.buy3.b_2.s3_2 customer =
                                    resultHolder.o();
                            io.realm.Realm sessionRealm = io.realm.Realm.getDefaultInstance();
                            // The token and expiry saved here are the ones handed to the
                            // constructor, not values read from the response.
                            RealmQueries.saveCustomerSession(sessionRealm,
                                    token,
                                    expiresAt.toDate());
                            sessionRealm.close();
                            // The token is also kept in shared preferences under "shopifyToken",
                            // and the logged-in flag is set only after the Realm session has been
                            // written.
                            BelritoApplication.instance.preferences.edit().putString("shopifyToken", token).apply();
                            BelritoApplication.instance.setLoggedIn(Boolean.TRUE);
                            if (customer != null) {
                                // Null o() and p() values and an empty n() value are each passed
                                // as an empty string; q() is passed unchanged.
                                AppUtils.identifyCustomer(customer.getId().a,
                                        customer.o() != null ?
                                                customer.o() :
                                                "",
                                        customer.p() != null ?
                                                customer.p() :
                                                "",
                                        !customer.n().isEmpty() ?
                                                customer.n() :
                                                "",
                                        customer.q());
                            }
                            ProductCache.getInstance();

                            Analytics analytics = Analytics.getInstance();
                            Analytics trackingAnalytics = Analytics.getInstance();
                            // Custom variables are filled from Analytics and attached as a
                            // visit-scope parameter on a new TrackRequest. That request replaces
                            // the instance's trackRequest before the login event is sent.
                            CustomVariables customVariables = new CustomVariables();
                            trackingAnalytics.fillCustomVariables(customVariables);
                            TrackRequest trackRequest = new TrackRequest();
                            trackRequest.set(TrackParam.VISIT_SCOPE_CUSTOM_VARIABLES, customVariables.toString());
                            trackingAnalytics.trackRequest = trackRequest;
                            // The event object belongs to the shared Analytics instance and is
                            // overwritten in place. All four fields are set, value to null, so
                            // none of them carries over from an earlier event.
                            AnalyticsEvent event = analytics.event;
                            event.action =
                                    AnalyticsEvent.Action.LOGIN.toString();
                            event.category =
                                    AnalyticsEvent.Category.APPLICATION.toString();
                            event.label = "ANDROID";
                            event.value = null;
                            analytics.send(event);
                            Analytics loginAnalytics = Analytics.getInstance();
                            // Each external service below is gated by its own AppConfig flag; a
                            // disabled one is skipped without changing the callback.
                            if (AppConfig.isGoogleAnalyticsEnabled()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("method", "ANDROID");
                                loginAnalytics.logEvent("login", bundle);
                            }
                            if (AppConfig.isKlaviyoEnabled()) {
                                JSONObject klaviyoEvent;
                                // If building the event throws, klaviyoEvent is left null and
                                // buildTrackUrl still receives it.
                                try {
                                    klaviyoEvent = KlaviyoClient.createEvent("Log Into Account");
                                    klaviyoEvent.put("properties", KlaviyoClient.toProperties(new EventProperties()));
                                    klaviyoEvent.put("customer_properties", KlaviyoClient.toProperties(new CustomerProperties()));
                                } catch (Exception e) {
                                    klaviyoEvent = null;
                                }
                                KlaviyoClient.sendRequest(KlaviyoClient.buildTrackUrl(klaviyoEvent));
                                // The identify payload is encoded by KlaviyoClient.encode and sent
                                // in the query string of the identify endpoint, whose base can be
                                // overridden by the klaviyo.url system property.
                                JSONObject identity = new JSONObject();
                                try {
                                    identity.put("token", "YOUR_KLAVIYO_PUBLIC_KEY");
                                    identity.put("properties", KlaviyoClient.toProperties(new CustomerProperties()));
                                } catch (Exception e) {
                                    // the identify request is still sent with what was put so far
                                }
                                KlaviyoClient.sendRequest(System.getProperty("klaviyo.url", "https://a.klaviyo.com") + "/api/identify?data=" + KlaviyoClient.encode(identity));
                            }
                            if (AppConfig.isSaEnabled()) {
                                Analytics.getInstance();
                                if (AppConfig.isSaEnabled()) {
                                    // The customer stored in Realm supplies the id. getNumericId
                                    // turns it into the number used both as the tracker user id
                                    // and for trackCustomer, and a missing or empty id skips both.
                                    io.realm.Realm customerRealm = io.realm.Realm.getDefaultInstance();
                                    Customer profile = RealmQueries.getCustomer(customerRealm);
                                    if (profile != null &&
                                            !TextUtils.isEmpty(profile.getCustomerId())) {
                                        UserTracker.setUserId(String.valueOf(AppUtils.getNumericId(new r9.e_2(profile.getCustomerId()))));
                                        Analytics.getInstance()
                                                .trackCustomer(String.valueOf(AppUtils.getNumericId(new r9.e_2(profile.getCustomerId()))), AnalyticsEvent.Action.LOGIN.toString());
                                    }
                                    customerRealm.close();
                                }
                            }
                            Analytics.getInstance();
                            if (AppConfig.isAppsFlyerEnabled()) {
                                AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.getApplicationContext(), "af_login", null);
                            }
                            // On success the payload order is the token, the customer (possibly
                            // null), then the expiry as a java.util.Date.
                            callback.onResult(true,
                                    token,
                                    customer,
                                    expiresAt.toDate());
                        }
                    }
                } else {
                    // Any non-ApiError result must be an ApiFailure, whose error object becomes
                    // the payload.
                    ErrorReporter.report(query,
                            apiResult,
                            "Shopify",
                            "getCustomerAccessTokenCreate",
                            null);
                    callback.onResult(false,
                            ((ApiResult.ApiFailure) apiResult).error);
                }
                break;

            case 1:
                io.realm.RealmList list = (io.realm.RealmList) response;
                com.shopify.buy3.b_2.w2_2 productsResult = (com.shopify.buy3.b_2.w2_2) request;
                Activity activity1 = (Activity) context;
                String cursor = this.token;
                ResultListener callback1 = (ResultListener) this.callback;
                SortOption sortOption = (SortOption) settings;
                ArrayList watchedProducts = (ArrayList) extra;

                // A fresh RealmList copies the earlier items, so the passed-in list is not
                // changed; a null list starts it empty.
                io.realm.RealmList resultList = new io.realm.RealmList<>();
                if (list != null) {
                    resultList.addAll(list);
                }

                // A non-empty page is mapped and persisted, and MainThreadArrayCallback receives
                // the merged list. An empty page calls back at once with the items gathered so far.
                if (productsResult.n().n().size() > 0) {
                    // Each product edge is mapped to a ShopItem by DtoMapper before the batch goes
                    // to RealmQueries.
                    io.realm.RealmList<ShopItem> products =
                            DtoMapper.mapProductEdges(productsResult.n().n());

                    // MainThreadArrayCallback receives the copied list and every other original
                    // argument, so the follow-up step sees the same cursor, sort option and
                    // watched products.
                    RealmQueries.postUpdatedList(products,
                            new MainThreadArrayCallback(
                                    resultList,
                                    productsResult,
                                    activity1,
                                    cursor,
                                    callback1,
                                    sortOption,
                                    watchedProducts));
                } else {
                    // The listener gets the collected list, null, its size, two values read from
                    // the page result, and 0. For example, with four earlier items the size
                    // argument is 4.
                    callback1.onResult(resultList,
                            null,
                            resultList.size(),
                            productsResult.n().p().n(),
                            productsResult.n().o(),
                            0);
                }
                break;
        }
    }
}
