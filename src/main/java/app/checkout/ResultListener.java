/*
 * Receives one page of shop items together with its URL, the total record count, whether more
 * pages follow, the applied facets and the page number.
 */
package app.checkout;

import androidx.annotation.Nullable;

import app.model.ShopItem;

import java.util.List;

public interface ResultListener {
    void onResult(
            @Nullable final List<ShopItem> items,
            @Nullable final String url,
            @Nullable final Integer recordsCount,
            final Boolean hasMorePages,
            final List<com.shopify.buy3.b_2.e5_2> appliedFacets,
            final int page);
}
