/*
 * Persists a fetched list and reports it onward, with kind choosing the store: 0 showcases, 1
 * products, 2 categories, any other value featured items. On success results[0] is saved and
 * forwarded; on failure the fallback target list is saved and forwarded instead. onResult always
 * gets true, so callers get a list either way, and what they receive is what was saved.
 */
package app.checkout;

import app.callback.ResultCallback2;

import java.util.List;

public final class ListTransformRunnable implements Runnable {
    public final int kind;
    public final boolean success;
    public final Object[] results;
    public final ResultCallback2 onResult;
    public final List target;

    @Override
    public final void run() {
        // Every branch has the same shape; only the RealmQueries save method differs.
        switch (kind) {
            default:
                boolean success = this.success;
                Object[] results = this.results;
                ResultCallback2 onResult = this.onResult;
                List target = this.target;
                if (success) {
                    // results[0] must be a List here; an empty results array or another type fails
                    // at this line.
                    RealmQueries.saveFeaturedItems((List) results[0]);
                    onResult.onResult(true, results[0]);
                } else {
                    // On failure the fallback list supplied by the caller is what gets written to
                    // storage and passed on.
                    RealmQueries.saveFeaturedItems(target);
                    onResult.onResult(true, target);
                }
                return;
            case 2:
                boolean success2 = this.success;
                Object[] results2 = this.results;
                ResultCallback2 onResult2 = this.onResult;
                List target2 = this.target;
                if (success2) {
                    RealmQueries.saveCategories((List) results2[0]);
                    onResult2.onResult(true, results2[0]);
                } else {
                    RealmQueries.saveCategories(target2);
                    onResult2.onResult(true, target2);
                }
                return;
            case 0:
                boolean success3 = this.success;
                Object[] results3 = this.results;
                ResultCallback2 onResult3 = this.onResult;
                List target3 = this.target;
                if (success3) {
                    RealmQueries.saveShowcases((List) results3[0]);
                    onResult3.onResult(true, results3[0]);
                } else {
                    RealmQueries.saveShowcases(target3);
                    onResult3.onResult(true, target3);
                }
                return;
            case 1:
                boolean success4 = this.success;
                Object[] results4 = this.results;
                ResultCallback2 onResult4 = this.onResult;
                List target4 = this.target;
                if (success4) {
                    RealmQueries.saveProducts((List) results4[0]);
                    onResult4.onResult(true, results4[0]);
                } else {
                    RealmQueries.saveProducts(target4);
                    onResult4.onResult(true, target4);
                }
                return;
        }
    }

    public ListTransformRunnable(boolean success, Object[] results, ResultCallback2 onResult, List target, int kind) {
        this.kind = kind;
        // Every branch assigns the same four fields; kind 0 and any value other than 1 and 2 take
        // the default branch.
        switch (kind) {
            default:
                this.success = success;
                this.results = results;
                this.onResult = onResult;
                this.target = target;
                return;
            case 1:
                this.success = success;
                this.results = results;
                this.onResult = onResult;
                this.target = target;
                return;
            case 2:
                this.success = success;
                this.results = results;
                this.onResult = onResult;
                this.target = target;
                return;
        }
    }
}
