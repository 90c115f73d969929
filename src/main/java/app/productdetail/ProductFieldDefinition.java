package app.productdetail;

import com.shopify.buy3.b_2;

/**
 * The collections a product belongs to: id, handle and title of each.
 */
public final class ProductFieldDefinition implements b_2.k1_2 {
    public static final ProductFieldDefinition INSTANCE = new ProductFieldDefinition();

    private ProductFieldDefinition() {
    }

    @Override
    public void a(StringBuilder connection) {
        connection.append("edges").append('{').append("node").append('{');
        b_2.a3_2 collection = new b_2.a3_2(connection);
        collection.b("handle");
        collection.b("title");
        connection.append('}').append('}');
    }
}
