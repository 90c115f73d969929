/*
 * Writes one page's GraphQL selection for a collection's products into the storefront query
 * builder when j is called. The caller supplies the collection id, the after cursor and the sort
 * options.
 */
package app.callback;

import com.belrito.base.util.AppUtils;
import com.shopify.buy3.b_2;

/**
 * One page of a collection's products for a showcase: node(id){...on Collection{products(...)}}, starting after
 * cursor (null for the first page), in sortKey order, reversed when reverse is set.
 */
public final class ProductPageQuery implements b_2.ca_2 {
    public final String cursor;
    public final int page;
    public final String collectionId;
    public final boolean reverse;
    public final b_2.f9_2 sortKey;

    public ProductPageQuery(String cursor, int page, String collectionId, boolean reverse, b_2.f9_2 sortKey) {
        this.cursor = cursor;
        this.page = page;
        this.collectionId = collectionId;
        this.reverse = reverse;
        this.sortKey = sortKey;
    }

    @Override
    public void j(b_2.ba_2 query) {
        query.b("node");
        query.a.append("(id:");
        r9.g_2.a(query.a, collectionId);
        query.a.append(')').append('{');
        b_2.z7_2 node = new b_2.z7_2(query.a);
        node.c("Collection");
        StringBuilder fields = query.a;
        fields.append("products");
        r9.b_2 args = query.new b_3(fields);
        // first is always written, from AppUtils.getPageSize(). after is written only for a
        // non-null cursor and sortKey only when one is set, while reverse is always sent, as false
        // when not set.
        args.a("first");
        fields.append(AppUtils.getPageSize());
        if (cursor != null) {
            args.a("after");
            r9.g_2.a(fields, cursor);
        }
        if (sortKey != null) {
            args.a("sortKey");
            fields.append(sortKey.toString());
        }
        args.a("reverse");
        fields.append(reverse);
        args.b();
        fields.append('{');
        // hasNextPage and each edge's cursor are selected so the caller can tell whether another
        // page exists and which cursor to pass next.
        fields.append("pageInfo").append('{').append("hasNextPage").append('}');
        fields.append(",edges").append('{').append("cursor").append(',').append("node").append('{');
        new ProductQueryBuilder().a(new b_2.q9_2(fields));
        // The closing braces here and below must stay balanced with those opened above.
        fields.append('}').append('}');
        fields.append('}');
        fields.append('}');
        query.a.append('}');
    }
}
