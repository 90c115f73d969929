package com.appsflyer.internal;

import app.callback.CheckoutQueryBuilder;

/** Writes the checkout fields, closes the selection, then appends a separator and the next field. */
public final class g_2 {
    private g_2() {
    }

    public static void a(StringBuilder sb, CheckoutQueryBuilder checkout, char close, char separator, String next) {
        checkout.b(new com.shopify.buy3.b_2.r2_2(sb));
        sb.append(close);
        sb.append(separator);
        sb.append(next);
    }
}
