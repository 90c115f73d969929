/*
 * Handles a product query result in one of two ways, chosen by which constructor built the object.
 * Kind 0 checks the result; on failure it reports through ErrorReporter and gives the
 * ResultListener an empty answer, and on success it runs a CustomerLoginTask on the activity's UI
 * thread with the captured list, query string, sort option and items. Kind 1 posts an
 * AutomaticProductsTask to the main thread with everything it captured. The seven fields are
 * untyped slots whose meaning depends on kind.
 */
package app.callback;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.shopify.buy3.b_2.aa_2;
import com.shopify.buy3.b_2.ba_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.checkout.BooleanCallback;
import app.checkout.ResultListener;
import app.api.ApiResult;
import app.model.Snapshot;
import app.model.SortOption;
import io.realm.RealmList;

public final class ProductLambda implements Function1 {
    public final int kind;
    public final ba_2 shopClient;
    /**
     * Each slot holds a differently typed value per kind and invoke casts to match, for example
     * callback is a ResultListener for kind 0 but an AtomicBoolean for kind 1.
     */
    public final Object callback;
    public final Object target;
    public final RealmList results;
    public final Object query;
    public final Object extra;
    public final Object items;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ba_2 client1 = this.shopClient;
                ResultListener resultListener = (ResultListener) this.callback;
                Activity activity = (Activity) this.target;
                RealmList realmList1 = this.results;
                String str = (String) this.query;
                app.model.SortOption sortOption = (SortOption) this.extra;
                ArrayList arrayList = (ArrayList) this.items;
                ApiResult result1 = (ApiResult) obj;
                // A result that is not ApiResult.ApiError is reported and gives the listener
                // all-null values with 0.
                if (!(result1 instanceof ApiResult.ApiError)) {
                    ErrorReporter.report(client1, result1, "Shopify", "getProductsByShopifyCategoryId", null);
                    resultListener.onResult(null, null, null, null, null, 0);
                } else if (((ApiResult.ApiError) result1).response.hasErrors && !AppInitializer.isAccessDenied(result1)) {
                    // A result flagged with errors still goes on when
                    // AppInitializer.isAccessDenied accepts it; otherwise it fails the same way as
                    // the branch above.
                    ErrorReporter.report(client1, result1, "Shopify", "getProductsByShopifyCategoryId", null);
                    resultListener.onResult(null, null, null, null, null, 0);
                } else if (((ApiResult.ApiError) result1).response.data == null) {
                    // Reached by a result that has no errors, or whose errors passed the access
                    // check, but carries no data.
                    ErrorReporter.report(client1, result1, "Shopify", "getProductsByShopifyCategoryId", null);
                    resultListener.onResult(null, null, null, null, null, 0);
                } else {
                    com.shopify.buy3.b_2.w2_2 category = (com.shopify.buy3.b_2.w2_2) ((aa_2) ((ApiResult.ApiError) result1).response.data).q();
                    // A missing category or category.n() is not reported, but the listener is
                    // still notified on the UI thread through a_2.
                    if (category == null || category.n() == null) {
                        activity.runOnUiThread(new androidx.core.widget.a_2(resultListener));
                    } else {
                        activity.runOnUiThread(new CustomerLoginTask(realmList1, category, activity, str, resultListener, sortOption, arrayList));
                    }
                }
                return Unit.INSTANCE;
            // Every kind other than 0 lands here, which is kind 1 from the second constructor.
            default:
                ba_2 client = this.shopClient;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.callback;
                app.checkout.BooleanCallback booleanCallback = (BooleanCallback) this.target;
                RealmList realmList = this.results;
                app.model.Snapshot snapshot = (Snapshot) this.query;
                List list = (List) this.extra;
                HashMap hashMap = (HashMap) this.items;
                ApiResult result = (ApiResult) obj;
                // invoke returns right after queueing; the task does its work later on the main
                // thread.
                new Handler(Looper.getMainLooper()).post(new
                        AutomaticProductsTask(result, client, atomicBoolean, booleanCallback, realmList, snapshot, list, hashMap));
                return Unit.INSTANCE;
        }
    }

    public ProductLambda(ba_2 client, ResultListener resultListener, Activity activity, RealmList realmList, String str, SortOption sortOption, ArrayList arrayList) {
        this.kind =  0;
        this.shopClient = client;
        this.callback = resultListener;
        this.target = activity;
        this.results = realmList;
        this.query = str;
        this.extra = sortOption;
        this.items = arrayList;
    }

    public ProductLambda(ba_2 client, AtomicBoolean atomicBoolean, BooleanCallback booleanCallback, RealmList realmList, Snapshot snapshot, List list, HashMap hashMap) {
        this.kind = 1;
        this.shopClient = client;
        this.callback = atomicBoolean;
        this.target = booleanCallback;
        this.results = realmList;
        this.query = snapshot;
        this.extra = list;
        this.items = hashMap;
    }
}
