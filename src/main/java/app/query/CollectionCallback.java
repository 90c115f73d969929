package app.query;

import app.callback.ProductQueryBuilder;

import java.util.List;

/**
 * The storefront's predictive search for the typed text: the result types to return (collections,
 * products, suggested queries) and the product fields the text is matched against. Products come
 * with the list fields, queries with their text.
 */
public final class CollectionCallback implements com.shopify.buy3.b_2.ca_2 {
    public final String query;
    public final List<com.shopify.buy3.b_2.pa_2> searchableFields;
    public final List<com.shopify.buy3.b_2.z8_2> types;

    public CollectionCallback(String query, List<com.shopify.buy3.b_2.pa_2> searchableFields, List<com.shopify.buy3.b_2.z8_2> types) {
        this.query = query;
        this.searchableFields = searchableFields;
        this.types = types;
    }

    @Override
    public void j(com.shopify.buy3.b_2.ba_2 operationWriter) {
        operationWriter.b("predictiveSearch");
        r9.b_2 queryArgs = operationWriter.new b_3(operationWriter.a);
        queryArgs.a("query");
        r9.g_2.a(operationWriter.a, query);
        queryArgs.a("types");
        operationWriter.a.append('[');
        String separator = "";
        for (com.shopify.buy3.b_2.z8_2 type : types) {
            operationWriter.a.append(separator).append(type.toString());
            separator = ",";
        }
        operationWriter.a.append(']');
        queryArgs.a("searchableFields");
        operationWriter.a.append('[');
        separator = "";
        for (com.shopify.buy3.b_2.pa_2 field : searchableFields) {
            operationWriter.a.append(separator).append(field.toString());
            separator = ",";
        }
        operationWriter.a.append(']');
        queryArgs.b();
        operationWriter.a.append('{');
        operationWriter.a.append("products{");
        new ProductQueryBuilder().a(new com.shopify.buy3.b_2.q9_2(operationWriter.a));
        operationWriter.a.append("},queries{text}}");
    }
}
