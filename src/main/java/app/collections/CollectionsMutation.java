package app.collections;

/**
 * The store's collections, first page: the same collections read as the paged list
 * (androidx.constraintlayout.core.state.g_2 kind 7) with no cursor.
 */
public final class CollectionsMutation implements com.shopify.buy3.b_2.ca_2 {
    public static final CollectionsMutation INSTANCE = new CollectionsMutation();

    private CollectionsMutation() {
    }

    @Override
    public void j(com.shopify.buy3.b_2.ba_2 query) {
        new androidx.constraintlayout.core.state.g_2(null, 7).j(query);
    }
}
