package io.swagger.client.model;

/** A picture of a review, sent inline as a data URI. */
public class ProductReviewPictureDto {
    private String data = null;
    private String fileName = null;

    public void a(String data) {
        this.data = data;
    }

    public void b(String fileName) {
        this.fileName = fileName;
    }
}
