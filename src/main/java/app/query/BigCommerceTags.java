package app.query;

import com.shopify.buy3.b_2;

/**
 * The checkout's line items: id, title and quantity of each, and its variant with price, image and product.
 */
public final class BigCommerceTags implements b_2.k1_2 {
    public static final BigCommerceTags INSTANCE = new BigCommerceTags();

    private BigCommerceTags() {
    }

    @Override
    public void a(StringBuilder connection) {
        connection.append("edges").append('{').append("node").append('{');
        connection.append("id,title,quantity,variant{id,title,sku,price{amount,currencyCode},image{url},"
                + "product{id,handle,title}}");
        connection.append('}').append('}');
    }
}
