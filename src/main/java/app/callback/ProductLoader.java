package app.callback;

import app.checkout.BooleanCallback2;

/**
 * Loads one product from the storefront into the store, by id or by handle.
 */
public final class ProductLoader {
    private ProductLoader() {
    }

    public static void loadProduct(r9.e_2 productId, BooleanCallback2 callback) {
        AppInitializer.loadProductByRef(productId, callback);
    }

    public static void loadByHandle(String handle, DataCallback callback) {
        AppInitializer.loadProductByHandle(handle, success -> callback.onResult(success));
    }
}
