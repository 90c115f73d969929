package io.swagger.client.model;

/** One review of a product with its helpfulness counts. */
public class ProductReview {
    private Long helpfulCount = null;
    private Long notHelpfulCount = null;

    public Long getHelpfulCount() {
        return helpfulCount;
    }

    public void setHelpfulCount(Long helpfulCount) {
        this.helpfulCount = helpfulCount;
    }

    public Long getNotHelpfulCount() {
        return notHelpfulCount;
    }

    public void setNotHelpfulCount(Long notHelpfulCount) {
        this.notHelpfulCount = notHelpfulCount;
    }
}
