package app.callback;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/** The Gson type of a response's deliveryOptions list (b), read as plain JSON values. */
public class DeliveryOptionsType {
    public final Type b = new TypeToken<List<Object>>() { }.getType();
}
