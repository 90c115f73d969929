/*
 * Completes a review vote call. Success answers true. Failure is reported with the vote request
 * and tag under the productReviewVoteUp endpoint, then answered with false.
 */
package app.callback;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.VoteReviewRequest;

import java.util.Map;

public class ReviewVoteCallback implements ApiCallback<Void> {
    public final VoteReviewRequest request;
    public final String tag;
    public final ResultCallback2 callback;

    public ReviewVoteCallback(VoteReviewRequest voteReviewRequest, String str, ResultCallback2 resultCallback2) {
        this.request = voteReviewRequest;
        this.tag = str;
        this.callback = resultCallback2;
    }

    /**
     * Progress callbacks do nothing.
     */
    @Override // io.swagger.client.ApiCallback
    public void onUploadProgress(long j, long j2, boolean z) {
    }

    @Override // io.swagger.client.ApiCallback
    public void onFailure(ApiException apiException, int i, Map map) {
        ErrorReporter.report(this.request, apiException, "Shopney", "/api/integration/productReviewVoteUp", this.tag);
        this.callback.onResult(false);
    }

    @Override // io.swagger.client.ApiCallback
    public void onSuccess(Void result, int i, Map map) {
        // No response body is read, and the status code and headers are ignored.
        this.callback.onResult(true);
    }

    @Override // io.swagger.client.ApiCallback
    public void onDownloadProgress(long j, long j2, boolean z) {
    }
}
