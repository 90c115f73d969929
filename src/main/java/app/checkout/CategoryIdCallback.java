/*
 * Completes a category navigation once a boolean result arrives. On success it looks up the stored
 * collection for the given handle and records it in the caller's shared AtomicReference. It then
 * adds the collection's category id to the prepared intent when one was found, and starts the
 * category screen with the remaining arguments. On failure it does nothing.
 */
package app.checkout;

import android.content.Context;
import android.content.Intent;

import app.model.Category2;
import app.model.SortOption;

import com.belrito.base.util.AppUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class CategoryIdCallback implements BooleanCallback {
    /**
     * Shared with the creator, who can read the looked-up collection after this runs; it is set
     * even when the lookup returns null.
     */
    public final AtomicReference holder;
    public final String handle;
    public final Intent intent;
    public final Context context;
    public final String name;
    public final String url;

    public final ArrayList filters;
    public final SortOption router;
    public final String source;

    @Override
    public final void onResult2(boolean success) {
        AtomicReference holder = this.holder;
        String str = this.handle;
        Intent intent = this.intent;
        Context context = this.context;
        String name = this.name;
        String url = this.url;
        ArrayList filters = this.filters;
        SortOption router = this.router;
        String source = this.source;
        if (success) {
            holder.set(RealmQueries.getCollectionByCategoryId(io.realm.Realm.getDefaultInstance(), str));
            if (holder.get() != null) {
                intent.putExtra("categoryId", ((Category2) holder.get()).getCategoryID());
            }
            // Starts the screen whether or not the collection was found; without a match the
            // intent simply lacks the categoryId extra.
            AppUtils.startCategoryActivity(context, name, url, filters, router, source, intent);
        }
    }

    public CategoryIdCallback(AtomicReference holder, String handle, Intent intent, Context context, String name, String url, ArrayList filters, SortOption router, String source) {
        this.holder = holder;
        this.handle = handle;
        this.intent = intent;
        this.context = context;
        this.name = name;
        this.url = url;
        this.filters = filters;
        this.router = router;
        this.source = source;
    }
}
