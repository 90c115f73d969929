/*
 * Runs after a blog article request. On success it checks the default Realm for visible menu
 * entries. On failure it reports the request and tells the callback false.
 */
package app.callback;

import com.shopify.buy3.b_2.ba_2;

import app.api.ApiResult;
import app.checkout.RealmQueries;

public final class BlogArticleFetchTask implements Runnable {
    public final boolean success;
    public final ResultCallback2 callback;
    public final Object[] args;
    public final String label;
    public final boolean flag;
    public final ba_2 client;
    public final ApiResult request;

    public BlogArticleFetchTask(boolean success, ResultCallback2 callback,
                                Object[] args, String label, boolean flag, ba_2 client, ApiResult request) {
        this.success = success;
        this.callback = callback;
        this.args = args;
        this.label = label;
        this.flag = flag;
        this.client = client;
        this.request = request;
    }

    @Override
    public final void run() {
        if (success) {
            // A Realm from getDefaultInstance must be closed, so the count is first reduced to a
            // boolean, which lets the Realm be closed before calling back.
            io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
            RealmQueries.getVisibleMenuEntries(realm);
            boolean hasVisibleEntries = RealmQueries.getVisibleMenuEntries(realm).size() > 0;
            realm.close();
            // With no visible entries the callback is not invoked; otherwise it receives true, the
            // first element of args, the label and the flag.
            if (hasVisibleEntries) {
                callback.onResult(true, args[0], label, flag);
            }
        } else {
            ErrorReporter.report(client, request, "Shopify", "getBlogArticleByIds", null);
            callback.onResult(false);
        }
    }
}
