/*
 * Stand-in for the social SDK's deferred app-link fetch under a renamed class (not part of the app): the fetch
 * finds no deferred link and hands its completion handler link data without one.
 */
package app.applinks;

import android.content.Context;

import app.loader.Loader;

public final class DeferredAppLink {
    public static int version;

    private DeferredAppLink() {
    }

    public static final class FetchTask implements Runnable {
        public final Context context;
        public final String applicationId;
        public final Loader.Listener completionHandler;

        public FetchTask(Context context, String applicationId, Loader.Listener completionHandler) {
            this.context = context;
            this.applicationId = applicationId;
            this.completionHandler = completionHandler;
        }

        @Override
        public void run() {
            completionHandler.postToMainThread(new Loader());
        }
    }
}
