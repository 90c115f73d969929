/*
 * Fills the product detail screen's recommended products section from a request result, in two
 * stages chosen by the action code. Action 0 only passes a copy with action 1 to runOnUiThread, so
 * the view work happens on the UI thread. Action 1 shows the section and appends the received
 * products to the adapter. It hides the whole section when the request failed or returned an empty
 * list.
 */
package app.theme8.listener;

import com.belrito.R;

import com.belrito.base.adapter.RecommendedProductsAdapter;
import com.belrito.theme8.activity.Theme8ProductDetailActivity;

import app.checkout.RealmQueries;
import app.model.ShopItem;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Objects;

public final class RecommendedUpdateRunnable implements Runnable {
    public final int action;
    public final Theme8ProductDetailActivity activity;
    public final boolean success;
    public final Object[] results;

    public RecommendedUpdateRunnable(Theme8ProductDetailActivity activity, boolean success, Object[] results, int action) {
        this.action = action;
        this.activity = activity;
        this.success = success;
        this.results = results;
    }

    @Override
    public final void run() {
        switch(this.action) {
            case 0:
                Theme8ProductDetailActivity activity = this.activity;
                boolean success = this.success;
                Object[] results = this.results;
                activity.runOnUiThread(new RecommendedUpdateRunnable(activity, success, results, 1));
                break;
            default:
                activity = this.activity;
                success = this.success;
                results = this.results;
                Objects.requireNonNull(activity);
                // When success is true, results[0] must be a RealmList; a missing entry or another
                // type throws here.
                if (success) {
                    // When success is true, results[0] must be a RealmList.
                    RealmList recommended = (RealmList)results[0];
                    if (recommended.size() != 0) {
                        // Visibility 0 is VISIBLE and 8 is GONE, so the title and list appear and
                        // the empty-state view is removed.
                        activity.recommendedTitle.setVisibility(0);
                        activity.recommendedProductsRecycler.setVisibility(0);
                        activity.noRecommendedView.setVisibility(8);
                        ArrayList newProducts = new ArrayList<>();
                        newProducts.addAll(recommended);

                        RecommendedProductsAdapter adapter = activity.recommendedAdapter;
                        Realm realm = Realm.getDefaultInstance();
                        // Before appending, the adapter's existing products are looked up in the
                        // local Realm. At the first one not found, hasUncachedProducts is set and
                        // the scan stops. Only products already in the adapter are checked, not
                        // the new ones.
                        for (ShopItem item : adapter.products) {
                            if (RealmQueries.getProductById(realm, item.getIdIfValid()) == null) {
                                adapter.hasUncachedProducts = true;
                                break;
                            }
                        }
                        realm.close();

                        // New products are appended rather than replacing the list, so repeated
                        // results add up; for example, 4 shown plus 3 received gives 7, and then
                        // the whole list is redrawn.
                        adapter.products.addAll(newProducts);
                        adapter.notifyDataSetChanged();
                    } else {
                        // The section's outer layout is hidden, not just the title and list, for
                        // both an empty result and a failed request.
                        activity.findViewById(R.id.recommendedLy).setVisibility(8);
                    }
                } else {
                    activity.findViewById(R.id.recommendedLy).setVisibility(8);
                }
        }

    }
}
