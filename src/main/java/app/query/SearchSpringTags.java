package app.query;

import com.shopify.buy3.b_2;

/**
 * The arguments of the checkout's line items: the first 250.
 */
public final class SearchSpringTags implements b_2.h1_2 {
    public static final SearchSpringTags INSTANCE = new SearchSpringTags();

    private SearchSpringTags() {
    }

    @Override
    public void a(b_2.i1_2 args) {
        args.c(250);
    }
}
