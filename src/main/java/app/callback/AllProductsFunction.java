/*
 * Turns the result of the all-products request into a UI-thread task for the stored
 * ResultListener. The constructor only stores the client, activity, listener, realm list and sort
 * option, and invoke reads them back. The task is chosen from the result's type and its response's
 * hasErrors flag, with access denial counted as usable data. Every branch hands the listener to a
 * task posted with runOnUiThread, so the listener never hears from the calling thread, and invoke
 * always returns Unit.INSTANCE.
 */
package app.callback;

import android.app.Activity;

import app.api.ApiResult;
import app.checkout.ResultListener;
import app.model.SortOption;
import app.products.ProductListTask;
import app.status.FailureTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AllProductsFunction implements Function1 {
    public final Activity activity;
    public final com.shopify.buy3.b_2.ba_2 client;
    public final SortOption loader;

    public final ResultListener listAdapter;
    public final io.realm.RealmList realm;

    public AllProductsFunction(com.shopify.buy3.b_2.ba_2 client, Activity activity, ResultListener resultListener, io.realm.RealmList realmList, SortOption sortOption) {
        this.client = client;
        this.activity = activity;
        this.listAdapter = resultListener;
        this.realm = realmList;
        this.loader = sortOption;
    }

    @Override
    public final Object invoke(Object obj) {
        com.shopify.buy3.b_2.ba_2 shopifyClient = this.client;
        Activity hostActivity = this.activity;
        ResultListener resultListener = this.listAdapter;
        io.realm.RealmList realmList = this.realm;
        SortOption sortOption = this.loader;
        // The cast throws ClassCastException for anything but an ApiResult, and it happens before
        // any task is posted.
        ApiResult apiResult = (ApiResult) obj;
        // Only an ApiError carries a response here; any other result is treated as a failed call,
        // reported and answered by FailureTask.
        if (apiResult instanceof ApiResult.ApiError) {
            // A response without errors or access denial builds the list with ProductListTask, using
            // the stored realm list and the sort option.
            if (!((ApiResult.ApiError) apiResult).response.hasErrors || AppInitializer.isAccessDenied(apiResult)) {
                hostActivity.runOnUiThread(new ProductListTask(realmList, apiResult, hostActivity, sortOption, resultListener));
            } else {
                ErrorReporter.report(shopifyClient, apiResult, "Shopify", "getAllShopifyProducts", null);
                // A response with errors and no access denial is reported and answered with
                // DeferredCallTask mode 0.
                hostActivity.runOnUiThread(new DeferredCallTask(resultListener, 0));
            }
        } else {
            ErrorReporter.report(shopifyClient, apiResult, "Shopify", "getAllShopifyProducts", null);
            hostActivity.runOnUiThread(new FailureTask(resultListener));
        }
        return Unit.INSTANCE;
    }
}
