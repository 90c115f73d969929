/*
 * Holds one product review read from JSON, with author, title, body, a rating and two vote counts.
 * Only the two counts have setters, so code can adjust them locally after a vote while the rest
 * stays as received.
 */
package io.swagger.client.model;

/** One review of a product with its helpfulness counts. */
public class ProductReview {
    private String id = null;
    private String authorName = null;
    private String title = null;
    private String body = null;
    /**
     * Float rating that is null when absent; no range is enforced here.
     */
    private Float rating = null;
    private Long helpfulCount = null;
    private Long notHelpfulCount = null;

    public String getId() {
        return id;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public Float getRating() {
        return rating;
    }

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
