/*
 * Writes a GraphQL lookup for several ids into the writer's buffer. Kind 0 hands the list and
 * NodesDefinition.INSTANCE to the builder's f. Any other kind writes nodes(ids:[...]) with product
 * fields from ProductQueryBuilder.
 */
package app.callback;

import app.common.NodesDefinition;
import java.util.ArrayList;
import java.util.List;
import r9.e_2;

public final class NodesByIdsQuery implements com.shopify.buy3.b_2.ca_2 {
    public final ArrayList ids;
    public final int kind;

    public NodesByIdsQuery(ArrayList ids, int kind) {
        this.kind = kind;
        this.ids = ids;
    }

    @Override
    public final void j(com.shopify.buy3.b_2.ba_2 builder) {
        int mode = kind;
        ArrayList arrayList = ids;
        switch (mode) {
            case 0:
                builder.f(arrayList, NodesDefinition.INSTANCE);
                return;
            default:
                builder.b("nodes");
                builder.a.append("(ids:");
                builder.a.append('[');
                // The separator starts empty and becomes a comma after the first id, so two ids
                // give id1,id2 inside the brackets with no stray comma, and an empty list yields
                // nodes(ids:[]).
                String separator = "";
                // The unchecked cast means any element that is not an e_2 fails here with
                // ClassCastException.
                for (e_2 id : (List<e_2>) arrayList) {
                    builder.a.append(separator);
                    r9.g_2.a(builder.a, id.a);
                    separator = ",";
                }
                builder.a.append(']');
                builder.a.append(')');
                builder.a.append('{');
                new com.shopify.buy3.b_2.z7_2(builder.a).f(new ProductQueryBuilder());
                builder.a.append('}');
                return;
        }
    }
}
