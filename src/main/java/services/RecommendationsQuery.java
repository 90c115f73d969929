/*
 * Query part that appends a productRecommendations field for one product id. Inside braces, it
 * adds the field selection written by ProductQueryBuilder.
 */
package services;

import com.shopify.buy3.b_2;

import app.callback.ProductQueryBuilder;

/**
 * Writes productRecommendations(productId:) with the product fields the lists read.
 */
public final class RecommendationsQuery implements b_2.ca_2 {
    public final r9.e_2 productId;
    public final int kind;

    public RecommendationsQuery(r9.e_2 productId, int kind) {
        this.productId = productId;
        this.kind = kind;
    }

    @Override
    public void j(b_2.ba_2 query) {
        query.b("productRecommendations");
        query.a.append("(productId:");
        r9.g_2.a(query.a, productId.a);
        query.a.append(')');
        // The braces wrap the selection so it applies to each recommended product.
        query.a.append('{');
        new ProductQueryBuilder().a(new b_2.q9_2(query.a));
        query.a.append('}');
    }
}
