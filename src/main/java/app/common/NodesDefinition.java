package app.common;

import app.callback.ProductQueryBuilder;
import com.shopify.buy3.b_2;

/**
 * Reads each node of a "nodes" list as a product.
 */
public final class NodesDefinition implements b_2.a8_2 {
    public static final NodesDefinition INSTANCE = new NodesDefinition();

    private NodesDefinition() {
    }

    @Override
    public void f(b_2.z7_2 node) {
        node.f(new ProductQueryBuilder());
    }
}
