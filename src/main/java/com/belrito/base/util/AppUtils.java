package com.belrito.base.util;

import com.shopify.buy3.b_2;
import java.util.ArrayList;
import java.util.List;

/**
 * App-wide helpers.
 */
public final class AppUtils {
    /** Products or collections asked for in one storefront page. */
    private static final int PAGE_SIZE = 20;

    private AppUtils() {
    }

    /** The size of one storefront page. */
    public static Integer getPageSize() {
        return PAGE_SIZE;
    }

    /** The directives every storefront query carries (none: the store's own country and language). */
    public static List<Object> getQueryContext() {
        return new ArrayList<>();
    }

    /** The product metafields the catalogue queries ask for (none configured). */
    public static List<b_2.p5_2> getMetafieldIdentifiers() {
        return new ArrayList<>();
    }
}
