package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.fragment.CommonBlogFragment;

import app.callback.AppInitializer;
import app.callback.ResultCallback2;

/**
 * Moves a finished step onto the main thread. For the start chain, the contact step is done either
 * way and the collections load next; for the blog list, the fragment stops waiting for the load and
 * shows the loaded page of articles.
 */
public class MainThreadCallback implements ResultCallback2 {
    public final Object target;

    public MainThreadCallback(AppInitializer.InitialDataCallback callback) {
        this.target = callback;
    }

    public MainThreadCallback(CommonBlogFragment fragment) {
        this.target = fragment;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target instanceof AppInitializer.InitialDataCallback) {
                AppInitializer.loadCollections(((AppInitializer.InitialDataCallback) target).outer);
            } else {
                ((CommonBlogFragment) target).isLoading = false;
                if (success) {
                    ((CommonBlogFragment) target).showArticles((com.shopify.buy3.b_2.u_2) results[0]);
                }
            }
        });
    }
}
