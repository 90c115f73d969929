package app.fields;

import com.shopify.buy3.b_2;

/**
 * The fields of one checkout discount application: how it applies and, for a code, the code.
 */
public final class DiscountApplicationFields implements b_2.y4_2 {
    public static final DiscountApplicationFields INSTANCE = new DiscountApplicationFields();

    private DiscountApplicationFields() {
    }

    @Override
    public void a(b_2.x4_2 discount) {
        discount.b("allocationMethod");
        discount.b("targetSelection");
        discount.b("targetType");
        discount.c("DiscountCodeApplication");
        discount.a.append("code").append(',').append("applicable").append('}');
    }
}
