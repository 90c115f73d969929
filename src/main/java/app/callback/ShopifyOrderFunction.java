/*
 * Bundles seven reply handlers for checkout and catalogue requests into one Function1, chosen by a
 * kind number that each constructor fixes. The constructors store their arguments in the untyped
 * first, second and third slots in a kind-specific order, and invoke casts them back in the branch
 * for that kind. Kinds 1 to 4 share one shape. An ApiError whose response has errors or
 * checkoutUserErrors is reported and turned into an error reply. A clean response answers true, in
 * kinds 2 to 4 after updating the application checkout. Any other result is reported and answered
 * false with its error message. Kinds 0, 3, 5 and 6 move some or all replies to the UI thread,
 * while kinds 1, 2 and 4 call back on the calling thread.
 */
package app.callback;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.api.ApiResult;
import app.callback.ActivityActionTask;
import app.checkout.DtoMapper;
import app.checkout.RealmQueries;
import app.callbacks2.ActionRunnable;
import app.collection.CollectionCallback;
import app.model.Identity;
import app.result.ResultMapTask;
import app.status.FailureTask;
import com.belrito.BelritoApplication;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShopifyOrderFunction implements Function1 {
    /**
     * The three slots hold different types per kind and are cast back in invoke; a kind that meets
     * the wrong types throws ClassCastException there.
     */
    public final Object first;
    public final int kind;
    public final Object second;
    public final Object third;

    /**
     * Kind 0 keeps the map, callback and client in first, second and third order for
     * ResultMapTask.
     */
    public ShopifyOrderFunction(LinkedHashMap linkedHashMap, ResultCallback2 resultCallback2, com.shopify.buy3.b_2.ba_2 shopifyClient) {
        this.kind = 0;
        this.first = linkedHashMap;
        this.second = resultCallback2;
        this.third = shopifyClient;
    }

    /**
     * Kind 1 completes a checkout with a credit card; the request and session also build the error
     * context for every report in that branch.
     */
    public ShopifyOrderFunction(r9.e_2 productRequest, com.shopify.buy3.b_2.o3_2 checkoutSession, DataCallback dataCallback) {
        this.kind = 1;
        this.first = productRequest;
        this.second = checkoutSession;
        this.third = dataCallback;
    }

    /**
     * Kind 2 adds a gift card; the list is passed to DtoMapper.mapGiftCards together with the
     * returned gift cards.
     */
    public ShopifyOrderFunction(com.shopify.buy3.b_2.w7_2 checkoutClient, DataCallback dataCallback, ArrayList arrayList) {
        this.kind = 2;
        this.first = checkoutClient;
        this.second = dataCallback;
        this.third = arrayList;
    }

    /**
     * Kind 3 applies a discount code; the activity is used to post error replies to the UI thread.
     */
    public ShopifyOrderFunction(com.shopify.buy3.b_2.w7_2 checkoutClient, Activity activity, DataCallback dataCallback) {
        this.kind = 3;
        this.first = checkoutClient;
        this.second = activity;
        this.third = dataCallback;
    }

    /**
     * Kind 4 removes a gift card; the request's a value names the Identity row deleted on success.
     * It differs from the kind 2 constructor only in its third parameter's type.
     */
    public ShopifyOrderFunction(com.shopify.buy3.b_2.w7_2 checkoutClient, DataCallback dataCallback, r9.e_2 productRequest) {
        this.kind = 4;
        this.first = checkoutClient;
        this.second = dataCallback;
        this.third = productRequest;
    }

    /**
     * Kind 5 loads the products of a collection; the client goes to third, so invoke reads it from
     * there, not from first as in kinds 2 to 4.
     */
    public ShopifyOrderFunction(com.shopify.buy3.b_2.ba_2 shopifyClient, CollectionCallback collectionCallback, Activity activity) {
        this.kind = 5;
        this.third = shopifyClient;
        this.first = collectionCallback;
        this.second = activity;
    }

    /**
     * Kind 6 handles a search reply; the activity lands in first and the callback in second, the
     * reverse of kind 5.
     */
    public ShopifyOrderFunction(com.shopify.buy3.b_2.ba_2 shopifyClient, Activity activity, ResultCallback2 resultCallback2) {
        this.kind = 6;
        this.third = shopifyClient;
        this.first = activity;
        this.second = resultCallback2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 6 and any other value take the default branch.
        switch (this.kind) {
            case 0: {
                // Nothing is done on the calling thread: the result and all three slots go to
                // ResultMapTask, posted on the main looper with a new Handler.
                new Handler(Looper.getMainLooper()).post(new ResultMapTask((ApiResult) obj, (LinkedHashMap) this.first, (ResultCallback2) this.second, (com.shopify.buy3.b_2.ba_2) this.third));
                return Unit.INSTANCE;
            }
            case 1: {
                ApiResult apiResult = (ApiResult) obj;
                r9.e_2 productRequest = (r9.e_2) this.first;
                com.shopify.buy3.b_2.o3_2 checkoutSession = (com.shopify.buy3.b_2.o3_2) this.second;
                DataCallback dataCallback = (DataCallback) this.third;
                // An empty errors list, a null payload or a failed cast is reported and ends in
                // onResult(false).
                try {
                // The ApiFailure cast further down also sits inside this try, so a result that is
                // neither subtype ends in onResult(false) rather than throwing from invoke.
                if (apiResult instanceof ApiResult.ApiError) {
                    ApiResult.ApiError apiError = (ApiResult.ApiError) apiResult;
                    app.api.ApiResponse response = apiError.response;
                    // A response with errors carries them, and the first message is returned.
                    if (response.hasErrors) {
                        ErrorReporter.report(ErrorContexts.completeWithCreditCard(productRequest, checkoutSession), apiResult, "Shopify", "checkOutCompleteWithCreditCard", null);
                        // errors.get(0) throws on an empty list; the catch then reports again and
                        // calls onResult(false) with no message.
                        dataCallback.onResult(false, apiError.response.errors.get(0).a);
                    } else if (!((List) ((com.shopify.buy3.b_2.v7_2) response.data).o().get("checkoutUserErrors")).isEmpty()) {
                        // User errors come from the checkoutUserErrors entry of the map returned
                        // by o(); only the first entry's n() text is sent.
                        ErrorReporter.report(ErrorContexts.completeWithCreditCard(productRequest, checkoutSession), apiResult, "Shopify", "checkOutCompleteWithCreditCard", null);
                        dataCallback.onResult(false, ((com.shopify.buy3.b_2.v2_2) ((List) ((com.shopify.buy3.b_2.v7_2) apiError.response.data).o().get("checkoutUserErrors")).get(0)).n());
                    } else {
                        // With no user errors the payment entry of the same map is passed on; a
                        // null entry is passed unchanged with true.
                        dataCallback.onResult(true, (com.shopify.buy3.b_2.t8_2) ((com.shopify.buy3.b_2.v7_2) apiError.response.data).o().get("payment"));
                    }
                } else {
                    ErrorReporter.report(ErrorContexts.completeWithCreditCard(productRequest, checkoutSession), apiResult, "Shopify", "checkOutCompleteWithCreditCard", null);
                    dataCallback.onResult(false, ((ApiResult.ApiFailure) apiResult).error.getMessage());
                }
                } catch (Exception e) {
                    ErrorReporter.report(ErrorContexts.completeWithCreditCard(productRequest, checkoutSession), apiResult, "Shopify", "checkOutCompleteWithCreditCard", null);
                    dataCallback.onResult(false);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ApiResult apiResult = (ApiResult) obj;
                com.shopify.buy3.b_2.w7_2 checkoutClient = (com.shopify.buy3.b_2.w7_2) this.first;
                DataCallback dataCallback = (DataCallback) this.second;
                ArrayList arrayList = (ArrayList) this.third;
                // Here the ApiFailure cast sits outside the try, so only the ApiError branch is
                // guarded.
                if (apiResult instanceof ApiResult.ApiError) {
                    try {
                        if (((ApiResult.ApiError) apiResult).response.hasErrors) {
                            ErrorReporter.report(checkoutClient, apiResult, "Shopify", "addGiftCard", null);
                            dataCallback.onResult(false, ((ApiResult.ApiError) apiResult).response.errors.get(0).a);
                        } else if (!((List) ((com.shopify.buy3.b_2.v7_2) ((ApiResult.ApiError) apiResult).response.data).v().get("checkoutUserErrors")).isEmpty()) {
                            ErrorReporter.report(checkoutClient, apiResult, "Shopify", "addGiftCard", null);
                            dataCallback.onResult(false, ((com.shopify.buy3.b_2.v2_2) ((List) ((com.shopify.buy3.b_2.v7_2) ((ApiResult.ApiError) apiResult).response.data).v().get("checkoutUserErrors")).get(0)).n());
                        } else {
                            // On success the application checkout is updated from the payload, the
                            // gift cards are then stored locally, and only after that does the
                            // callback hear of it.
                            com.shopify.buy3.b_2.e2_2 giftCardPayload = ((com.shopify.buy3.b_2.v7_2) ((ApiResult.ApiError) apiResult).response.data).v();
                            BelritoApplication.instance.checkout.E(giftCardPayload.n().A());
                            BelritoApplication.instance.checkout.F(giftCardPayload.n().B());
                            r9.AbstractResponse currentCheckout = BelritoApplication.instance.checkout;
                            List<com.shopify.buy3.b_2.c_2> appliedGiftCards = giftCardPayload.n().n();
                            currentCheckout.fields.put("appliedGiftCards", appliedGiftCards);
                            // mapGiftCards pairs the returned gift cards with the list given to
                            // the kind 2 constructor; each resulting Identity is upserted, so a
                            // repeated primary key replaces the stored row.
                            ArrayList<Identity> identities = DtoMapper.mapGiftCards(giftCardPayload.n().n(), arrayList);
                            Realm defaultInstance = Realm.getDefaultInstance();
                            try {
                            // Realm's beginTransaction throws if a transaction is already open on
                            // this thread, so an open one is committed first and its changes are
                            // kept.
                            if (defaultInstance.isInTransaction()) {
                                defaultInstance.commitTransaction();
                            }
                            defaultInstance.beginTransaction();
                            for (Identity identity : identities) {
                                defaultInstance.copyToRealmOrUpdate(identity);
                            }
                            defaultInstance.commitTransaction();
                            } finally {
                                // Still in a transaction here only if a copy or the commit threw;
                                // the write is cancelled, the instance is always closed, and the
                                // exception then reaches the outer catch. Checkout changes made
                                // above are not undone.
                                if (defaultInstance.isInTransaction()) {
                                    defaultInstance.cancelTransaction();
                                }
                                defaultInstance.close();
                            }
                            // The callback gets the whole payload from v(), not the Identity list.
                            dataCallback.onResult(true, ((com.shopify.buy3.b_2.v7_2) ((ApiResult.ApiError) apiResult).response.data).v());
                        }
                    } catch (Exception e) {
                        ErrorReporter.report(checkoutClient, apiResult, "Shopify", "addGiftCard", null);
                        dataCallback.onResult(false);
                    }
                } else {
                    // A result that is not an ApiError is reported and its error message sent; the
                    // catch above does not cover this branch.
                    ErrorReporter.report(checkoutClient, apiResult, "Shopify", "addGiftCard", null);
                    dataCallback.onResult(false, ((ApiResult.ApiFailure) apiResult).error.getMessage());
                }
                return Unit.INSTANCE;
            }
            case 3: {
                ApiResult apiResult = (ApiResult) obj;
                com.shopify.buy3.b_2.w7_2 checkoutClient = (com.shopify.buy3.b_2.w7_2) this.first;
                Activity activity = (Activity) this.second;
                DataCallback dataCallback = (DataCallback) this.third;
                if (apiResult instanceof ApiResult.ApiError) {
                    try {
                        if (((ApiResult.ApiError) apiResult).response.hasErrors) {
                            ErrorReporter.report(checkoutClient, apiResult, "Shopify", "applyDiscountCode", null);
                            // Errors reach the callback on the UI thread through
                            // CheckoutErrorMessageTask: mode 0 for the success-flag case, mode 1 for user
                            // errors. A successful apply is delivered on the calling thread.
                            activity.runOnUiThread(new CheckoutErrorMessageTask(dataCallback, apiResult, 0));
                        } else {
                            ApiResult.ApiError apiError = (ApiResult.ApiError) apiResult;
                            // With no errors and null data, the reply is reported and the
                            // callback gets onResult(false).
                            if (apiError.response.data != null) {
                                // User errors come from the map returned by r(); the mode 1 task
                                // receives the whole result rather than a message.
                                if (!((List) ((com.shopify.buy3.b_2.v7_2) apiError.response.data).r().get("checkoutUserErrors")).isEmpty()) {
                                    ErrorReporter.report(checkoutClient, apiResult, "Shopify", "applyDiscountCode", null);
                                    activity.runOnUiThread(new CheckoutErrorMessageTask(dataCallback, apiResult, 1));
                                } else {
                                    com.shopify.buy3.b_2.n1_2 checkout = (com.shopify.buy3.b_2.n1_2) ((com.shopify.buy3.b_2.v7_2) apiError.response.data).r().get("checkout");
                                    // The callback runs only after setCheckout returns, and a null
                                    // checkout entry is passed unchanged to both.
                                    BelritoApplication.instance.setCheckout(checkout);
                                    dataCallback.onResult(true, checkout);
                                }
                            } else {
                                ErrorReporter.report(checkoutClient, apiResult, "Shopify", "applyDiscountCode", null);
                                dataCallback.onResult(false);
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.report(checkoutClient, apiResult, "Shopify", "applyDiscountCode", null);
                        dataCallback.onResult(false);
                    }
                } else {
                    // The ApiFailure cast is outside the try, as in kind 2.
                    ErrorReporter.report(checkoutClient, apiResult, "Shopify", "applyDiscountCode", null);
                    dataCallback.onResult(false, ((ApiResult.ApiFailure) apiResult).error.getMessage());
                }
                return Unit.INSTANCE;
            }
            case 4: {
                ApiResult apiResult = (ApiResult) obj;
                com.shopify.buy3.b_2.w7_2 checkoutClient = (com.shopify.buy3.b_2.w7_2) this.first;
                DataCallback dataCallback = (DataCallback) this.second;
                r9.e_2 productRequest = (r9.e_2) this.third;
                try {
                    // As in kind 1, the whole branch including the ApiFailure cast is inside the
                    // try.
                    if (apiResult instanceof ApiResult.ApiError) {
                        if (((ApiResult.ApiError) apiResult).response.hasErrors) {
                            ErrorReporter.report(checkoutClient, apiResult, "Shopify", "removeGiftCard", null);
                            dataCallback.onResult(false, ((ApiResult.ApiError) apiResult).response.errors.get(0).a);
                        } else if (!((List) ((com.shopify.buy3.b_2.v7_2) ((ApiResult.ApiError) apiResult).response.data).u().get("checkoutUserErrors")).isEmpty()) {
                            ErrorReporter.report(checkoutClient, apiResult, "Shopify", "removeGiftCard", null);
                            dataCallback.onResult(false, ((com.shopify.buy3.b_2.v2_2) ((List) ((com.shopify.buy3.b_2.v7_2) ((ApiResult.ApiError) apiResult).response.data).u().get("checkoutUserErrors")).get(0)).n());
                        } else {
                            // The local Identity row is deleted before the new checkout is stored;
                            // if setCheckout then throws, the row stays deleted and the callback
                            // gets false.
                            RealmQueries.deleteIdentity(productRequest.a);
                            BelritoApplication.instance.setCheckout((com.shopify.buy3.b_2.n1_2) ((com.shopify.buy3.b_2.v7_2) ((ApiResult.ApiError) apiResult).response.data).u().get("checkout"));
                            // Success carries no payload, unlike the add and discount kinds.
                            dataCallback.onResult(true);
                        }
                    } else {
                        ErrorReporter.report(checkoutClient, apiResult, "Shopify", "removeGiftCard", null);
                        dataCallback.onResult(false, ((ApiResult.ApiFailure) apiResult).error.getMessage());
                    }
                } catch (Exception e) {
                    ErrorReporter.report(checkoutClient, apiResult, "Shopify", "removeGiftCard", null);
                    dataCallback.onResult(false);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                ApiResult apiResult = (ApiResult) obj;
                com.shopify.buy3.b_2.ba_2 shopifyClient = (com.shopify.buy3.b_2.ba_2) this.third;
                CollectionCallback collectionCallback = (CollectionCallback) this.first;
                Activity activity = (Activity) this.second;
                if (apiResult instanceof ApiResult.ApiError) {
                    ApiResult.ApiError apiError = (ApiResult.ApiError) apiResult;
                    // Only a response with errors and no access denial is an error. Access denial
                    // takes the data path.
                    if (apiError.response.hasErrors && !AppInitializer.isAccessDenied(apiResult)) {
                        ErrorReporter.report(shopifyClient, apiResult, "Shopify", "getProductsByShopifyCategoryId", null);
                        // Error replies call the callback directly on the calling thread with two
                        // nulls; only the data paths go through runOnUiThread.
                        collectionCallback.onCollectionLoaded(null, null);
                    } else {
                        r9.AbstractResponse data = apiError.response.data;
                        if (data == null) {
                            ErrorReporter.report(shopifyClient, apiResult, "Shopify", "getProductsByShopifyCategoryId", null);
                            collectionCallback.onCollectionLoaded(null, null);
                            return Unit.INSTANCE;
                        }
                        // The data is cast to aa_2 and its q() to w2_2; a wrong type throws
                        // ClassCastException, which nothing in this branch catches.
                        com.shopify.buy3.b_2.w2_2 collectionConnection = (com.shopify.buy3.b_2.w2_2) ((com.shopify.buy3.b_2.aa_2) data).q();
                        // Only null is checked: a null connection or a null n() gets
                        // EmptyCollectionTask, and any non-null n() value takes ActionRunnable.
                        if (collectionConnection != null && collectionConnection.n() != null) {
                            activity.runOnUiThread(new ActionRunnable(collectionConnection, collectionCallback));
                        } else {
                            activity.runOnUiThread(new EmptyCollectionTask(collectionCallback));
                        }
                    }
                } else {
                    // A non-ApiError result is reported, under a different source label, and gives
                    // the callback nulls.
                    ErrorReporter.report(shopifyClient, apiResult, "Shopify Basket Widget", "getProductsByShopifyCategoryId", null);
                    collectionCallback.onCollectionLoaded(null, null);
                }
                return Unit.INSTANCE;
            }
            default: {
                ApiResult apiResult = (ApiResult) obj;
                // Slots follow the kind 6 constructor: activity first, callback second, client
                // third.
                Activity activity = (Activity) this.first;
                ResultCallback2 resultCallback2 = (ResultCallback2) this.second;
                com.shopify.buy3.b_2.ba_2 shopifyClient = (com.shopify.buy3.b_2.ba_2) this.third;
                // Every branch answers on the UI thread: FailureTask for a non-ApiError,
                // DispatchTask kind 1 for data, and kind 0 after an error report.
                if (!(apiResult instanceof ApiResult.ApiError)) {
                    // The search label is shared with ProductSearchFunction, so reports from both
                    // carry the same method name.
                    ErrorReporter.report(shopifyClient, apiResult, "Shopify", "getShopifySearchProducts", null);
                    activity.runOnUiThread(new FailureTask(resultCallback2));
                } else if (!((ApiResult.ApiError) apiResult).response.hasErrors || AppInitializer.isAccessDenied(apiResult)) {
                    activity.runOnUiThread(new DispatchTask(resultCallback2, apiResult, 1));
                } else {
                    ErrorReporter.report(shopifyClient, apiResult, "Shopify", "getShopifySearchProducts", null);
                    activity.runOnUiThread(new DispatchTask(resultCallback2, apiResult, 0));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
