/*
 * Builds a query for a list of page ids, sends it through the application's graph client, and
 * saves the returned nodes locally through RealmQueries. It then notifies the supplied callback.
 * The query text is appended piece by piece to one shared builder, so the pieces must stay in this
 * order for the brackets to balance. The callback runs once per request, after any saving, and is
 * told only whether response data arrived.
 */
package services;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtils;
import com.shopify.buy3.b_2;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiResult;
import app.checkout.DtoMapper;
import app.checkout.RealmQueries;
import kotlin.Unit;
import pageservices.PagesLoadedCallback;

/**
 * Loads store pages by id and keeps them, so the product page can show them as tabs.
 */
public final class PageLoader {
    /**
     * Never instantiated; only the static method is used.
     */
    private PageLoader() {
    }

    /** Fetches the pages, stores each one found, then reports whether the answer came. */
    public static void loadPages(ArrayList<String> pageIds, PagesLoadedCallback callback) {
        b_2.ba_2 query = b_2.c(AppUtils.getQueryContext(), root -> {
            root.b("nodes");
            root.a.append("(ids:[");
            // The separator is empty before the first id, so n ids get n-1 commas; three ids give
            // two.
            String separator = "";
            for (String id : pageIds) {
                root.a.append(separator);
                r9.g_2.a(root.a, id);
                separator = ",";
            }
            root.a.append("]){");
            b_2.z7_2 node = new b_2.z7_2(root.a).c("Page");
            node.b("body");
            node.b("handle");
            node.b("title");
            node.b("onlineStoreUrl");
            root.a.append('}');
            root.a.append('}');
        });
        BelritoApplication.instance.getGraphClient().queryGraph(query).e(result -> {
            boolean success = false;
            // Success depends only on the result carrying response data. A result of any other
            // kind, or one with null data, reports false and saves nothing.
            if (result instanceof ApiResult.ApiError && ((ApiResult.ApiError) result).response.data != null) {
                success = true;
                Object nodes = ((b_2.aa_2) ((ApiResult.ApiError) result).response.data).e("nodes");
                // A nodes value that is not a list saves nothing but still reports success.
                if (nodes instanceof List) {
                    for (Object page : (List<?>) nodes) {
                        if (page instanceof b_2.n8_2) {
                            RealmQueries.saveLink(DtoMapper.mapPage((b_2.n8_2) page, false));
                        }
                    }
                }
            }
            callback.onComplete(success);
            return Unit.INSTANCE;
        });
    }
}
