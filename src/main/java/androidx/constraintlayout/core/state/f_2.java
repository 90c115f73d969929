/*
 * Writes one variant's selection set into the shared query buffer. Scalar fields go through b. The
 * nested objects (both prices, the selected options and the image) are written as brace-wrapped
 * subfield lists directly on variant.a.
 */
package androidx.constraintlayout.core.state;

import com.shopify.buy3.b_2;

/**
 * The fields of one product variant in the catalogue queries.
 */
public final class f_2 implements b_2.y9_2 {
    /**
     * Holds no state, so one instance serves every query.
     */
    public static final f_2 o = new f_2();

    private f_2() {
    }

    @Override
    public void a(b_2.x9_2 variant) {
        variant.b("title");
        variant.b("sku");
        variant.b("availableForSale");
        variant.b("quantityAvailable");
        variant.b("requiresShipping");
        variant.b("price");
        // Each nested object must be closed after its subfields, giving
        // price{amount,currencyCode}.
        j_2.a(variant.a.append('{'), "amount", ',', "currencyCode");
        variant.a.append('}');
        variant.b("compareAtPrice");
        j_2.a(variant.a.append('{'), "amount", ',', "currencyCode");
        variant.a.append('}');
        variant.b("selectedOptions");
        j_2.a(variant.a.append('{'), "name", ',', "value");
        variant.a.append('}');
        variant.b("image");
        // The trailing comma after id relies on the next call appending more fields before the
        // closing brace.
        variant.a.append('{').append("id,");
        new b_2.u5_2(variant.a).d();
        variant.a.append('}');
    }
}
