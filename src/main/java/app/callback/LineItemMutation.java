package app.callback;

import com.belrito.BelritoApplication;
import com.shopify.buy3.b_2.r2_2;
import com.shopify.buy3.b_2.w7_2;
import com.shopify.buy3.b_2.x7_2;

/**
 * Builds checkoutGiftCardRemoveV2 for one applied gift card of the checkout held by
 * BelritoApplication.instance.
 */
public final class LineItemMutation implements x7_2 {
    public final r9.e_2 id;
    public final int kind;

    public LineItemMutation(r9.e_2 id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void g(w7_2 query) {
        // The checkout is read when the query is built, so it must already be set.
        r9.e_2 checkoutId = BelritoApplication.instance.checkout.getId();
        query.b("checkoutGiftCardRemoveV2");
        query.a.append("(appliedGiftCardId:");
        r9.g_2.a(query.a, id.a);
        query.a.append(",checkoutId:");
        r9.g_2.a(query.a, checkoutId.a);
        query.a.append(')');
        query.a.append('{');
        StringBuilder fields = query.a;
        fields.append("checkoutUserErrors");
        fields.append('{').append("code").append(',').append("field");
        fields.append(',').append("message").append('}');
        fields.append(',');
        fields.append("checkout");
        fields.append('{');
        new CheckoutQueryBuilder().b(new r2_2(fields));
        fields.append('}');
        query.a.append('}');
    }
}
