package app.productdetail;

import com.shopify.buy3.b_2;

import app.callback.ProductQueryBuilder;

/**
 * Field sets shared by storefront queries. PRODUCT_FIELDS: a product connection's page info, its
 * filters (ProductPageLoadTask hands them on), and, for each edge, its cursor and the product's fields.
 */
public final class QueryDefinitions {
    public static final b_2.k1_2 PRODUCT_FIELDS = connection -> {
        connection.append("pageInfo").append('{').append("hasNextPage").append('}');
        connection.append(",edges").append('{').append("cursor").append(',').append("node").append('{');
        new ProductQueryBuilder().a(new b_2.q9_2(connection));
        connection.append('}').append('}');
        connection.append(",filters{id,label,type,values{id,label,count,input}}");
    };

    private QueryDefinitions() {
    }
}
