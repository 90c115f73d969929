package app.productextras;

import com.shopify.buy3.b_2;

/**
 * The featured image of a product: id, url and size.
 */
public final class ExtraProductFields implements b_2.v5_2 {
    public static final ExtraProductFields INSTANCE = new ExtraProductFields();

    private ExtraProductFields() {
    }

    @Override
    public void a(b_2.u5_2 image) {
        image.b("id");
        image.d();
        image.b("width");
        image.b("height");
    }
}
