package com.belrito.base.activity;

import static com.belrito.BehindTheCheck.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.callback.SearchApi;
import app.checkout.DtoMapper;
import app.checkout.RealmQueries;
import app.model.Config;
import app.model.ShopItem;
import com.belrito.BehindTheCheck;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.fragment.search.SearchRecentAndPopularFragments;
import com.belrito.theme8.activity.Theme8ProductDetailActivity;
import com.belrito.theme8.adapter.Theme8ItemListAdapter;
import com.belrito.theme8.fragment.Theme8CategoryFragment;
import com.google.gson.Gson;
import io.realm.Realm;
import io.swagger.client.model.IntegrationConfigHolder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Searching: the search bar of a list, the provider's suggestions and "did you mean", over the seed store. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    @BeforeClass
    public static void server() throws Exception {
        BehindTheCheck.server();
    }

    @Before
    public void storedSettings() {
        BelritoApplication.instance.setThemeName("theme8");
        BehindTheCheck.storeSettings(null);
        SearchApi.requestQueue = null;
    }

    @After
    public void dropStored() {
        RealmQueries.clearSessionData(Realm.b0(), RuntimeEnvironment.getApplication(), true, true);
        BelritoApplication.instance.preferences.edit().remove("suggestList").apply();
    }

    /** The shop as the start stores it, with the search provider among its integrations. */
    private static void storeSearchProvider() {
        Config config = new Config();
        config.setShopId("shop");
        config.shopUrl = "belrito.myshopify.com";
        config.setCurrency("EUR");
        RealmQueries.saveConfig(config, Realm.b0());
        RealmQueries.saveLanguages(DtoMapper.mapIntegrationConfigs(new Gson().fromJson(
                "{\"configs\":[{\"key\":\"searchspring\",\"value\":\"search\",\"items\":{\"searchSpringSiteId\":\"bx7k2m\"}}]}",
                IntegrationConfigHolder.class)));
    }

    private static Theme8CategoryFragment results(BelritoBaseActivity activity) {
        return (Theme8CategoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits for the result list's first page and gives its product names. */
    private static List<String> resultNames(BelritoBaseActivity activity) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> results(activity) != null && results(activity).progressBar != null
                && results(activity).progressBar.getVisibility() != View.VISIBLE);
        List<String> names = new ArrayList<>();
        for (ShopItem item : ((Theme8ItemListAdapter) results(activity).recyclerView.getAdapter()).items) {
            names.add(item.name);
        }
        return names;
    }

    /** The list's search bar opens the search screen; a submitted query lists the matching products and their count. */
    @Test
    public void searchFromTheSearchBar() throws Exception {
        CommonCategoryActivity list = Robolectric.buildActivity(CommonCategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonCategoryActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.searchTv).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonSearchFilterActivity.class.getName(), next.getComponent().getClassName());
        CommonSearchFilterActivity search = Robolectric.buildActivity(CommonSearchFilterActivity.class, next).setup().get();
        search.searchView.setQuery("shirt", true);
        List<String> names = resultNames(search);
        assertEquals(3, names.size());
        assertTrue(names.toString(), names.containsAll(Arrays.asList("Linen Shirt", "Oxford Shirt", "Flannel Shirt")));
        assertEquals("3 " + search.getString(R.string.search_filter_text_items), search.itemCountText.getText().toString());
    }

    /** Typing shows the provider's suggestions; picking one searches it and joins the recent searches. */
    @Test
    public void suggestionsWhileTyping() throws Exception {
        storeSearchProvider();
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class).setup().get();
        search.searchView.setQuery("lin", false);
        SearchRecentAndPopularFragments page = (SearchRecentAndPopularFragments)
                search.getSupportFragmentManager().findFragmentById(R.id.container);
        await(() -> !page.resultsAdapter.results.isEmpty());
        List<String> suggested = new ArrayList<>();
        for (SearchRecentAndPopularFragments.SearchResult result : page.resultsAdapter.results) {
            suggested.add(String.valueOf(result.shopItem));
        }
        assertEquals(Arrays.asList("linen"), suggested);
        RecyclerView rows = page.getView().findViewById(R.id.resultsRv);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        List<String> names = resultNames(search);
        assertTrue(names.toString(), names.containsAll(Arrays.asList("Linen Shirt", "Linen Trousers")));
        assertEquals("linen", search.recentSearches().get(0));
    }

    /** A query with no hits offers the provider's correction; its button searches the corrected query. */
    @Test
    public void didYouMeanOnAnEmptyResult() throws Exception {
        storeSearchProvider();
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class).setup().get();
        search.searchView.setQuery("shrit", true);
        assertTrue(resultNames(search).isEmpty());
        Theme8CategoryFragment list = results(search);
        await(() -> list.noProductBtn.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.noProductLayout.getVisibility());
        assertEquals("Did you mean shirt?", list.noProductInfoTv.getText().toString());
        assertEquals("SEARCH shirt", list.noProductBtn.getText().toString());
        list.noProductBtn.performClick();
        assertEquals("shirt", search.searchTerm);
        List<String> names = resultNames(search);
        assertTrue(names.toString(), names.containsAll(Arrays.asList("Linen Shirt", "Oxford Shirt")));
    }

    /** A result the store doesn't hold yet is loaded behind a loading dialog, then its page opens. */
    @Test
    public void openProductFromResultsLoadsItFirst() throws Exception {
        storeSearchProvider();
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class).setup().get();
        search.searchView.setQuery("beanie", true);
        assertEquals(Arrays.asList("Wool Beanie"), resultNames(search));
        RecyclerView list = results(search).recyclerView;
        Theme8ItemListAdapter.ItemListHolder row = (Theme8ItemListAdapter.ItemListHolder) list.findViewHolderForAdapterPosition(0);
        String id = row.product.getIdIfValid();
        assertEquals(null, RealmQueries.getProductById(Realm.b0(), id));
        row.itemView.performClick();
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Theme8ProductDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(id, next[0].getStringExtra("productId"));
        assertNotNull(RealmQueries.getProductById(Realm.b0(), id));
        assertTrue(!loading.isShowing());
    }

    /** Favouriting a result the store doesn't hold loads it first, then stores it as a favourite. */
    @Test
    public void favouriteAResultNotStoredLoadsItFirst() throws Exception {
        storeSearchProvider();
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class).setup().get();
        search.searchView.setQuery("beanie", true);
        assertEquals(Arrays.asList("Wool Beanie"), resultNames(search));
        Theme8ItemListAdapter.ItemListHolder row = (Theme8ItemListAdapter.ItemListHolder)
                results(search).recyclerView.findViewHolderForAdapterPosition(0);
        row.favoriteView.performClick();
        await(() -> !RealmQueries.getFavoriteProducts(Realm.b0()).isEmpty());
        assertEquals("Wool Beanie", RealmQueries.getFavoriteProducts(Realm.b0()).get(0).getName());
        assertTrue(((Theme8ItemListAdapter) results(search).recyclerView.getAdapter()).items.get(0).isFavourite());
    }
}
