/*
 * Receives the result of a link-creation task and, on success, posts a runnable built from the
 * response string, the shop item and the context to the main thread, while error responses are
 * ignored.
 */
package app.checkout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appsflyer.CreateOneLinkHttpTask;

import app.model.ShopItem;

public class OneLinkResponseListener implements CreateOneLinkHttpTask.ResponseListener {
    public final ShopItem item;
    public final Context context;

    public OneLinkResponseListener(ShopItem item, Context context) {
        this.item = item;
        this.context = context;
    }

    @Override
    public void onResponse(String responseString) {
        new Handler(Looper.getMainLooper()).post(new com.appsflyer.internal.c_2(responseString, item, context));
    }

    @Override
    public void onResponseError(String errorString) {
    }
}
