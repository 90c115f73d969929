package io.swagger.client.model;

import java.util.List;

/** One page of a product's reviews and the total count. */
public class ProductReviewResponseWrapper {
    private List<ProductReview> reviews = null;
    private Integer total = null;

    public List<ProductReview> getReviews() {
        return reviews;
    }

    public Integer getTotal() {
        return total;
    }
}
