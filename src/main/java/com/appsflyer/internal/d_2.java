package com.appsflyer.internal;

import app.callback.CheckoutQueryBuilder;
import com.shopify.buy3.b_2;

/**
 * R8 helper (the app's own code, placed here by R8): opens a field's selection in a query buffer and hands back
 * the checkout selection that is written into it.
 */
public final class d_2 {
    private d_2() {
    }

    public static b_2.s2_2 a(StringBuilder sb, String field, char open) {
        sb.append(field).append(open);
        return new CheckoutQueryBuilder();
    }
}
