package app.model;

/**
 * Result of AppConfig.applyPriceRounding: the rounded price and the decimal places to show it
 * with. One shared instance is reused by every call.
 */
public class CartWidgetRealmProxy {
    public static CartWidgetRealmProxy instance;

    public double price;
    public int decimalPlaces;
}
