/*
 * Processes one page of collections and drives paging until the last page. Each usable edge is
 * mapped with the application's category list into the shared collected list. The cursor of the
 * last edge is then handed to AppInitializer.loadCollectionList with this same list and callback,
 * so pages accumulate across calls. When pageInfo's n() is false, the accumulated list goes to
 * RealmQueries.postSyncedList, which reports back through a CartWidgetRealmProxy wrapping the
 * callback.
 */
package app.callback;

import app.api.ApiResult;
import android.content.Context;

import com.belrito.BelritoApplication;

import app.checkout.BooleanCallback;
import app.checkout.DtoMapper;
import app.checkout.RealmQueries;

import io.realm.RealmList;
import io.swagger.client.model.CategoryDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CollectionsPageCallback implements Function1 {
    public final com.shopify.buy3.b_2.ba_2 client;
    public final BooleanCallback callback;
    public final ArrayList collected;
    public final Context context;

    public CollectionsPageCallback(com.shopify.buy3.b_2.ba_2 client, BooleanCallback callback, ArrayList collected, Context context) {
        this.client = client;
        this.callback = callback;
        this.collected = collected;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        com.shopify.buy3.b_2.ba_2 client = this.client;
        BooleanCallback callback = this.callback;
        ArrayList collected = this.collected;
        Context context = this.context;
        ApiResult result = (ApiResult) obj;
        if (result instanceof ApiResult.ApiError) {
            app.api.ApiResponse payload = ((ApiResult.ApiError) result).response;
            if (payload.hasErrors) {
                ErrorReporter.report(client, result, "Shopify", "loadShopifyCollections", null);
                callback.onResult2(false);
            } else {
                com.shopify.buy3.b_2.aa_2 response = (com.shopify.buy3.b_2.aa_2) payload.data;
                com.shopify.buy3.b_2.x2_2 collections = (com.shopify.buy3.b_2.x2_2) response.e("collections");
                ArrayList edges = (ArrayList) ((com.shopify.buy3.b_2.x2_2) response.e("collections")).n();
                // An empty page ends paging with success without calling postSyncedList, so
                // entries gathered on earlier pages are not posted from here.
                if (edges.size() > 0) {
                    List<CategoryDto> categoryDtos = BelritoApplication.instance.categories;
                    RealmList realmList = new RealmList();
                    Iterator it = edges.iterator();
                    while (it.hasNext()) {
                        com.shopify.buy3.b_2.z2_2 edge = (com.shopify.buy3.b_2.z2_2) it.next();
                        // Null edges and edges whose n() is null are skipped, but the cursor below
                        // is still read from the last edge in the list.
                        if (edge != null && edge.n() != null) {
                            realmList.add(DtoMapper.mapCollection(edge.n(), categoryDtos));
                        }
                    }
                    collected.addAll(realmList);
                    String cursor = (String) ((com.shopify.buy3.b_2.z2_2) edges.get(edges.size() - 1)).e("cursor");
                    if (((com.shopify.buy3.b_2.q8_2) collections.e("pageInfo")).n()) {
                        // Example: a first page of 2 edges with n() true recurses with the second
                        // edge's cursor; a second page of 1 edge with n() false then posts all 3
                        // entries.
                        AppInitializer.loadCollectionList(context, cursor, callback, collected);
                    } else {
                        RealmQueries.postSyncedList(collected, new CartWidgetRealmProxy(callback));
                    }
                } else {
                    callback.onResult2(true);
                }
            }
        } else {
            // Non-ApiError results count as failure.
            ErrorReporter.report(client, result, "Shopify", "loadShopifyCollections", null);
            callback.onResult2(false);
        }
        return Unit.INSTANCE;
    }
}
