package tracking;

import app.model.ShopItem;

/**
 * The properties sent with a "Product Viewed" marketing event: the product's id and name.
 */
public class ProductProperties {
    public final String productId;
    public final String productName;

    public ProductProperties(ShopItem product) {
        this.productId = product.getIdIfValid();
        this.productName = product.getNameIfValid();
    }
}
