package app.callback;

import app.model.ProductVariant;

/**
 * Shows a chosen variant option in a view.
 */
public interface VariantBinder {
    void bindVariant(ProductVariant option);
}
