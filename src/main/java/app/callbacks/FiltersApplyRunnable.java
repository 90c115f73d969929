/*
 * Applies a filter query result to the filters screen and reports through a BooleanCallback. A
 * non-null item list is stored on the activity together with the values, sort order, label and
 * flag, and the values are parsed into filter groups before the callback gets true. A null list
 * leaves the activity untouched and reports false.
 */
package app.callbacks;

import app.checkout.BooleanCallback;
import app.search.SearchResponseParser;

import com.belrito.base.activity.CommonFiltersActivity;

import java.util.List;
import java.util.Objects;

public final class FiltersApplyRunnable implements Runnable {
    public final CommonFiltersActivity activity;
    public final List items;
    public final List subItems;
    public final int sortOrder;
    public final String label;
    public final Boolean flag;
    public final BooleanCallback callback;

    public FiltersApplyRunnable(CommonFiltersActivity activity, List items, List subItems, int sortOrder, String label, Boolean flag, BooleanCallback callback) {
        this.activity = activity;
        this.items = items;
        this.subItems = subItems;
        this.sortOrder = sortOrder;
        this.label = label;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CommonFiltersActivity activity = this.activity;
        List items = this.items;
        List subItems = this.subItems;
        int sortOrder = this.sortOrder;
        String label = this.label;
        Boolean flag = this.flag;
        BooleanCallback callback = this.callback;
        Objects.requireNonNull(activity);
        try {
            if (items != null) {
                activity.filterItems = items;
                activity.filterValues = subItems;
                activity.sortOrder = sortOrder;
                // filterGroups is derived from subItems, the same list just stored in
                // filterValues, so the two describe the same data.
                activity.filterGroups = SearchResponseParser.parseShopifyFilters(subItems);
                activity.filterLabel = label;
                activity.filterFlag = flag;
                // The callback runs only after every field is assigned, so whatever it triggers
                // sees the complete new filter state.
                callback.onResult2(true);
            } else {
                callback.onResult2(false);
            }
        } catch (Exception e) {
        }
    }
}
