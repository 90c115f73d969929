/*
 * Converts the y7_2 list in a result's response data into collection entries using
 * DtoMapper.mapCollections and the application's categories. It appends them to the given products
 * list, then passes that list to RealmQueries.postSyncedList and forwards its success flag to a
 * BooleanCallback.
 */
package app.callback;

import androidx.annotation.Nullable;

import com.belrito.BelritoApplication;
import com.shopify.buy3.b_2.aa_2;
import com.shopify.buy3.b_2.y7_2;

import java.util.ArrayList;
import java.util.List;

import app.checkout.BooleanCallback;
import app.checkout.DtoMapper;
import app.checkout.RealmQueries;
import app.api.ApiResult;

public class ProductsLoadTask implements Runnable {
  public final ApiResult result;
  public final ArrayList products;
  public final BooleanCallback listener;

  public ProductsLoadTask(ApiResult result, ArrayList products,
                          BooleanCallback listener) {
    this.result = result;
    this.products = products;
    this.listener = listener;
  }

  @Override
  public void run() {
    // result must be an ApiResult.ApiError whose response.data is an aa_2. Otherwise a cast throws
    // before anything is added to products.
    List<y7_2> items =
        ((aa_2) ((ApiResult.ApiError) result).response.data).r();
    products.addAll(DtoMapper.mapCollections(items,
        BelritoApplication.instance.categories));
    // The listener fires from postSyncedList's callback rather than directly from run, so it is
    // called whenever that call reports back.
    RealmQueries.postSyncedList(products, new ResultCallback2() {
      @Override
      public void onResult(boolean success, @Nullable Object... args) {
        listener.onResult2(success);
      }
    });
  }
}
