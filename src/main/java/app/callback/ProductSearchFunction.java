/*
 * Turns the result of a product search into a UI-thread task for the stored ResultListener. It
 * keeps the search term, collection id, product list, realm list and sort option alongside the
 * client and activity. All of them go to ProductMergeTask when the result carries usable data.
 * Error replies are reported under the search label before their task is posted, and invoke always
 * returns Unit.INSTANCE.
 */
package app.callback;

import android.app.Activity;

import app.api.ApiResult;
import app.checkout.ResultListener;
import app.model.SortOption;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProductSearchFunction implements Function1 {
    public final Activity activity;
    public final com.shopify.buy3.b_2.ba_2 client;
    public final String collectionId;
    public final SortOption loader;

    public final ResultListener listAdapter;
    public final List products;
    public final io.realm.RealmList realm;
    public final String searchTerm;

    /**
     * Argument order differs from field order: the realm list comes fourth and the sort option
     * last, and both reach ProductMergeTask unchanged.
     */
    public ProductSearchFunction(com.shopify.buy3.b_2.ba_2 client, Activity activity, ResultListener resultListener, io.realm.RealmList realmList, String searchTerm, String collectionId, List products, SortOption sortOption) {
        this.client = client;
        this.activity = activity;
        this.listAdapter = resultListener;
        this.realm = realmList;
        this.searchTerm = searchTerm;
        this.collectionId = collectionId;
        this.products = products;
        this.loader = sortOption;
    }

    @Override
    public final Object invoke(Object obj) {
        com.shopify.buy3.b_2.ba_2 shopifyClient = this.client;
        Activity hostActivity = this.activity;
        ResultListener resultListener = this.listAdapter;
        io.realm.RealmList realmList = this.realm;
        String term = this.searchTerm;
        String collection = this.collectionId;
        List productList = this.products;
        SortOption sortOption = this.loader;
        ApiResult apiResult = (ApiResult) obj;
        // Anything other than an ApiError is a failed call: it is reported and answered with
        // DeferredCallTask mode 1, while a response with errors gets the a_2 task instead.
        if (apiResult instanceof ApiResult.ApiError) {
            // A response without errors and an access-denied result both take the data path. Only a
            // true flag without access denial is reported as an error.
            if (!((ApiResult.ApiError) apiResult).response.hasErrors || AppInitializer.isAccessDenied(apiResult)) {
                hostActivity.runOnUiThread(new ProductMergeTask(realmList, apiResult, hostActivity, term, collection, productList, sortOption, resultListener));
            } else {
                ErrorReporter.report(shopifyClient, apiResult, "Shopify", "getShopifySearchProducts", null);
                hostActivity.runOnUiThread(new androidx.appcompat.widget.a_2(resultListener));
            }
        } else {
            ErrorReporter.report(shopifyClient, apiResult, "Shopify", "getShopifySearchProducts", null);
            hostActivity.runOnUiThread(new DeferredCallTask(resultListener, 1));
        }
        return Unit.INSTANCE;
    }
}
