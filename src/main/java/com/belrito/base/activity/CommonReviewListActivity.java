/*
 * Shows a product's reviews, a page at a time, with a rating summary on top. The summary comes
 * from the "rating_summary" NumericPair: weight is the star rating and timestamp is the review
 * count. loadReviews sends one paginated request, and the response passes through
 * app.callback.ReviewPageCallback into app.callbacks.ReviewPageCallback, which holds this screen
 * and the count already shown. A scroll listener asks for the next page at the bottom of the list,
 * and the visible progress bar acts as the in-flight flag.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.ReviewListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.callbacks.ReviewListClickListener;
import app.callbacks.ReviewPageCallback;
import app.model.Label2;
import app.model.NumericPair;
import io.swagger.client.ApiClient;
import io.swagger.client.api.IntegrationEndpointsApi;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * A product's reviews, a page at a time, with the rating summary on top. The action button opens
 * the write-review screen.
 */
public class CommonReviewListActivity extends BelritoBaseActivity {
    /**
     * Its reviews list is what the scroll listener counts against totalReviews.
     */
    public ReviewListAdapter adapter;
    /**
     * The page number the scroll listener passes for the next load; this class reads it but never
     * assigns it.
     */
    public int loadedPages;
    /**
     * Upper bound for further loads; it starts at 0, and while it stays 0 the scroll listener
     * never requests more.
     */
    public int totalReviews;
    /**
     * Set to the number of reviews shown just before each scroll-triggered load; this class does
     * not read it.
     */
    public int offset;
    public String productId;
    public View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_list);
        productId = getIntent().getStringExtra("productId");
        // Null when the extra is absent, in which case the summary views keep their layout
        // defaults.
        NumericPair summary = (NumericPair) getIntent().getSerializableExtra("rating_summary");
        progressBar = findViewById(R.id.reviewProgressBar);
        findViewById(R.id.reviewBackButton).setOnClickListener(new ReviewListClickListener(this, 1));
        findViewById(R.id.reviewActionButton).setOnClickListener(new ReviewListClickListener(this, 0));
        if (summary != null) {
            MaterialRatingBar ratingBar = findViewById(R.id.reviewSummaryRating);
            // A null weight shows 0 stars, and a null timestamp shows "(0)".
            ratingBar.setRating(summary.weight != null ? summary.weight : 0f);
            ((TextView) findViewById(R.id.reviewSummaryCount)).setText("(" + (summary.timestamp != null ? summary.timestamp : 0L) + ")");
        }
        RecyclerView recyclerView = findViewById(R.id.reviewRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReviewListAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The next batch starts where the list ends, once the list cannot scroll further down.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Example: 20 reviews shown, totalReviews 45, list at the bottom and progress
                // hidden: offset becomes 20 and loadReviews(loadedPages, 0) runs. Further scroll
                // events are ignored while the progress bar stays visible.
                if (progressBar.getVisibility() != View.VISIBLE && !view.canScrollVertically(1) && adapter.reviews.size() < totalReviews) {
                    offset = adapter.reviews.size();
                    loadReviews(loadedPages, 0);
                }
            }
        });
        // The first request is page 0, with nothing shown yet.
        loadReviews(0, 0);
    }

    /** Opens the write-review screen for this product. */
    public void handleActionClick() {
        android.content.Intent intent = new android.content.Intent(this, CommonCreateReviewListActivity.class);
        intent.putExtra("productId", productId);
        // The write-review screen is started for a result under
        // CommonCreateReviewListActivity.REQUEST_CODE.
        startActivityForResult(intent, CommonCreateReviewListActivity.REQUEST_CODE);
    }

    /** Requests review page {@code page}; {@code loaded} reviews of the current batch are already shown. */
    public void loadReviews(int page, int loaded) {
        // Showing progress first also blocks the scroll listener from sending a second request
        // while this one runs.
        progressBar.setVisibility(View.VISIBLE);
        List<?> sortOptions = BelritoApplication.instance.reviewSortOptions;
        // Only the first sort option's text is sent; with no options the sort key is null.
        String sortKey = sortOptions != null && !sortOptions.isEmpty() ? ((Label2) sortOptions.get(0)).text : null;
        // Each request gets a fresh random id, which travels with its callback.
        String requestId = UUID.randomUUID().toString();
        ApiClient apiClient = BelritoApplication.instance.apiClient;
        // The current access token is set on the shared client before the request.
        apiClient.setAccessToken(BelritoApplication.instance.accessToken);
        IntegrationEndpointsApi api = new IntegrationEndpointsApi(apiClient);
        api.getProductReviewsPaginatedAsync(productId, page, sortKey,
                new app.callback.ReviewPageCallback(productId, page, new Label2(sortKey), requestId,
                        new ReviewPageCallback(this, loaded)));
    }
}
