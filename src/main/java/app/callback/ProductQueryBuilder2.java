/*
 * Appends a product-variant selection set to the shared StringBuilder a. requiresShipping and
 * title come first, then product, price, compareAtPrice and image, each followed by a braced
 * sub-selection written into that same buffer, so the text follows the call order.
 */
package app.callback;

public class ProductQueryBuilder2 implements com.shopify.buy3.b_2.y9_2 {

    @Override
    public void a(com.shopify.buy3.b_2.x9_2 productVariantQuery) {
        productVariantQuery.b("requiresShipping");
        productVariantQuery.b("title");
        productVariantQuery.b("product");
        productVariantQuery.a.append('{');
        new com.shopify.buy3.b_2.q9_2(productVariantQuery.a).b("title");
        productVariantQuery.a.append('}');
        productVariantQuery.b("price");
        productVariantQuery.a.append('{');
        productVariantQuery.a.append("amount").append(',').append("currencyCode");
        productVariantQuery.a.append('}');
        productVariantQuery.b("compareAtPrice");
        productVariantQuery.a.append('{');
        productVariantQuery.a.append("amount").append(',').append("currencyCode");
        productVariantQuery.a.append('}');
        productVariantQuery.b("image");
        productVariantQuery.a.append('{');
        // The image subfields come from a u5_2 wrapper over the same builder; the braces around
        // them are added here.
        new com.shopify.buy3.b_2.u5_2(productVariantQuery.a).d();
        productVariantQuery.a.append('}');
    }
}
