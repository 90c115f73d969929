package androidx.constraintlayout.core.state;

import app.callback.ProductQueryBuilder;
import com.belrito.base.util.AppUtils;
import com.shopify.buy3.b_2;

/**
 * Storefront reads keyed by one string. Kind 5 writes a blog's fields, kind 6 the product with the handle value,
 * kind 7 one page of collections after the cursor value (null for the first page).
 */
public final class g_2 implements b_2.ca_2 {
    public final String value;
    public final int kind;

    public g_2(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void j(b_2.ba_2 query) {
        switch (kind) {
            case 6:
                query.d(value, new ProductQueryBuilder());
                return;
            default:
                query.b("collections");
                r9.b_2 args = query.new b_3(query.a);
                args.a("first");
                query.a.append(AppUtils.getPageSize());
                if (value != null) {
                    args.a("after");
                    r9.g_2.a(query.a, value);
                }
                args.b();
                query.a.append('{');
                StringBuilder fields = query.a;
                k_2.a(fields, "pageInfo", '{', "hasNextPage", '}');
                k_2.a(fields, ",edges", '{', "cursor", ',');
                fields.append("node").append('{');
                b_2.a3_2 collection = new b_2.a3_2(fields);
                collection.b("title");
                collection.b("handle");
                collection.b("description");
                collection.b("image");
                j_2.a(fields.append('{'), "url", ',', "id");
                fields.append('}');
                fields.append('}').append('}');
                query.a.append('}');
                return;
        }
    }

    /** Kind 5: the blog's title and handle. */
    public void a(b_2.x_2 blog) {
        blog.b("title");
        blog.b("handle");
    }
}
