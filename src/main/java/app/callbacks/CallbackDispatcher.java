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
    /** The ListTransformRunnable kind: 0 stores showcases, 3 blog articles. */
    public final int kind;

    public CallbackDispatcher(ResultCallback2 callback, List list) {
        this.callback = callback;
        this.list = list;
        this.kind = 0;
    }

    /** A single blog article's translation: the article is stored, then the lookup is told. */
    public CallbackDispatcher(app.callback.Product lookup, app.model.BlogArticle article) {
        this.callback = (success, results) -> lookup.onComplete(success);
        this.list = java.util.Collections.singletonList(article);
        this.kind = 3;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        new Handler(Looper.getMainLooper()).post(new ListTransformRunnable(success, results, callback, list, kind));
    }
}
