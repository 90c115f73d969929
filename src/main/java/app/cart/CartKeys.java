package app.cart;

import com.belrito.BelritoApplication;

import java.util.Iterator;

/**
 * The cart's keys: the unique variant ids of the lines in the application's cart.
 */
public final class CartKeys {
    private CartKeys() {
    }

    public static Iterator<String> iterator(BelritoApplication application) {
        return application.getCartItems().keySet().iterator();
    }
}
