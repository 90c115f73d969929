/*
 * Runs on the basket screen after a checkout-related background call, in one of two modes picked
 * by constructor overload. Mode 0 handles a stock check: a non-empty successful result shows an
 * out-of-stock dialog. Otherwise it disables the checkout buttons, sends checkout analytics to
 * each enabled service, and then either runs CustomerCheckoutRunnable for a customer with an
 * access token or starts checkout directly. Mode 1 handles a customer checkout result: on success
 * it starts checkout, and on failure it re-enables the buttons that mode 0 disabled and shows the
 * error.
 */
package app.callbacks;

import com.belrito.R;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.model.AnalyticsEvent;
import com.belrito.base.model.klaviyo.FirebaseItem;
import com.belrito.base.util.BelritoAlertDialogBuilder;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.ProductCache;
import com.belrito.base.util.Analytics;

import app.klaviyo.KlaviyoClient;
import app.analytics.CheckoutProperties;
import app.klaviyo.CustomerProperties;
import app.callback.TaskExecutor;
import app.checkout.AlertDialogBuilder;
import app.checkout.DelayedDismissListener;
import app.checkout.RealmQueries;
import app.dispatch3.DispatchRunnable;
import app.model.AppConfig;
import app.model.Customer;
import app.model.Product;
import app.model.ProductVariant;
import app.model.ShopItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

public final class CheckoutRunnable implements Runnable {
    /**
     * The two constructors differ only in argument order: (callback, success, args, webCheckout)
     * gives 0 and (callback, success, webCheckout, args) gives 1, so swapping those arguments
     * selects the other branch.
     */
    public final int mode;
    public final CommonBasketActivity.CheckoutCallback activityListener;
    public final boolean success;
    public final Object[] args;
    public final boolean webCheckout;

    public CheckoutRunnable(CommonBasketActivity.CheckoutCallback activityListener, boolean success, Object[] args, boolean webCheckout) {
        this.mode = 0;
        this.activityListener = activityListener;
        this.success = success;
        this.args = args;
        this.webCheckout = webCheckout;
    }

    public CheckoutRunnable(CommonBasketActivity.CheckoutCallback activityListener, boolean success, boolean webCheckout, Object[] args) {
        this.mode = 1;
        this.activityListener = activityListener;
        this.success = success;
        this.webCheckout = webCheckout;
        this.args = args;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                CommonBasketActivity.CheckoutCallback callback = this.activityListener;
                boolean succeeded = this.success;
                Object[] results = this.args;
                boolean useWebCheckout = this.webCheckout;
                callback.activity.progressLayout.setVisibility(8);
                // When succeeded is true, any non-empty result array is taken as an out-of-stock
                // answer; results[0] must be a HashMap keyed by variant id, and any other type
                // throws ClassCastException.
                if (succeeded && results != null && results.length > 0) {
                    String message = "";
                    // One Realm instance serves every variant lookup in the loop and is closed
                    // once the loop ends.
                    io.realm.Realm variantRealm = io.realm.Realm.getDefaultInstance();
                    for (String variantId : (Set<String>) ((HashMap) results[0]).keySet()) {
                        // The title joins the product name and each selected option value with
                        // "/", as in "Shirt/Red/M"; it stays empty if the variant is not found.
                        String variantTitle = "";
                        Product variantByUniqueId = RealmQueries.getVariantByUniqueId(variantRealm, variantId);
                        if (variantByUniqueId != null) {
                            variantTitle = variantByUniqueId.getProductName();
                            if (variantByUniqueId.getSelectedOptions() != null) {
                                Iterator iterator = variantByUniqueId.getSelectedOptions().iterator();
                                while (iterator.hasNext()) {
                                    variantTitle = variantTitle + "/" + ((ProductVariant) iterator.next()).getValue();
                                }
                            }
                        }
                        // Each line reads "title : cartQuantity -> resultQuantity", as in
                        // "Shirt/Red/M : 3 -> 1"; a variant that is missing from the cart prints
                        // "null" for its cart quantity.
                        StringBuilder sb = new StringBuilder();
                        sb.append(message);
                        sb.append(variantTitle);
                        sb.append(" : ");
                        sb.append(BelritoApplication.instance.getCartItems().get(variantId));
                        sb.append(" -> ");
                        sb.append(((HashMap) results[0]).get(variantId));
                        sb.append("\n");
                        message = sb.toString();
                    }
                    variantRealm.close();
                    CommonBasketActivity commonBasketActivity = callback.activity;
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(commonBasketActivity);
                    // The dialog is placed straight into the builder's dialog field with the
                    // upper-cased out-of-stock title, content and icon, and is shown before the
                    // confirm button's text and style are set.
                    alertDialogBuilder.dialog = new BelritoAlertDialogBuilder(commonBasketActivity, BelritoApplication.instance.getResources().getString(R.string.basket_out_of_stock_title).toUpperCase(), BelritoApplication.instance.getResources().getString(R.string.basket_out_of_stock_content), (String) null, (String) null, R.drawable.stockalert, -1);
                    alertDialogBuilder.dialog.show();
                    AlertDialogBuilder.styleDialog(alertDialogBuilder.dialog, alertDialogBuilder.context);
                    alertDialogBuilder.dialog.getConfirmButton().setAllCaps(true);
                    alertDialogBuilder.dialog.getConfirmButton().setText(BelritoApplication.instance.getResources().getString(R.string.basket_out_of_stock_button));
                    AlertDialogBuilder.styleConfirmButton(alertDialogBuilder.context, alertDialogBuilder.dialog.getConfirmButton());
                    alertDialogBuilder.dialog.getConfirmButton().setVisibility(0);
                    // Confirm goes through DelayedDismissListener with a DispatchRunnable that
                    // carries the same callback and results, and with the value 12.
                    alertDialogBuilder.dialog.getConfirmButton().setOnClickListener(new DelayedDismissListener(alertDialogBuilder, new DispatchRunnable(callback, results), 12));
                    return;
                }
                // Both buttons stay disabled while analytics and the customer task run; only mode
                // 1's failure path turns them back on.
                callback.activity.checkoutButton.setEnabled(false);
                callback.activity.continueButton.setEnabled(false);
                // This label feeds the analytics event, the checkout-type log and nothing else.
                String checkoutType = useWebCheckout ? "Web_Checkout" : "Native";
                float totalPrice = (float) callback.activity.totalPrice;
                com.shopify.buy3.b_2.n1_2 checkout = BelritoApplication.instance.checkout;
                ProductCache productCache = ProductCache.getInstance();
                Objects.requireNonNull(productCache);
                // Every analytics call below needs the application's checkout object; when it is
                // null nothing is sent, but the token check and navigation after this block still
                // run.
                if (checkout != null) {
                    Analytics analytics = Analytics.getInstance();
                    Float value = Float.valueOf(totalPrice);
                    if (value == null) {
                        value = Float.valueOf(0.0f);
                    }
                    AnalyticsEvent event = analytics.event;
                    Objects.requireNonNull(event);
                    // The shared event held by Analytics is overwritten field by field before
                    // send, so it loses whatever values it held before.
                    event.type = AnalyticsEvent.EventType.CHECKOUT_TYPE.toString();
                    event.source = AnalyticsEvent.EventSource.BASKET.toString();
                    event.label = checkoutType;
                    event.value = value;
                    analytics.send(event);
                    if (AppConfig.isKlaviyoEnabled()) {
                        JSONObject jSONObject = null;
                        // If building the payload throws, jSONObject stays null, and buildTrackUrl
                        // still receives that null.
                        try {
                            JSONObject eventJson = KlaviyoClient.createEvent("Checkout Created");
                            eventJson.put("customer_properties", KlaviyoClient.toProperties(new CustomerProperties()));
                            eventJson.put("properties", KlaviyoClient.toProperties(new CheckoutProperties(checkout)));
                            jSONObject = eventJson;
                        } catch (Exception unused) {
                        }
                        KlaviyoClient.sendRequest(KlaviyoClient.buildTrackUrl(jSONObject));
                    }
                    Analytics.getInstance().logCheckoutType(checkoutType);
                    Objects.requireNonNull(Analytics.getInstance());
                    // The AppsFlyer payload holds price and currency only when checkout.A() is
                    // non-null, plus product ids and types without duplicates and the summed cart
                    // quantity.
                    if (AppConfig.isAppsFlyerEnabled()) {
                        HashMap hashMap = new HashMap();
                        if (checkout.A() != null) {
                            hashMap.put("af_price", checkout.A().n());
                            hashMap.put("af_currency", checkout.A().o().toString());
                        }
                        ArrayList contentIds = new ArrayList();
                        ArrayList contentTypes = new ArrayList();
                        // The quantity sums every cart entry, even for variants whose product is
                        // not found, so cart {a:2, b:3} gives af_quantity 5.
                        int quantity = 0;
                        for (String variantId : BelritoApplication.instance.getCartItems().keySet()) {
                            quantity += ((Integer) BelritoApplication.instance.getCartItems().get(variantId)).intValue();
                            ShopItem productByVariantUniqueId = RealmQueries.getProductByVariantUniqueId(variantId);
                            if (productByVariantUniqueId != null) {
                                // The contains checks keep types and ids unique in insertion
                                // order, so two variants of one product add its id once; a null
                                // type is skipped.
                                if (!(productByVariantUniqueId.getShopifyProductType() == null || contentTypes.contains(productByVariantUniqueId.getShopifyProductType()))) {
                                    contentTypes.add(productByVariantUniqueId.getShopifyProductType());
                                }
                                if (!contentIds.contains(AppUtils.extractId(productByVariantUniqueId.getIdIfValid()))) {
                                    contentIds.add(AppUtils.extractId(productByVariantUniqueId.getIdIfValid()));
                                }
                            }
                        }
                        hashMap.put("af_content_id", contentIds);
                        hashMap.put("af_content_type", contentTypes);
                        hashMap.put("af_quantity", Integer.valueOf(quantity));
                        AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.getApplicationContext(), "af_initiated_checkout", hashMap);
                    }
                    Analytics analyticsTracker = Analytics.getInstance();
                    Objects.requireNonNull(analyticsTracker);
                    // The begin_checkout bundle takes currency from checkout.p(), a value when
                    // checkout.A() is non-null, and a coupon string such as "[SAVE10]" when codes
                    // are applied.
                    if (AppConfig.isGoogleAnalyticsEnabled()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("currency", checkout.p().toString());
                        if (checkout.A() != null) {
                            bundle.putDouble("value", AppUtils.parseDouble(checkout.A().n()));
                        }
                        Set<String> discountCodes = BelritoApplication.instance.appliedDiscountCodes;
                        if (discountCodes != null && !discountCodes.isEmpty()) {
                            bundle.putString("coupon", BelritoApplication.instance.appliedDiscountCodes.toString());
                        }
                        ArrayList<FirebaseItem> items = new ArrayList<>();
                        // One FirebaseItem is added for each entry of checkout.r().n(); an entry
                        // whose n() is null still adds an item with every field unset, and price
                        // is set only when both nested values exist.
                        for (com.shopify.buy3.b_2.j2_2 lineItem : checkout.r().n()) {
                            FirebaseItem item = new FirebaseItem();
                            if (lineItem.n() != null) {
                                item.id = lineItem.n().getId().a;
                                item.name = lineItem.n().o();
                                item.variant = lineItem.n().n();
                                if (lineItem.n().p() != null && lineItem.n().p().r() != null) {
                                    item.price = AppUtils.parseDouble(lineItem.n().p().r().n());
                                }
                            }
                            items.add(item);
                        }
                        // createItem turns each item into a Parcelable in the same order, because
                        // the bundle takes a Parcelable array.
                        Parcelable[] parcelables = new Parcelable[items.size()];
                        for (int index = 0; index < items.size(); index++) {
                            parcelables[index] = analyticsTracker.createItem(items.get(index).id, items.get(index).name, items.get(index).variant, items.get(index).price);
                        }
                        bundle.putParcelableArray("items", parcelables);
                        analyticsTracker.firebaseAnalytics.logEvent("begin_checkout", bundle);
                    }
                }
                io.realm.Realm customerRealm = io.realm.Realm.getDefaultInstance();
                Customer customer = RealmQueries.getCustomer(customerRealm);
                // A customer counts as logged in only with a non-empty access token; a missing
                // customer or a null token becomes "" and so false.
                boolean hasToken = !TextUtils.isEmpty(customer != null && customer.getAccessToken() != null ? customer.getAccessToken() : "");
                customerRealm.close();
                // Logged-in users see the overlay again while CustomerCheckoutRunnable runs in the
                // background; everyone else goes straight to startCheckout.
                if (hasToken) {
                    callback.activity.progressLayout.setVisibility(0);
                    TaskExecutor.execute(new CustomerCheckoutRunnable(callback, useWebCheckout));
                    return;
                }
                CommonBasketActivity.startCheckout(callback.activity, useWebCheckout);
                return;
            }
            default: {
                CommonBasketActivity.CheckoutCallback callback = this.activityListener;
                boolean succeeded = this.success;
                boolean useWebCheckout = this.webCheckout;
                Object[] results = this.args;
                callback.activity.progressLayout.setVisibility(8);
                if (succeeded) {
                    CommonBasketActivity.startCheckout(callback.activity, useWebCheckout);
                    return;
                }
                // These calls undo the disabling done in mode 0. The error message follows the
                // same rule as before: a non-null first result, else the generic string.
                callback.activity.checkoutButton.setEnabled(true);
                callback.activity.continueButton.setEnabled(true);
                CommonBasketActivity commonBasketActivity = callback.activity;
                new AlertDialogBuilder(commonBasketActivity).showMessage(results != null && results.length > 0 && results[0] != null ? String.valueOf(results[0]) : commonBasketActivity.getString(R.string.ann_error_has_occured), callback.activity.getString(R.string.button_title_ok), null, false);
                return;
            }
        }
    }
}
