package app.callback;

/**
 * What was sent, as written into the error report of a failed checkout or payment call.
 */
public final class ErrorContexts {
    private ErrorContexts() {
    }

    public static String shippingRates() {
        return "availableShippingRates of the current checkout";
    }

    public static String completePayment(r9.e_2 paymentId) {
        return "paymentId:" + (paymentId != null ? paymentId.a : null);
    }

    public static String completeWithCreditCard(r9.e_2 checkoutId, com.shopify.buy3.b_2.o3_2 payment) {
        return "checkoutId:" + (checkoutId != null ? checkoutId.a : null)
                + ", idempotencyKey:" + (payment != null ? payment.i : null);
    }
}
