/*
 * Serves two asynchronous results with one class. A basket result goes to the basket activity's UI
 * thread as a BasketActionRunnable. A boolean result for a list fragment starts a filtered search
 * of the fragment's collection, with results sent to a FragmentResultCallback. Which path works
 * depends on the constructor that was used.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.fragment.BaseListFragment;

import app.callback.DataCallback;
import app.callback.SearchApi;
import app.callbacks2.FragmentResultCallback;
import app.checkout.BooleanCallback;
import app.checkout.RealmQueries;
import app.model.Category2;

/**
 * Forwards basket results to the UI thread, or loads a collection's filter results.
 */
public final class BasketCallback2 implements DataCallback, BooleanCallback {

    /**
     * The constructor fixes which callback works: the activity and String form for onResult, the
     * fragment and View form for onResult2; the other one fails its casts.
     */
    public final boolean enabled;
    public final Object target;
    public final Object value;

    public BasketCallback2(CommonBasketActivity target, String value, boolean enabled) {
        this.target = target;
        this.value = value;
        this.enabled = enabled;
    }

    public BasketCallback2(BaseListFragment target, View value, boolean enabled) {
        this.target = target;
        this.value = value;
        this.enabled = enabled;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        CommonBasketActivity activity = (CommonBasketActivity) target;
        String value = (String) this.value;
        boolean enabled = this.enabled;

        // All values are copied into the runnable, so it uses the state as it was at this call
        // when it runs on the UI thread.
        activity.runOnUiThread(new BasketActionRunnable(activity, success, value, enabled, results));
    }

    @Override
    public void onResult2(boolean success) {
        BaseListFragment fragment = (BaseListFragment) target;
        View view = (View) value;
        boolean enabled = this.enabled;

        // A failed result leaves the view unchanged and starts no search.
        if (success) {
            view.setVisibility(View.GONE);
            io.realm.Realm collectionRealm = io.realm.Realm.getDefaultInstance();
            Category2 collection = RealmQueries.getCollectionByCategoryId(collectionRealm, fragment.categoryId);
            // The name is read before the Realm is closed because a managed Realm object cannot be
            // read after its instance closes.
            String collectionName = collection == null ? null : collection.getName();
            collectionRealm.close();
            // If the category has no collection, the view stays hidden and no search is made.
            if (collection != null) {
                // The URL combines the collection name with the fragment's selected filters, page
                // index and sort key as they are now.
                String url = SearchApi.buildFilterUrl(collectionName, fragment.selectedFilters, fragment.pageIndex, fragment.sortKey);
                view.setVisibility(View.VISIBLE);
                // The same view and enabled flag are passed on to the callback that receives the
                // search results.
                SearchApi.enqueueSearch(url, new FragmentResultCallback(fragment, view, enabled));
            }
        }
    }
}
