package app.model;

/**
 * The sort state of a product page.
 */
public class Summary implements java.io.Serializable {
    public boolean reverse;


}
