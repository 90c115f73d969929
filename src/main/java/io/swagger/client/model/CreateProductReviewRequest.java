/*
 * Write-only body for IntegrationEndpointsApi.a, which posts it to the product review endpoint.
 * Its single-letter setters a to l each assign one field in declaration order, from authorName
 * through title. There are no getters, so the values leave only through serialization.
 */
package io.swagger.client.model;

import java.util.List;

/** A new review of a product, with its pictures. */
public class CreateProductReviewRequest {
    private String authorName = null;
    private String email = null;
    private List<ProductReviewPictureDto> pictures = null;
    private String ipAddress = null;
    private String productId = null;
    private String productImageUrl = null;
    private String productName = null;
    private String shopifyProductId = null;
    private String productUrl = null;
    private String body = null;
    private Integer rating = null;
    private String title = null;

    public void a(String authorName) {
        this.authorName = authorName;
    }

    public void b(String email) {
        this.email = email;
    }

    /**
     * c stores the caller's list reference itself, so later changes to that list show up in the
     * request.
     */
    public void c(List<ProductReviewPictureDto> pictures) {
        this.pictures = pictures;
    }

    public void d(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void e(String productId) {
        this.productId = productId;
    }

    public void f(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public void g(String productName) {
        this.productName = productName;
    }

    public void h(String shopifyProductId) {
        this.shopifyProductId = shopifyProductId;
    }

    public void i(String productUrl) {
        this.productUrl = productUrl;
    }

    public void j(String body) {
        this.body = body;
    }

    /**
     * k stores the rating as given with no range check, so 0, negative numbers or values above any
     * scale reach the backend unchanged.
     */
    public void k(Integer rating) {
        this.rating = rating;
    }

    public void l(String title) {
        this.title = title;
    }
}
