/*
 * Serves two interfaces over one list. As a query it writes nodes(ids:[...]) with product fields.
 * As the gu.ab_2 listener it passes the list and each received string to gu.b.
 */
package app.callback;

import com.uxcam.internals.gu;

import java.util.List;
import r9.e_2;

public final class NodesQuery implements com.shopify.buy3.b_2.ca_2, gu.ab_2 {
    public final List ids;

    public NodesQuery(List list, int kind) {
        this.ids = list;
    }

    @Override // com.uxcam.internals.gu.ab_2
    public void a(String str) {
        gu.b(this.ids, str);
    }

    @Override // com.shopify.buy3.b_2.ca_2
    public void j(com.shopify.buy3.b_2.ba_2 operationWriter) {
        List field = this.ids;
        operationWriter.b("nodes");
        operationWriter.a.append("(ids:");
        operationWriter.a.append('[');
        // A comma is written before every id except the first, and an empty list gives
        // nodes(ids:[]).
        String separator = "";
        for (e_2 id : (List<e_2>) field) {
            operationWriter.a.append(separator);
            r9.g_2.a(operationWriter.a, id.a);
            separator = ",";
        }
        operationWriter.a.append(']');
        operationWriter.a.append(')');
        operationWriter.a.append('{');
        new com.shopify.buy3.b_2.z7_2(operationWriter.a).f(new ProductQueryBuilder());
        operationWriter.a.append('}');
    }
}
