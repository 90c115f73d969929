/*
 * Puts five Runnable bodies behind one class. The public constructor chosen fixes kind and the
 * meaning of the three untyped fields, and run casts them back for that kind. Kind 0 hands an
 * ApiException to a callback, and 1 opens a share chooser for a product link. Kind 2 maps the
 * loaded collections, stores them and lets app start go on; 3 reads a blog from a result; 4 copies
 * a picked state into a form and closes its dialog. A new kind must keep its constructor's
 * argument order and run's casts in step.
 */
package com.appsflyer.internal;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import app.api.ApiResult;
import app.callback.AppInitializer;
import app.callback.ResultCallback2;
import app.callback.SessionCallback;
import app.callbacks2.DialogResultCallback;
import app.checkout.DtoMapper;
import app.checkout.RealmQueries;
import app.model.Category2;
import app.model.ShopItem;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.shopify.buy3.b_2;
import io.realm.RealmList;
import io.swagger.client.ApiException;
import java.util.List;

/**
 * R8 lambda (the app's own code, placed here by R8), one body per constructor, all run on the main thread:
 * kind 0 reports a failed app-config fetch, kind 1 shares a generated product link, kind 2 stores the loaded
 * collections and lets the start chain go on, kind 3 hands on the blog of a page of its articles, kind 4 puts the state picked
 * in the state list into the shipping form and closes the list.
 */
public final class c_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind 0: first holds the exception, second the request id and third the callback.
     */
    public c_2(ApiException exception, String requestId, ResultCallback2 callback) {
        this(0, exception, requestId, callback);
    }

    public c_2(String link, ShopItem product, Context context) {
        this(1, link, product, context);
    }

    public c_2(AppInitializer initializer, ApiResult result, b_2.ba_2 query) {
        this(2, initializer, result, query);
    }

    public c_2(ApiResult result, ResultCallback2 callback, b_2.ba_2 query) {
        this(3, result, callback, query);
    }

    public c_2(DialogResultCallback callback, Object[] data, AlertDialog dialog) {
        this(4, callback, data, dialog);
    }

    private c_2(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((ResultCallback2) third).onResult(false, first);
                return;
            case 1: {
                ShopItem product = (ShopItem) second;
                Context context = (Context) third;
                Intent shareIntent = new Intent().setAction(Intent.ACTION_SEND);
                // The shared text is the product name, a newline, then the link held in first; for
                // example, name Shirt and link L give "Shirt\nL".
                shareIntent.putExtra(Intent.EXTRA_TEXT, product.getNameIfValid() + "\n" + first);
                shareIntent.setType("text/plain");
                context.startActivity(Intent.createChooser(shareIntent,
                        BelritoApplication.instance.getResources().getString(R.string.preview_button_title_tap_to_share)));
                return;
            }
            case 2: {
                AppInitializer initializer = (AppInitializer) first;
                ApiResult result = (ApiResult) second;
                // A result that is not an ApiError, or one with null data, stops the start chain
                // through notifyError. Response errors alone are not checked here.
                if (!(result instanceof ApiResult.ApiError) || ((ApiResult.ApiError) result).response.data == null) {
                    AppInitializer.notifyError(initializer, new Exception(), 0);
                    return;
                }
                List<b_2.y7_2> nodes = new java.util.ArrayList<>();
                b_2.x2_2 page = (b_2.x2_2) ((ApiResult.ApiError) result).response.data.e("collections");
                // A missing collections page or edge list gives an empty node list, which is still
                // mapped and stored.
                if (page != null && page.n() != null) {
                    for (b_2.z2_2 edge : page.n()) {
                        nodes.add(edge.n());
                    }
                }
                RealmList<Category2> collections = DtoMapper.mapCollections(nodes,
                        BelritoApplication.instance.categories);
                RealmQueries.postSyncedList(collections,
                        (success, args) -> new SessionCallback(initializer, 0).onResult2(success));
                return;
            }
            case 4: {
                Object[] data = (Object[]) second;
                // A null or empty selection leaves the field as it is, but the dialog still
                // closes.
                if (data != null && data.length > 0) {
                    ((DialogResultCallback) first).fragment.stateEditText.setText((CharSequence) data[0]);
                }
                ((AlertDialog) third).dismiss();
                return;
            }
            // Kind 3 has no case of its own and lands here, so any kind not listed above is read
            // as a blog result.
            default: {
                ApiResult result = (ApiResult) first;
                ResultCallback2 callback = (ResultCallback2) second;
                Object blog = result instanceof ApiResult.ApiError && ((ApiResult.ApiError) result).response.data != null
                        ? ((ApiResult.ApiError) result).response.data.e("blog") : null;
                if (blog == null) {
                    callback.onResult(false);
                    return;
                }
                callback.onResult(true, blog);
            }
        }
    }
}
