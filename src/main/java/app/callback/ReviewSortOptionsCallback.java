/*
 * Turns the list of review sort option names into Label2 objects for the caller. Failures are
 * reported with the product id in the tag position and passed on with the exception and status
 * code.
 */
package app.callback;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model.Label2;

public class ReviewSortOptionsCallback implements ApiCallback<List<String>> {
    public final String productId;
    public final ResultCallback2 callback;

    public ReviewSortOptionsCallback(String str, ResultCallback2 resultCallback2) {
        this.productId = str;
        this.callback = resultCallback2;
    }

    @Override // io.swagger.client.ApiCallback
    public void onUploadProgress(long j, long j2, boolean z) {
    }

    @Override // io.swagger.client.ApiCallback
    public void onFailure(ApiException apiException, int i, Map map) {
        ErrorReporter.report("", apiException, "Shopney", "/api/integration/productReview/sortOptions", this.productId);
        this.callback.onResult(false, apiException, i);
    }

    @Override // io.swagger.client.ApiCallback
    public void onSuccess(List<String> list, int i, Map map) {
        List<String> list2 = list;
        ArrayList arrayList = new ArrayList();
        // Null or empty input gives an empty list that is still reported as success; two names,
        // for example, yield two Label2 objects in the same order.
        if (list2 != null && list2.size() > 0) {
            for (String str : list2) {
                arrayList.add(new Label2(str));
            }
        }
        this.callback.onResult(true, arrayList);
    }

    @Override // io.swagger.client.ApiCallback
    public void onDownloadProgress(long j, long j2, boolean z) {
    }
}
