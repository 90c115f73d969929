package app.model;

/**
 * The country code the shipping address of the native checkout was last filled with.
 */
public final class ShippingCountry {
    public static String code;
}
