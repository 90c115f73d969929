package app.model;

/**
 * A shipping choice of the native checkout that a ShippingUpdateCallback reports on.
 */
public class ShippingItem {
}
