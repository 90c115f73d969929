package com.appsflyer.internal;

import app.callback.CheckoutQueryBuilder;

/** Opens a checkout selection in a query buffer and hands back the checkout fields to write. */
public final class d_2 {
    private d_2() {
    }

    public static CheckoutQueryBuilder a(StringBuilder sb, String field, char mark) {
        sb.append(field);
        sb.append(mark);
        return new CheckoutQueryBuilder();
    }
}
