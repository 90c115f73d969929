package app.analytics;

/**
 * The properties sent with the "Checkout Created" marketing event: the checkout's total, its
 * currency and how many lines it has.
 */
public class CheckoutProperties {
    public String value;
    public String currency;
    public int itemCount;

    public CheckoutProperties(com.shopify.buy3.b_2.n1_2 checkout) {
        if (checkout.y() != null) {
            value = String.valueOf(checkout.y().n());
            currency = String.valueOf(checkout.y().o());
        }
        if (checkout.r() != null && checkout.r().n() != null) {
            itemCount = checkout.r().n().size();
        }
    }
}
