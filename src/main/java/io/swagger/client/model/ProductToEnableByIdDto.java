package io.swagger.client.model;

/** Product to enable in the product customizer. */
public class ProductToEnableByIdDto {
    private String productId = null;

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
