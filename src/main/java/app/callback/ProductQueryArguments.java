/*
 * Writes the arguments of one product page into the query being built: the page size always, then
 * the cursor, the sort and the filters only when each is present. The filters are written as a
 * bracketed, comma-separated array of each filter's own output.
 */
package app.callback;

import android.text.TextUtils;

import com.belrito.base.util.AppUtils;
import com.shopify.buy3.b_2;

import java.util.ArrayList;

import app.model.SortOption;

/**
 * The arguments of one page of a collection's products: the page size, the cursor to continue
 * after, the sort, and the picked filters (products holds their ProductFilter inputs).
 */
public final class ProductQueryArguments implements b_2.h1_2 {
    public final ArrayList<?> products;
    public final String cursor;
    public final SortOption sortOption;
    public final int kind;

    public ProductQueryArguments(ArrayList<?> products, String cursor, SortOption sortOption, int kind) {
        this.products = products;
        this.cursor = cursor;
        this.sortOption = sortOption;
        this.kind = kind;
    }

    @Override
    public void a(b_2.i1_2 args) {
        args.c(AppUtils.getPageSize());
        // A null or empty cursor means the first page, so no cursor is written.
        if (!TextUtils.isEmpty(cursor)) {
            args.d(cursor);
        }
        if (sortOption != null) {
            args.a("reverse");
            args.a.append(sortOption.reverse);
            if (sortOption.sortKey != null) {
                args.a("sortKey");
                args.a.append(sortOption.sortKey);
            }
        }
        if (products != null && !products.isEmpty()) {
            args.a("filters");
            args.a.append('[');
            // The prefix is empty before the first filter and a comma after it, so two filters
            // give [f1,f2] with no trailing comma.
            String prefix = "";
            for (Object filter : products) {
                args.a.append(prefix);
                ((b_2.k9_2) filter).a(args.a);
                prefix = ",";
            }
            args.a.append(']');
        }
    }
}
