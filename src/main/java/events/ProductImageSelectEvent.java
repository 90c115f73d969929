package events;

/**
 * Asks the product page to show the image with this URL.
 */
public class ProductImageSelectEvent {
    public final String imageUrl;

    public ProductImageSelectEvent(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
