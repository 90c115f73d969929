/*
 * Writes a paged products(...) GraphQL query into the writer's buffer, using the SortOption's
 * sortKey and reverse flag and an optional after cursor. Each argument is written only when its
 * value is non-null. The selection asks for pageInfo{hasPreviousPage,hasNextPage} and
 * edges{cursor,node{...}}, with node fields from ProductQueryBuilder.
 */
package app.callback;

import app.model.SortOption;
import com.belrito.base.util.AppUtils;

public final class ProductsQuery implements com.shopify.buy3.b_2.ca_2 {
    public final String cursor;
    public final SortOption paging;

    public ProductsQuery(SortOption sortOption, String str, int kind) {
        this.paging = sortOption;
        this.cursor = str;
    }

    @Override
    public void j(com.shopify.buy3.b_2.ba_2 operationWriter) {
        SortOption sortOption = this.paging;
        String str = this.cursor;
        operationWriter.b("products");
        r9.b_2 queryArgs = operationWriter.new b_3(operationWriter.a);
        Integer first = AppUtils.getPageSize();
        // With page size 20, reverse true and a null cursor, first gets 20 and reverse gets true,
        // and no after argument is written.
        if (first != null) {
            queryArgs.a("first");
            operationWriter.a.append(first);
        }
        // sortKey is cast to t9_2, so any other type throws ClassCastException. Its toString()
        // text is appended directly, while the cursor goes through r9.g_2.a.
        com.shopify.buy3.b_2.t9_2 field = (com.shopify.buy3.b_2.t9_2) sortOption.sortKey;
        if (field != null) {
            queryArgs.a("sortKey");
            operationWriter.a.append(field.toString());
        }
        Boolean field2 = sortOption.reverse;
        if (field2 != null) {
            queryArgs.a("reverse");
            operationWriter.a.append(field2);
        }
        if (str != null) {
            queryArgs.a("after");
            r9.g_2.a(operationWriter.a, str);
        }
        if (!queryArgs.c) {
            queryArgs.a.append(')');
        }
        operationWriter.a.append('{');

        // All the StringBuilder locals below are this same buffer, because append returns its
        // receiver. The chain therefore writes
        // pageInfo{hasPreviousPage,hasNextPage},edges{cursor,node{ in order.
        StringBuilder scalarFieldsWriter = operationWriter.a;

        scalarFieldsWriter.append("pageInfo");
        StringBuilder scalarFieldsWriter3 = scalarFieldsWriter.append('{');
        scalarFieldsWriter3.append("hasPreviousPage");
        StringBuilder scalarFieldsWriter4 = scalarFieldsWriter3.append(',');
        scalarFieldsWriter4.append("hasNextPage");
        scalarFieldsWriter4.append('}');
        StringBuilder scalarFieldsWriter5 = scalarFieldsWriter.append(',');
        scalarFieldsWriter5.append("edges");
        StringBuilder scalarFieldsWriter6 = scalarFieldsWriter5.append('{');
        scalarFieldsWriter6.append("cursor");
        ProductQueryBuilder scalarFieldsWriter2 = new ProductQueryBuilder();
        StringBuilder scalarFieldsWriter7 = scalarFieldsWriter6.append(',');
        scalarFieldsWriter7.append("node");
        StringBuilder objectFieldWriter = scalarFieldsWriter7.append('{');

        // ProductQueryBuilder writes the product fields inside node{.
        scalarFieldsWriter2.a(new com.shopify.buy3.b_2.q9_2(objectFieldWriter));

        // These two braces close node and edges, and the final } closes the products selection.
        objectFieldWriter.append('}').append('}');
        operationWriter.a.append('}');
    }
}
