/*
 * Two click actions for the search screen, chosen by mode. Mode 0 opens the filter screen for a
 * result. It packs the category, selected filters, Shopify filter list, maximum price, result
 * count, query and sort key into the intent, and puts the raw response object in the application's
 * shared preferences rather than in the intent. Any other mode starts a ZXing barcode scan in a
 * portrait capture activity.
 */
package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CaptureActivityPortrait;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.util.AppUtils;
import app.model.AppConfig;
import app.model.SortOption;
import app.search.FilterItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class IntegrationSearchFilterClickListener implements View.OnClickListener {
    public final int mode;
    public final IntegrationSearchFilterActivity activity;

    public IntegrationSearchFilterClickListener(IntegrationSearchFilterActivity integrationSearchFilterActivity, int mode) {
        this.mode = mode;
        this.activity = integrationSearchFilterActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                IntegrationSearchFilterActivity integrationSearchFilterActivity = this.activity;
                Objects.requireNonNull(integrationSearchFilterActivity);
                Intent intent = new Intent(integrationSearchFilterActivity, CommonFiltersActivity.class);
                // This raw categoryId may be replaced under the same key near the end of this
                // branch.
                if (!TextUtils.isEmpty(integrationSearchFilterActivity.categoryId)) {
                    intent.putExtra("categoryId", integrationSearchFilterActivity.categoryId);
                }
                ArrayList<FilterItem> arrayList = integrationSearchFilterActivity.selectedFilterList;
                if (arrayList != null) {
                    intent.putExtra("selectedFilterList", arrayList);
                }
                // A null response removes the stored key, so the filter screen cannot read a value
                // left over from an earlier search.
                if (integrationSearchFilterActivity.responseObject != null) {
                    BelritoApplication.instance.preferences.edit().putString("responseObject", integrationSearchFilterActivity.responseObject.toString()).apply();
                } else {
                    BelritoApplication.instance.preferences.edit().remove("responseObject").apply();
                }
                List<com.shopify.buy3.b_2.e5_2> list = integrationSearchFilterActivity.shopifyFilterList;
                if (list != null) {
                    intent.putExtra("allShopifyFilterList", (Serializable) list);
                    if (AppConfig.isShopifyFilterEnabled()) {
                        // The maximum price is computed from the filter list only while
                        // shouldCalculateMaxValue is true, and then cached in maxValue. Later
                        // clicks reuse it, and all of this happens only with a non-null list and
                        // Shopify filtering enabled.
                        if (integrationSearchFilterActivity.shouldCalculateMaxValue) {
                            integrationSearchFilterActivity.maxValue = AppUtils.getMaxPrice(integrationSearchFilterActivity.shopifyFilterList);
                        }
                        integrationSearchFilterActivity.shouldCalculateMaxValue = Boolean.FALSE;
                        Float maxValue = integrationSearchFilterActivity.maxValue;
                        // maxValue is passed only when it is positive, so null or 0.0 leaves the
                        // extra out.
                        if (maxValue != null && maxValue.floatValue() > 0.0f) {
                            intent.putExtra("maxValue", integrationSearchFilterActivity.maxValue);
                        }
                    }
                }
                // A count of zero or less is left out of the intent.
                if (integrationSearchFilterActivity.totalSearchCount > 0) {
                    intent.putExtra("totalSearchCount", integrationSearchFilterActivity.totalSearchCount);
                }
                // TextUtils.isEmpty covers both a null and an empty query, so neither adds the
                // extra.
                if (!TextUtils.isEmpty(integrationSearchFilterActivity.searchView.getQuery())) {
                    intent.putExtra("query", integrationSearchFilterActivity.searchView.getQuery().toString());
                }
                SortOption sortOption = integrationSearchFilterActivity.selectedSortKey;
                if (sortOption != null) {
                    intent.putExtra("selectedSortKey", sortOption);
                }
                // Without Searchanise, the extracted id replaces the raw categoryId under the same
                // key; with Searchanise the raw value stays.
                if (!TextUtils.isEmpty(integrationSearchFilterActivity.categoryId) && !AppConfig.isSearchaniseEnabled()) {
                    intent.putExtra("categoryId", AppUtils.extractId(integrationSearchFilterActivity.categoryId));
                }
                // The filter screen's answer comes back to the activity under REQUEST_CODE.
                integrationSearchFilterActivity.startActivityForResult(intent, IntegrationSearchFilterActivity.REQUEST_CODE);
                return;
            }
            default: {
                IntegrationSearchFilterActivity integrationSearchFilterActivity = this.activity;
                Objects.requireNonNull(integrationSearchFilterActivity);
                com.google.zxing.integration.android.IntentIntegrator scanIntegrator = new com.google.zxing.integration.android.IntentIntegrator(integrationSearchFilterActivity);
                scanIntegrator.setCaptureActivity(CaptureActivityPortrait.class);
                // With the orientation unlocked, the portrait capture activity decides the
                // orientation rather than the scanner locking it.
                scanIntegrator.setOrientationLocked(false);
                scanIntegrator.initiateScan();
                return;
            }
        }
    }
}
