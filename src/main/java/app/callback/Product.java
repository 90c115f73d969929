package app.callback;

/**
 * Told when a storefront lookup (a blog article, a checkout's ready flag) has finished.
 */
public interface Product {
    void onComplete(boolean success);
}
