package app.cart;

import com.belrito.BelritoApplication;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The keys (variant unique ids) of the stored cart.
 */
public final class CartKeys {
    private CartKeys() {
    }

    /**
     * Iterates over a copy of the keys, so callers may add to and remove from the cart while
     * iterating.
     */
    public static Iterator<String> iterator(BelritoApplication application) {
        return new ArrayList<String>(application.getCartItems().keySet()).iterator();
    }
}
