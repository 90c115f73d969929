/*
 * Turns Shopify product responses into ShopItems and a boolean answer: mode 0 handles a lookup by
 * id, mode 1 several ids, and any other mode a lookup by handle. Request errors count only when
 * AppInitializer.isAccessDenied(result) is false; when it is true, the data is parsed anyway.
 * Failures answer callback.onResult(false), after an ErrorReporter entry tagged with the operation
 * name, except when DtoMapper rejects a product. Mapped products are handed to RealmQueries with a
 * wrapper around callback, and the final answer comes through that wrapper.
 */
package app.callback;

import app.checkout.BooleanCallback2;
import app.checkout.DtoMapper;
import app.checkout.RealmQueries;
import app.model.ShopItem;
import app.api.ApiResult;

import java.util.ArrayList;

public final class ProductFetchTask implements Runnable {

    public final int mode;
    public final ApiResult result;
    public final com.shopify.buy3.b_2.ba_2 client;
    public final BooleanCallback2 callback;

    /**
     * Every mode stores the same three fields; mode alone steers run.
     */
    public ProductFetchTask(ApiResult result, com.shopify.buy3.b_2.ba_2 client, BooleanCallback2 callback, int mode) {
        this.mode = mode;
        switch (mode) {
            default:
                this.result = result;
                this.client = client;
                this.callback = callback;
                break;
            case 1:
                this.result = result;
                this.client = client;
                this.callback = callback;
                break;
        }
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                if (result instanceof ApiResult.ApiError) {
                    // hasErrors is ignored when isAccessDenied returns true, so an access-denied
                    // response goes on to the data parsing below.
                    if (((ApiResult.ApiError) result).response.hasErrors && !AppInitializer.isAccessDenied(result)) {
                        ErrorReporter.report(client,
                                result,
                                "Shopify",
                                "getShopifyProductById",
                                null);
                        callback.onResult(false);
                    } else {
                        com.shopify.buy3.b_2.e9_2 customProduct =
                                (com.shopify.buy3.b_2.e9_2) ((com.shopify.buy3.b_2.aa_2) ((ApiResult.ApiError) result).response.data).q();
                        // A missing product is reported like a request error before answering
                        // false.
                        if (customProduct != null) {
                            ShopItem product =
                                    DtoMapper.mapProduct(customProduct);

                            // mapProduct may return null, which answers false without a report.
                            if (product != null) {
                                // The answer for this path reaches callback through the
                                // FlagCallback wrapping it, from translateProduct.
                                RealmQueries.translateProduct(product, new FlagCallback(callback));
                            } else {
                                callback.onResult(false);
                            }
                        } else {
                            ErrorReporter.report(client,
                                    result,
                                    "Shopify",
                                    "getShopifyProductById",
                                    null);
                            callback.onResult(false);
                        }
                    }
                } else {
                    ErrorReporter.report(client,
                            result,
                            "Shopify",
                            "getShopifyProductById",
                            null);
                    callback.onResult(false);
                }
                break;

            case 1:
                if (result instanceof ApiResult.ApiError) {
                    if (((ApiResult.ApiError) result).response.hasErrors && !AppInitializer.isAccessDenied(result)) {
                        ErrorReporter.report(client,
                                result,
                                "Shopify",
                                "getShopifyProductsByIds",
                                null);
                        callback.onResult(false);
                    } else {
                        ArrayList<ShopItem> products = new ArrayList<>();
                        // Null entries and products that DtoMapper rejects are skipped, so the
                        // list can shrink or be empty. For example, three entries with one null
                        // and one rejected leave a single ShopItem to post.
                        for (com.shopify.buy3.b_2.y7_2 extendedProduct : ((com.shopify.buy3.b_2.aa_2) ((ApiResult.ApiError) result).response.data).r()) {
                            if (extendedProduct != null) {
                                ShopItem product =
                                        DtoMapper.mapProduct((com.shopify.buy3.b_2.e9_2) extendedProduct);
                                if (product != null) {
                                    products.add(product);
                                }
                            }
                        }

                        // The batch is posted through postUpdatedList with a ResultCallback
                        // wrapper instead of going through translateProduct.
                        RealmQueries.postUpdatedList(products,
                                new ResultCallback(callback));
                    }
                } else {
                    ErrorReporter.report(client,
                            result,
                            "Shopify",
                            "getShopifyProductsByIds",
                            null);
                    callback.onResult(false);
                }
                break;

            default:
                if (result instanceof ApiResult.ApiError) {
                    if (((ApiResult.ApiError) result).response.hasErrors && !AppInitializer.isAccessDenied(result)) {
                        ErrorReporter.report(client,
                                result,
                                "Shopify",
                                "getShopifyProductByHandle",
                                null);
                        callback.onResult(false);
                    } else {
                        // Handle lookups read the product through e("product") and wrap callback
                        // in BooleanCallbackAdapter, so only the success flag reaches it.
                        com.shopify.buy3.b_2.e9_2 data =
                                (com.shopify.buy3.b_2.e9_2) ((com.shopify.buy3.b_2.aa_2) ((ApiResult.ApiError) result).response.data).e("product");
                        if (data != null) {
                            ShopItem product = DtoMapper.mapProduct(data);
                            if (product != null) {
                                RealmQueries.translateProduct(product,
                                        new BooleanCallbackAdapter(callback));
                            } else {
                                callback.onResult(false);
                            }
                        } else {
                            ErrorReporter.report(client,
                                    result,
                                    "Shopify",
                                    "getShopifyProductByHandle",
                                    null);
                            callback.onResult(false);
                        }
                    }
                } else {
                    // Non-ApiError results are reported and answered false without being cast.
                    ErrorReporter.report(client,
                            result,
                            "Shopify",
                            "getShopifyProductByHandle",
                            null);
                    callback.onResult(false);
                }
                break;
        }

    }
}
