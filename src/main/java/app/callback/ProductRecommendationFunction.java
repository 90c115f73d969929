/*
 * Kotlin Function1 for product recommendation responses, whose behaviour is fixed by the
 * constructor used: the (callback, client) order sets index 0 and the (client, callback) order
 * sets index 1. Index 0 posts a c_2 runnable with the raw ApiResult, the callback and the client
 * to the main looper. Index 1 checks the response, drops tagged products, maps the rest to
 * ShopItem objects and stores them through RealmQueries.postUpdatedList, whose
 * RecommendationsCallback answers the caller. Every failure path gives the callback false.
 */
package app.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.shopify.buy3.b_2.aa_2;
import com.shopify.buy3.b_2.ba_2;
import com.shopify.buy3.b_2.e9_2;

import app.api.ApiResult;
import app.checkout.DtoMapper;
import app.checkout.RealmQueries;
import app.model.ShopItem;
import io.realm.RealmList;

public final class ProductRecommendationFunction implements Function1 {

    public final int index;
    public final ResultCallback2 callback;
    public final ba_2 client;

    public ProductRecommendationFunction(ResultCallback2 callback, ba_2 client) {
        this.index = 0;
        this.callback = callback;
        this.client = client;
    }

    /**
     * Sets the same fields as the other constructor; only the parameter order selects the
     * behaviour.
     */
    public ProductRecommendationFunction(ba_2 client, ResultCallback2 callback) {
        this.index = 1;
        this.client = client;
        this.callback = callback;
    }

    private Object postResult(ResultCallback2 callback, ba_2 client, ApiResult apiResult) {
        new Handler(Looper.getMainLooper()).post(new com.appsflyer.internal.c_2(apiResult, callback, client));
        return Unit.INSTANCE;
    }

    private Object handleRecommendations(ba_2 client, ResultCallback2 callback, ApiResult apiResult) {
        // errors together with no access denial is treated as failure: it is reported and the
        // callback gets false.
        if (apiResult instanceof ApiResult.ApiError) {
            if (((ApiResult.ApiError) apiResult).response
                    .hasErrors
                    && !AppInitializer.isAccessDenied(apiResult)) {
                ErrorReporter.report(client, apiResult, "Shopify", "getProductRecommendationsById", null);
                callback.onResult(false);
            } else {
                // Read from the data under the productRecommendations key; null or an empty list
                // gives false without an error report.
                List productRecommendations = (List) ((aa_2) ((ApiResult.ApiError) apiResult).response
                        .data)
                        .e("productRecommendations");
                if (productRecommendations != null && productRecommendations.size() > 0) {
                    ArrayList filteredProducts = new ArrayList();
                    Iterator iterator = productRecommendations.iterator();
                    while (iterator.hasNext()) {
                        e9_2 product = (e9_2) iterator.next();
                        // The condition reduces to keeping products whose o() value is empty or
                        // does not contain the tag literal.
                        if (TextUtils.isEmpty(product.o()) || (!TextUtils.isEmpty(product.o()) && !product.o().contains("zakeke-design-tag"))) {
                            filteredProducts.add(product);
                        }
                    }
                    RealmList<ShopItem> mappedItems = new RealmList<>();
                    Iterator filteredIterator = filteredProducts.iterator();
                    while (filteredIterator.hasNext()) {
                        e9_2 shopifyProduct = (e9_2) filteredIterator.next();
                        if (shopifyProduct != null) {
                            ShopItem mapProduct = DtoMapper.mapProduct(shopifyProduct);
                            // Products that DtoMapper.mapProduct cannot map are left out, so the
                            // stored list can be shorter than the recommendations, or even empty.
                            if (mapProduct != null) {
                                mappedItems.add(mapProduct);
                            }

                        }
                    }
                    RealmQueries.postUpdatedList(mappedItems, new RecommendationsCallback(callback));
                } else {
                    callback.onResult(false);
                }
            }
        } else {
            ErrorReporter.report(client, apiResult, "Shopify", "getProductRecommendationsById", null);
            callback.onResult(false);
        }
        return Unit.INSTANCE;
    }


    @Override
    public final Object invoke(Object p0) {
        switch (index) {
            case 0:
                return postResult(callback, client, (ApiResult) p0);
            default:
                return handleRecommendations(client, callback, (ApiResult) p0);
        }
    }
}
