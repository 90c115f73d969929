package app.model;

/**
 * The sort state of a product page.
 */
public class Summary implements java.io.Serializable {
    public boolean reverse;
    public com.shopify.buy3.b_2.f9_2 sortKey;


}
