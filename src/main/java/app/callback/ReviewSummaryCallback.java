/*
 * Fetches a product's review summary and hands the caller a NumericPair on success or false on
 * failure. Failures are reported with the product id and tag.
 */
package app.callback;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ProductReviewSummaryDto;

import java.util.Map;

import app.model.NumericPair;

/**
 * Maps a product's review summary into a NumericPair, taking weight from a() and timestamp from
 * b().
 */
public class ReviewSummaryCallback implements ApiCallback<ProductReviewSummaryDto> {
    public final String productId;
    public final String tag;
    public final ResultCallback2 callback;

    public ReviewSummaryCallback(String str, String str2, ResultCallback2 resultCallback2) {
        this.productId = str;
        this.tag = str2;
        this.callback = resultCallback2;
    }

    @Override // io.swagger.client.ApiCallback
    public void onUploadProgress(long j, long j2, boolean z) {
    }

    @Override // io.swagger.client.ApiCallback
    public void onFailure(ApiException apiException, int i, Map map) {
        // The context is shopifyProductId: followed by the id.
        ErrorReporter.report("shopifyProductId:" + this.productId, apiException, "Shopney", "/api/integration/productReviewSummary", this.tag);
        this.callback.onResult(false);
    }

    @Override // io.swagger.client.ApiCallback
    public void onSuccess(ProductReviewSummaryDto productReviewSummaryDto, int i, Map map) {
        ProductReviewSummaryDto productReviewSummaryDto2 = productReviewSummaryDto;
        // These defaults of weight 0 and timestamp 0 are what the caller gets when the body is
        // null, and success is still reported.
        NumericPair summary = new NumericPair();
        summary.weight = 0.0f;
        summary.timestamp = 0L;
        if (productReviewSummaryDto2 != null) {
            // A fresh pair replaces the default rather than updating it.
            summary = new NumericPair();
            // A null a() gives weight 0.0f even when the body exists; b() is copied as returned.
            summary.weight = productReviewSummaryDto2.a() != null ? productReviewSummaryDto2.a().floatValue() : 0.0f;
            summary.timestamp = productReviewSummaryDto2.b();
        }
        this.callback.onResult(true, summary);
    }

    @Override // io.swagger.client.ApiCallback
    public void onDownloadProgress(long j, long j2, boolean z) {
    }
}
