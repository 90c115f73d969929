/*
 * Completes one page request of product reviews. A non-null wrapper is passed on with true. A null
 * wrapper or a failure gives false, and failures are reported with a context string naming the
 * product, page and sort key.
 */
package app.callback;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ProductReviewResponseWrapper;

import java.util.Map;

import app.model.Label2;

public class ReviewPageCallback implements ApiCallback<ProductReviewResponseWrapper> {
    public final String productId;
    /**
     * Used only in the failure context string.
     */
    public final int page;
    public final Label2 sortKey;
    public final String tag;
    public final ResultCallback2 callback;

    public ReviewPageCallback(String str, int i, Label2 label, String str2, ResultCallback2 resultCallback2) {
        this.productId = str;
        this.page = i;
        this.sortKey = label;
        this.tag = str2;
        this.callback = resultCallback2;
    }

    @Override // io.swagger.client.ApiCallback
    public void onUploadProgress(long j, long j2, boolean z) {
    }

    @Override // io.swagger.client.ApiCallback
    public void onFailure(ApiException apiException, int i, Map map) {
        // Builds a context such as shopifyProductId:123, page2,sortKey followed by the sort key's
        // string form; the page and sortKey labels have no separator before their values.
        StringBuilder message = new StringBuilder("shopifyProductId:");
        message.append(this.productId);
        message.append(", page");
        message.append(this.page);
        message.append(",sortKey");
        message.append(this.sortKey);
        ErrorReporter.report(message.toString(), apiException, "Shopney", "/api/integration/productReviewPaginated", this.tag);
        this.callback.onResult(false);
    }

    @Override // io.swagger.client.ApiCallback
    public void onSuccess(ProductReviewResponseWrapper productReviewResponseWrapper, int i, Map map) {
        ProductReviewResponseWrapper productReviewResponseWrapper2 = productReviewResponseWrapper;
        // A successful call with no body object still counts as failure for the caller.
        if (productReviewResponseWrapper2 != null) {
            this.callback.onResult(true, productReviewResponseWrapper2);
        } else {
            this.callback.onResult(false);
        }
    }

    @Override // io.swagger.client.ApiCallback
    public void onDownloadProgress(long j, long j2, boolean z) {
    }
}
