/*
 * Builds GraphQL text for one of three requests from a single stored string. With kind 0, g writes
 * a customerRecover mutation using the string as the email. Any other kind writes
 * checkoutDiscountCodeApplyV2 using it as the discount code. f ignores kind and uses the same
 * string as a blog id for a Blog query.
 */
package app.callback;

import com.belrito.BelritoApplication;

public final class CustomerGraphQlQuery implements com.shopify.buy3.b_2.x7_2, com.shopify.buy3.b_2.a8_2 {
    public final String email;
    public final int kind;

    public CustomerGraphQlQuery(String email, int kind) {
        this.kind = kind;
        // Every branch stores the same string, so kind only steers g.
        if (kind == 1) {
            this.email = email;
        } else if (kind != 2) {
            if (kind != 3) {
                this.email = email;
            } else {
                this.email = email;
            }
        } else {
            this.email = email;
        }
    }

    @Override // com.shopify.buy3.b_2.x7_2
    public final void g(com.shopify.buy3.b_2.w7_2 writer) {
        switch (this.kind) {
            case 0:
                String email = this.email;
                writer.b("customerRecover");
                writer.a.append("(email:");
                r9.g_2.a(writer.a, email.toString());
                writer.a.append(')');
                writer.a.append('{');
                writer.a.append("customerUserErrors").append('{').append("code").append(',').append("field").append(',').append("message").append('}');
                writer.a.append('}');
                return;
            default:
                String discountCode = this.email;
                // The checkout id is read from the application's current checkout when g runs, not
                // at construction, so a checkout must be set by then or getId fails on null.
                r9.e_2 checkoutId = BelritoApplication.instance.checkout.getId();
                writer.b("checkoutDiscountCodeApplyV2");
                writer.a.append("(discountCode:");
                r9.g_2.a(writer.a, discountCode.toString());
                writer.a.append(",checkoutId:");
                r9.g_2.a(writer.a, checkoutId.a);
                writer.a.append(')');
                writer.a.append('{');
                StringBuilder query = writer.a;
                // The checkout selection set is delegated to CheckoutQueryBuilder2, which writes
                // through an r2_2 built over the same builder, between the checkout braces.
                CheckoutQueryBuilder2 nestedFields = new CheckoutQueryBuilder2();
                query.append("checkout");
                query.append('{');
                nestedFields.b(new com.shopify.buy3.b_2.r2_2(query));
                query.append('}').append(',').append("checkoutUserErrors").append('{').append("code").append(',').append("field").append(',').append("message").append('}');
                writer.a.append('}');
                return;
        }
    }

    @Override // com.shopify.buy3.b_2.a8_2
    public void f(com.shopify.buy3.b_2.z7_2 writer) {
        String blogId = this.email;
        // The Blog selection is closed by the final brace after argsSetter has written through the
        // builder.
        androidx.constraintlayout.core.state.g_2 argsSetter = new androidx.constraintlayout.core.state.g_2(blogId, 5);
        writer.c("Blog");
        argsSetter.a(new com.shopify.buy3.b_2.x_2(writer.a));
        writer.a.append('}');
    }
}
