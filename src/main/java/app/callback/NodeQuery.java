/*
 * Writes a node(id:...) GraphQL lookup into the writer's StringBuilder, taking the id from field a
 * of the stored e_2. Kind 0 selects a Checkout's orderStatusUrl and ready fields, and any other
 * kind selects product fields through a new ProductQueryBuilder.
 */
package app.callback;

import r9.e_2;

public final class NodeQuery implements com.shopify.buy3.b_2.ca_2 {
    public final e_2 node;
    public final int kind;

    public NodeQuery(e_2 node, int kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public final void j(com.shopify.buy3.b_2.ba_2 builder) {
        switch (this.kind) {
            case 0:
                e_2 field = this.node;
                builder.b("node");
                builder.a.append("(id:");
                r9.g_2.a(builder.a, field.a);
                builder.a.append(')');
                builder.a.append('{');
                // fields and builder.a are the same StringBuilder, so the fragment and the closing
                // braces append in sequence.
                StringBuilder fields = builder.a;
                new com.shopify.buy3.b_2.z7_2(fields).c("Checkout");
                r9.g_2<com.shopify.buy3.b_2.r2_2> checkoutQuery = new com.shopify.buy3.b_2.r2_2(fields);
                checkoutQuery.b("orderStatusUrl");
                checkoutQuery.b("ready");
                fields.append('}');
                builder.a.append('}');
                return;
            default:
                e_2 field2 = this.node;
                builder.b("node");
                builder.a.append("(id:");
                r9.g_2.a(builder.a, field2.a);
                builder.a.append(')');
                builder.a.append('{');
                // Only one } follows in this branch, matching the { written after (id:...).
                new com.shopify.buy3.b_2.z7_2(builder.a).f(new ProductQueryBuilder());
                builder.a.append('}');
                return;
        }
    }
}
