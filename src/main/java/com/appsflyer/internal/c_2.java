package com.appsflyer.internal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import app.api.ApiResult;
import app.callback.AppInitializer;
import app.callback.CollectionsPageCallback;
import app.callback.ErrorReporter;
import app.callback.ResultCallback2;
import app.callback.SessionCallback;
import app.callbacks2.DialogResultCallback;
import app.model.ShopItem;
import io.swagger.client.ApiException;

/**
 * R8-merged main-thread steps (the app's own code, placed here by R8); kind selects the step.
 * Kind 0: a product's share link is offered to the share sheet. Kind 1: the first page of the
 * start chain's collections is read, and paging goes on from there. Kind 2: a failed app-config
 * request is reported. Kind 3: a storefront answer is handed to its callback. Kind 4: the state
 * picker's dialog closes once a state is chosen.
 */
public final class c_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public c_2(String link, ShopItem item, Context context) {
        this(0, link, item, context);
    }

    public c_2(AppInitializer initializer, ApiResult result, com.shopify.buy3.b_2.ba_2 client) {
        this(1, initializer, result, client);
    }

    public c_2(ApiException exception, String requestId, ResultCallback2 callback) {
        this(2, exception, requestId, callback);
    }

    public c_2(ApiResult result, ResultCallback2 callback, com.shopify.buy3.b_2.ba_2 client) {
        this(3, result, callback, client);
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
            case 0: {
                String link = (String) first;
                ShopItem item = (ShopItem) second;
                Context context = (Context) third;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, item.getNameIfValid());
                intent.putExtra(Intent.EXTRA_TEXT, link);
                Intent chooser = Intent.createChooser(intent, item.getNameIfValid());
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
                return;
            }
            case 1: {
                AppInitializer initializer = (AppInitializer) first;
                new CollectionsPageCallback((com.shopify.buy3.b_2.ba_2) third, new SessionCallback(initializer, 0),
                        new ArrayList(), AppInitializer.context).invoke(second);
                return;
            }
            case 2: {
                ErrorReporter.report("", first, "StoreBackend", "/api/application/configs", second);
                ((ResultCallback2) third).onResult(false);
                return;
            }
            case 3: {
                ApiResult result = (ApiResult) first;
                ResultCallback2 callback = (ResultCallback2) second;
                if (result instanceof ApiResult.ApiError && !((ApiResult.ApiError) result).response.hasErrors) {
                    callback.onResult(true, ((ApiResult.ApiError) result).response.data);
                } else {
                    ErrorReporter.report(third, result, "Shopify", "query", null);
                    callback.onResult(false);
                }
                return;
            }
            default: {
                AlertDialog dialog = (AlertDialog) third;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }
}
