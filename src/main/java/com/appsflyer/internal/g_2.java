package com.appsflyer.internal;

import com.shopify.buy3.b_2;

/**
 * R8 helper (the app's own code, placed here by R8): writes a selection into a query buffer, closes it and starts
 * the next field.
 */
public final class g_2 {
    private g_2() {
    }

    public static void a(StringBuilder sb, b_2.s2_2 selection, char close, char separator, String next) {
        selection.b(new b_2.r2_2(sb));
        sb.append(close).append(separator).append(next);
    }
}
