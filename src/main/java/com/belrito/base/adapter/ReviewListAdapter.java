/*
 * Shows each review's author, title, body, star rating and helpful counts; a null rating or count
 * is shown as zero. Pressing like disables and dims both vote buttons and calls voteReview.
 * voteReview sends the vote through the app's API client and, on success, passes the adapter, the
 * vote kind and the review to a TaskRunnable on the UI thread. The dislike button's click goes to
 * an ActionClickListener built from the holder, and rebinding a row enables both buttons again.
 */
package com.belrito.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;

import java.util.List;
import java.util.UUID;

import app.callback.ReviewVoteCallback;
import app.dispatch.TaskRunnable;
import app.tasks.ActionClickListener;
import io.swagger.client.ApiClient;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.model.ProductReview;
import io.swagger.client.model.VoteReviewRequest;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * The rows of the review list: author, stars, title, text and the helpful / not helpful votes.
 */
public class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.ReviewHolder> {
    public final Context context;
    public final List<ProductReview> reviews;

    public ReviewListAdapter(Context context, List<ProductReview> reviews) {
        this.context = context;
        this.reviews = reviews;
    }

    /**
     * Sends a vote on the review; once the backend takes it, the matching counter goes up on the
     * main thread.
     */
    public static void voteReview(ReviewListAdapter adapter, Context context, ProductReview review, boolean helpful) {
        // The request carries only the review id and whether the vote counts as helpful.
        VoteReviewRequest request = new VoteReviewRequest();
        request.setReviewId(review.getId());
        request.setHelpful(helpful);
        ApiClient apiClient = BelritoApplication.instance.apiClient;
        // The shared client gets the current access token before each call, so a token changed
        // since the last vote is the one used.
        apiClient.setAccessToken(BelritoApplication.instance.accessToken);
        new IntegrationEndpointsApi(apiClient).voteUpReviewAsync(request,
                new ReviewVoteCallback(request, UUID.randomUUID().toString(), (success, results) -> {
                    // On failure nothing here reacts; on success the cast needs the context to be
                    // an Activity.
                    if (success) {
                        ((Activity) context).runOnUiThread(new TaskRunnable(adapter, helpful, review));
                    }
                }));
    }

    @NonNull
    @Override
    public ReviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReviewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_review, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewHolder holder, int position) {
        ProductReview review = reviews.get(position);
        // Saved so the like click reads the review bound now; it is not updated if rows move
        // without being rebound.
        holder.reviewPosition = position;
        holder.authorText.setText(review.getAuthorName());
        holder.titleText.setText(review.getTitle());
        holder.bodyText.setText(review.getBody());
        // A null rating shows no stars, and null counts show as 0.
        holder.ratingBar.setRating(review.getRating() != null ? review.getRating() : 0);
        holder.likeButton.setText(String.valueOf(review.getHelpfulCount() != null ? review.getHelpfulCount() : 0L));
        holder.dislikeButton.setText(String.valueOf(review.getNotHelpfulCount() != null ? review.getNotHelpfulCount() : 0L));
        // Reset on every bind, because a recycled holder may still be dimmed from a vote on
        // another row.
        holder.likeButton.setEnabled(true);
        holder.likeButton.setAlpha(1f);
        holder.dislikeButton.setEnabled(true);
        holder.dislikeButton.setAlpha(1f);
        holder.likeButton.setOnClickListener(v -> {
            // Both buttons are disabled together, so this row can send only one vote until it is
            // bound again.
            holder.likeButton.setEnabled(false);
            holder.likeButton.setAlpha(0.5f);
            holder.dislikeButton.setEnabled(false);
            holder.dislikeButton.setAlpha(0.5f);
            voteReview(this, context, reviews.get(holder.reviewPosition), true);
        });
        holder.dislikeButton.setOnClickListener(new ActionClickListener(holder));
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    public static class ReviewHolder extends RecyclerView.ViewHolder {
        public final ReviewListAdapter outer;
        /**
         * Set at bind time and used by the like handler to find its review.
         */
        public int reviewPosition;
        public final TextView authorText;
        public final TextView titleText;
        public final TextView bodyText;
        public final MaterialRatingBar ratingBar;
        public final TextView likeButton;
        public final TextView dislikeButton;

        public ReviewHolder(ReviewListAdapter outer, View itemView) {
            super(itemView);
            this.outer = outer;
            authorText = itemView.findViewById(R.id.reviewAuthor);
            titleText = itemView.findViewById(R.id.reviewTitle);
            bodyText = itemView.findViewById(R.id.reviewBody);
            ratingBar = itemView.findViewById(R.id.reviewRating);
            likeButton = itemView.findViewById(R.id.reviewLikeButton);
            dislikeButton = itemView.findViewById(R.id.reviewDislikeButton);
        }
    }
}
