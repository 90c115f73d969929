/*
 * Adds the key and value fields, in that order, to a checkout custom-attribute selection, through
 * one shared instance that holds no state.
 */
package app.query;

import com.shopify.buy3.b_2;

/**
 * The checkout's custom attributes: key and value.
 */
public final class SearchServerTags implements b_2.i_2 {
    public static final SearchServerTags INSTANCE = new SearchServerTags();

    private SearchServerTags() {
    }

    @Override
    public void a(b_2.j_2 attribute) {
        attribute.b("key");
        attribute.b("value");
    }
}
