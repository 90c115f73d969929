package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import app.callback.CustomerRequests;
import app.callback.DataCallback;
import app.callback.ResultCallback2;
import app.checkout.BooleanCallback;
import app.checkout.ListTransformRunnable;

import java.util.HashMap;
import java.util.List;

/**
 * Kind 0 takes a showcase list's translation result (RealmQueries.translateList) to the main
 * thread, where ListTransformRunnable stores the translated list, or the original one when
 * translation failed, and answers the caller. Kind 1 answers whether an updated list was posted.
 * Kind 2 loads the customer once an access token has been fetched. Kind 3 stores one translated blog article.
 */
public final class CallbackDispatcher implements ResultCallback2 {
    public final int kind;
    public final ResultCallback2 callback;
    public final List list;
    public final HashMap map;
    public final BooleanCallback booleanCallback;
    public final String customerId;
    public final DataCallback dataCallback;

    public CallbackDispatcher(ResultCallback2 callback, List list) {
        this(0, callback, list, null, null, null, null);
    }

    public CallbackDispatcher(HashMap map, BooleanCallback booleanCallback) {
        this(1, null, null, map, booleanCallback, null, null);
    }

    public CallbackDispatcher(String customerId, DataCallback dataCallback) {
        this(2, null, null, null, null, customerId, dataCallback);
    }

    /** A single blog article's translation: the article is stored, then the lookup is told. */
    public CallbackDispatcher(app.callback.Product lookup, app.model.BlogArticle article) {
        this(3, (success, results) -> lookup.onComplete(success), java.util.Collections.singletonList(article), null, null,
                null, null);
    }

    private CallbackDispatcher(int kind, ResultCallback2 callback, List list, HashMap map,
            BooleanCallback booleanCallback, String customerId, DataCallback dataCallback) {
        this.kind = kind;
        this.callback = callback;
        this.list = list;
        this.map = map;
        this.booleanCallback = booleanCallback;
        this.customerId = customerId;
        this.dataCallback = dataCallback;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        switch (kind) {
            case 0:
            case 3:
                new Handler(Looper.getMainLooper()).post(new ListTransformRunnable(success, results, callback, list, kind));
                break;
            case 1:
                if (booleanCallback != null) {
                    booleanCallback.onResult2(success);
                }
                break;
            default:
                if (success) {
                    CustomerRequests.loadCustomer(customerId, dataCallback);
                } else {
                    dataCallback.onResult(false, customerId);
                }
                break;
        }
    }
}
