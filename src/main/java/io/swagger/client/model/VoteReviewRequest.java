package io.swagger.client.model;

/** A vote on a review: helpful or not helpful. */
public class VoteReviewRequest {
    private String reviewId = null;
    private Boolean helpful = null;

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public void setHelpful(Boolean helpful) {
        this.helpful = helpful;
    }
}
