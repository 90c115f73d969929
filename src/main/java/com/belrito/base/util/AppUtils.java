package com.belrito.base.util;

import com.shopify.buy3.b_2;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

/**
 * App-wide helpers.
 */
public class AppUtils {
    /** Products or collections asked for in one storefront page. */
    private static final int PAGE_SIZE = 20;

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

    /**
     * The price in the device's currency format for the given ISO 4217 code; an unknown code is
     * appended to the plain number.
     */
    public static String formatPrice(Double price, String currencyCode) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        try {
            format.setCurrency(Currency.getInstance(currencyCode));
        } catch (RuntimeException e) {
            return String.format(Locale.getDefault(), "%.2f", price) + (currencyCode == null ? "" : " " + currencyCode);
        }
        return format.format(price);
    }

    /** A plain list holding the items of the given list (an empty one for null). */
    public static <T> ArrayList<T> toArrayList(List<T> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
