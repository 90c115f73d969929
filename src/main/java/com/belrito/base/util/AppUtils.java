package com.belrito.base.util;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

/**
 * App-wide helpers. Only the members the models need so far.
 */
public class AppUtils {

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
