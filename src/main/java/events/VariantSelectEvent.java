package events;

import app.model.Product;

/**
 * Posted when a variant is selected on the product page.
 */
public class VariantSelectEvent {
    public final Product variant;

    public VariantSelectEvent(Product variant) {
        this.variant = variant;
    }
}
