/*
 * Builds GraphQL text for a query and for checkout mutations by appending to the writer's
 * StringBuilder a, with the single string value used as a node id, customer access token, discount
 * code or email depending on kind. j writes the query side: kinds 0 and 6 pass value and a new
 * ProductQueryBuilder to the builder's d, and every other kind writes a node(id:) lookup on a
 * Collection. g writes the mutation side and reads the current checkout id from
 * BelritoApplication.instance.checkout at call time, so a checkout must exist before g runs.
 */
package app.callback;

import com.belrito.BelritoApplication;
import r9.e_2;

public final class MutationQuery implements com.shopify.buy3.b_2.ca_2, com.shopify.buy3.b_2.x7_2 {
    public final String value;
    public final int kind;

    public MutationQuery(String str, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.value = str;
                return;
            case 2:
                this.value = str;
                return;
            case 3:
                this.value = str;
                return;
            case 4:
                this.value = str;
                return;
            case 5:
                this.value = str;
                return;
            case 6:
                this.value = str;
                return;
            case 7:
                this.value = str;
                return;
            case 8:
                this.value = str;
                return;
            default:
                this.value = str;
                return;
        }
    }

    @Override
    public final void j(com.shopify.buy3.b_2.ba_2 builder) {
        // Kinds 0 and 6 produce identical output.
        switch (this.kind) {
            case 0:
                builder.d(this.value, new ProductQueryBuilder());
                return;
            case 6:
                builder.d(this.value, new ProductQueryBuilder());
                return;
            default:
                // For page size N the text continues after the Collection fragment with
                // title,description,products(first:N){pageInfo{hasNextPage},edges{cursor,node{ and
                // then the product fields.
                String field = this.value;
                builder.b("node");
                builder.a.append("(id:");
                r9.g_2.a(builder.a, field);
                builder.a.append(')');
                builder.a.append('{');
                // The node is the basket's featured collection (kind 7): its title and first page
                // of products, read by ShopifyOrderFunction kind 5.
                new com.shopify.buy3.b_2.z7_2(builder.a).c("Collection");
                builder.a.append("title,description,products(first:").append(com.belrito.base.util.AppUtils.getPageSize())
                        .append("){pageInfo{hasNextPage},edges{cursor,node{");
                new ProductQueryBuilder().a(new com.shopify.buy3.b_2.q9_2(builder.a));
                // The four closing braces end the product node, edges, products and one more
                // level. The final } matches the { written after (id:...).
                builder.a.append("}}}}");
                builder.a.append('}');
                return;
        }
    }

    @Override
    public final void g(com.shopify.buy3.b_2.w7_2 writer) {
        // Each branch reads the checkout id afresh via getId(), and its field a is the checkoutId
        // argument.
        switch (this.kind) {
            case 3:
                String field = this.value;
                // If getId returns null, reading field2.a throws NullPointerException.
                e_2 field2 = BelritoApplication.instance.checkout.getId();
                // Kind 3 writes
                // checkoutCustomerAssociateV2(checkoutId:...,customerAccessToken:value){checkout{...}},
                // and this branch requests no user-error fields.
                writer.b("checkoutCustomerAssociateV2");
                writer.a.append("(checkoutId:");
                r9.g_2.a(writer.a, field2.a);
                writer.a.append(",customerAccessToken:");
                r9.g_2.a(writer.a, field.toString());
                writer.a.append(')');
                writer.a.append('{');
                StringBuilder fields = writer.a;
                com.appsflyer.internal.d_2.a(fields, "checkout", '{').b(new com.shopify.buy3.b_2.r2_2(fields));
                fields.append('}');
                writer.a.append('}');
                return;
            case 4:
                String field3 = this.value;
                e_2 field4 = BelritoApplication.instance.checkout.getId();
                // Kind 4 applies value as the discount code and selects
                // checkout{CheckoutQueryBuilder fields},checkoutUserErrors{code,field,message}.
                // Writing discountCode first is harmless because GraphQL arguments are
                // order-independent.
                writer.b("checkoutDiscountCodeApplyV2");
                writer.a.append("(discountCode:");
                r9.g_2.a(writer.a, field3.toString());
                writer.a.append(",checkoutId:");
                r9.g_2.a(writer.a, field4.a);
                writer.a.append(')');
                writer.a.append('{');
                StringBuilder fields2 = writer.a;
                CheckoutQueryBuilder checkoutQuery = new CheckoutQueryBuilder();
                fields2.append("checkout");
                fields2.append('{');
                checkoutQuery.b(new com.shopify.buy3.b_2.r2_2(fields2));
                fields2.append('}');
                fields2.append(',');
                fields2.append("checkoutUserErrors");
                fields2.append('{').append("code").append(',').append("field");
                fields2.append(',').append("message").append('}');
                writer.a.append('}');
                return;
            // Every kind other than 3 and 4 updates the checkout email to value and asks for
            // checkoutUserErrors{code,field,message} along with the checkout.
            default:
                String field5 = this.value;
                e_2 field6 = BelritoApplication.instance.checkout.getId();
                writer.b("checkoutEmailUpdateV2");
                writer.a.append("(checkoutId:");
                r9.g_2.a(writer.a, field6.a);
                writer.a.append(",email:");
                r9.g_2.a(writer.a, field5.toString());
                writer.a.append(')');
                writer.a.append('{');
                StringBuilder fields3 = writer.a;
                com.appsflyer.internal.g_2.a(fields3, com.appsflyer.internal.d_2.a(fields3, "checkout", '{'), '}', ',',
                        "checkoutUserErrors");
                fields3.append('{').append("code").append(',').append("field");
                fields3.append(',').append("message").append('}');
                writer.a.append('}');
                return;
        }
    }
}
