package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import app.callback.ResultCallback2;
import app.checkout.ListTransformRunnable;

import java.util.List;

/**
 * Takes a showcase list's translation result (RealmQueries.translateList) to the main thread,
 * where ListTransformRunnable stores the translated list, or the original one when translation
 * failed, and answers the caller.
 */
public final class CallbackDispatcher implements ResultCallback2 {
    public final ResultCallback2 callback;
    public final List list;

    public CallbackDispatcher(ResultCallback2 callback, List list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        new Handler(Looper.getMainLooper()).post(new ListTransformRunnable(success, results, callback, list, 0));
    }
}
