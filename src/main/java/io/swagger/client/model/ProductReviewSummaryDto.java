package io.swagger.client.model;

/** A product's average rating and review count. */
public class ProductReviewSummaryDto {
    private Double averageRating = null;
    private Long reviewCount = null;

    public Double a() {
        return averageRating;
    }

    public Long b() {
        return reviewCount;
    }
}
