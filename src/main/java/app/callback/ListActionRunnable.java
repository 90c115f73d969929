/*
 * Delivers a list to a ResultCallback2 when run, first saving it through RealmQueries for every
 * kind except 0. The kind is fixed at construction and alone chooses the work in run. The callback
 * always gets true with the same list it was given.
 */
package app.callback;

import app.checkout.RealmQueries;

import java.util.List;

public final class ListActionRunnable implements Runnable {
    public final int kind;
    public final ResultCallback2 callback;
    public final List items;

    /**
     * Kind 0 skips any save and passes the list straight on.
     */
    public ListActionRunnable(ResultCallback2 callback, List items) {
        this.kind = 0;
        this.callback = callback;
        this.items = items;
    }

    public ListActionRunnable(List list, ResultCallback2 callback, int kind) {
        this.kind = kind;
        // Every branch stores the same list and callback, so kind changes only what run does;
        // passing 0 here equals the two-argument constructor.
        if (kind != 2) {
            if (kind != 3) {
                this.items = list;
                this.callback = callback;
                return;
            }
            this.items = list;
            this.callback = callback;
            return;
        }
        this.items = list;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.callback.onResult(true, this.items);
                return;
            case 1:
                List items = this.items;
                ResultCallback2 callback = this.callback;
                // The save runs before the callback, so the callback hears of the list only after
                // it is written; an exception from the save skips the callback.
                RealmQueries.saveProducts(items);
                callback.onResult(true, items);
                return;
            case 2:
                List collections = this.items;
                ResultCallback2 collectionsCallback = this.callback;
                RealmQueries.saveCategories(collections);
                collectionsCallback.onResult(true, collections);
                return;
            case 3:
                List featuredItems = this.items;
                ResultCallback2 featuredCallback = this.callback;
                RealmQueries.saveFeaturedItems(featuredItems);
                featuredCallback.onResult(true, featuredItems);
                return;
            // Kind 4 and any value above 3 or below 0 end here and save the list as showcases.
            default:
                List showcases = this.items;
                ResultCallback2 showcasesCallback = this.callback;
                RealmQueries.saveShowcases(showcases);
                showcasesCallback.onResult(true, showcases);
                return;
        }
    }
}
