package app.login;

/**
 * What follows the configuration refresh after a login started from the product page: the page
 * itself opens the message screen, so nothing more.
 */
public final class ProductDetailActions {
    public static final Runnable afterLogin = () -> {
    };

    private ProductDetailActions() {
    }
}
