/*
 * Completes a product-review creation call. A failure is reported with the request and tag and
 * answered with false. A success may log a review_create event and always answers true. The upload
 * and download progress hooks do nothing.
 */
package app.callback;

import com.belrito.base.util.Analytics;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.ProductCache;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.CreateProductReviewRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.model.AppConfig;

import com.belrito.base.util.EventLogger;

public class CreateReviewCallback implements ApiCallback<Void> {
    public final CreateProductReviewRequest request;
    public final String tag;
    public final ResultCallback2 callback;
    public final String productId;

    public CreateReviewCallback(CreateProductReviewRequest createProductReviewRequest, String str, ResultCallback2 resultCallback2, String str2) {
        this.request = createProductReviewRequest;
        this.tag = str;
        this.callback = resultCallback2;
        this.productId = str2;
    }

    @Override // io.swagger.client.ApiCallback
    public void onUploadProgress(long j, long j2, boolean z) {
    }

    @Override // io.swagger.client.ApiCallback
    public void onFailure(ApiException apiException, int i, Map map) {
        ErrorReporter.report(this.request, apiException, "Shopney", "/api/integration/productReview", this.tag);
        this.callback.onResult(false);
    }

    @Override // io.swagger.client.ApiCallback
    public void onSuccess(Void result, int i, Map map) {
        ProductCache productCache = ProductCache.getInstance();
        String str = this.productId;
        // requireNonNull here only asserts that the ProductCache and Analytics singletons exist;
        // neither is otherwise used in this method.
        Objects.requireNonNull(productCache);
        Analytics analytics = Analytics.getInstance();
        // The event id is the value AppUtils.extractId derives from the stored product id, and it
        // is computed whether or not the event is logged.
        String id = AppUtils.extractId(str);
        Objects.requireNonNull(analytics);
        // The event is logged only when AppConfig.isSaEnabled() is true; the result callback fires
        // either way.
        if (AppConfig.isSaEnabled()) {
            HashMap params = com.appsflyer.internal.l_2.a("entity", "product", "id", id);
            EventLogger.getInstance().logEvent("review_create", params);
        }
        this.callback.onResult(true);
    }

    @Override // io.swagger.client.ApiCallback
    public void onDownloadProgress(long j, long j2, boolean z) {
    }
}
