package app.productdetail;

import com.shopify.buy3.b_2;

/**
 * The arguments of a product's collections: the first 250.
 */
public final class ProductFieldArguments implements b_2.h1_2 {
    public static final ProductFieldArguments INSTANCE = new ProductFieldArguments();

    private ProductFieldArguments() {
    }

    @Override
    public void a(b_2.i1_2 args) {
        args.c(250);
    }
}
