package app.callback;

import java.lang.reflect.Type;

/** The Gson type of a response's deliveryOptions list (b): the pickup locations, as StoreLocation. */
public class DeliveryOptionsType {
    public final Type b = new ProductListType().getType();
}
