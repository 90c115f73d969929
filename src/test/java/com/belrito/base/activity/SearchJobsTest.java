package com.belrito.base.activity;

import static com.belrito.BehindTheCheck.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import app.callback.SearchApi;
import app.checkout.RealmQueries;
import app.model.MenuItem;
import app.model.ShopItem;
import com.belrito.BehindTheCheck;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.fragment.search.SearchRecentAndPopularFragments;
import com.belrito.theme8.activity.Theme8MainActivity;
import com.belrito.theme8.activity.Theme8MainTabbarActivity;
import com.belrito.theme8.activity.Theme8ProductDetailActivity;
import com.belrito.theme8.adapter.Theme8ItemListAdapter;
import com.belrito.theme8.fragment.Theme8CategoryFragment;
import io.realm.Realm;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Searching, from the app's start: the tab home's Search tab, the search bar of a collection opened from the drawer,
 * the provider's suggestions and "did you mean", over the seed store.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    @BeforeClass
    public static void server() throws Exception {
        BehindTheCheck.server();
    }

    @Before
    public void noQueue() {
        SearchApi.requestQueue = null;
    }

    @After
    public void dropStored() {
        BelritoApplication.instance.preferences.edit().remove("suggestList").apply();
    }

    /** As {@link #providerSearch(String)}, through SearchSpring. */
    static IntegrationSearchFilterActivity providerSearch() throws Exception {
        return providerSearch("searchspring");
    }

    /**
     * From the start of the seed store served as one that searches through this provider (the stand-in's
     * standin.searchProvider; the seed's store filters through the storefront): the drawer's Women collection, whose
     * search bar opens the provider's search screen.
     */
    static IntegrationSearchFilterActivity providerSearch(String provider) throws Exception {
        Theme8MainActivity home = (Theme8MainActivity) BehindTheCheck.home("standin.searchProvider", provider);
        Theme8CategoryFragment women = openDrawerEntry(home, "Women");
        women.getView().findViewById(R.id.searchTv).performClick();
        return (IntegrationSearchFilterActivity) BehindTheCheck.next();
    }

    /** Taps the drawer row with this title and gives the list it opens in the home's container. */
    static Theme8CategoryFragment openDrawerEntry(Theme8MainActivity home, String title) {
        ListView rows = home.menuList;
        for (int i = 0; i < home.menuItems.size(); i++) {
            Object entry = home.menuItems.get(i);
            if (entry instanceof MenuItem && title.equals(((MenuItem) entry).getTitle())) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, rows.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return (Theme8CategoryFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
            }
        }
        throw new AssertionError(title + " not in the drawer");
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

    /** The tab home's Search tab opens the search screen; a submitted query lists the matching products and their count. */
    @Test
    public void searchFromTheSearchBar() throws Exception {
        Theme8MainTabbarActivity home = (Theme8MainTabbarActivity) BehindTheCheck.home(true);
        com.belrito.theme8.activity.TabHomeJobsTest.tab(home, "Search").performClick();
        CommonSearchFilterActivity search = (CommonSearchFilterActivity) BehindTheCheck.next();
        search.searchView.setQuery("shirt", true);
        List<String> names = resultNames(search);
        assertEquals(3, names.size());
        assertTrue(names.toString(), names.containsAll(Arrays.asList("Linen Shirt", "Oxford Shirt", "Flannel Shirt")));
        assertEquals("3 " + search.getString(R.string.search_filter_text_items), search.itemCountText.getText().toString());
    }

    /** A Boost search (the shop's domain as the code sends it) lists the matches in the collection. */
    @Test
    public void aBoostSearchListsItsMatches() throws Exception {
        IntegrationSearchFilterActivity search = providerSearch("boostsearch");
        search.searchView.setQuery("shirt", true);
        assertEquals(Arrays.asList("Linen Shirt", "Oxford Shirt"), resultNames(search));
    }

    /** A Searchanise search sorted by price, high to low, searches again in that order. */
    @Test
    public void aProviderSearchSortedByPriceListsItsMatchesInThatOrder() throws Exception {
        IntegrationSearchFilterActivity search = providerSearch("searchanise");
        search.searchView.setQuery("shirt", true);
        assertEquals(Arrays.asList("Linen Shirt", "Oxford Shirt"), resultNames(search));
        search.selectedSortText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sorts = results(search).getView().findViewById(R.id.sortRv);
        sorts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        sorts.layout(0, 0, 1080, 1920);
        String highToLow = search.getString(R.string.sort_button_title_price_high_to_low);
        for (int i = 0; i < sorts.getChildCount(); i++) {
            if (BehindTheCheck.texts(sorts.getChildAt(i)).contains(highToLow)) {
                sorts.getChildAt(i).performClick();
            }
        }
        // Oxford Shirt from 54.00, Linen Shirt from 39.90.
        assertEquals(Arrays.asList("Oxford Shirt", "Linen Shirt"), resultNames(search));
    }

    /** Typing shows the provider's suggestions; picking one searches it and joins the recent searches. */
    @Test
    public void suggestionsWhileTyping() throws Exception {
        IntegrationSearchFilterActivity search = providerSearch();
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
        // the provider searches inside the collection whose search bar opened the screen
        assertEquals(Arrays.asList("Linen Shirt"), resultNames(search));
        assertEquals("linen", search.recentSearches().get(0));
    }

    /** A query with no hits offers the provider's correction; its button searches the corrected query. */
    @Test
    public void didYouMeanOnAnEmptyResult() throws Exception {
        IntegrationSearchFilterActivity search = providerSearch();
        search.searchView.setQuery("shrit", true);
        assertTrue(resultNames(search).isEmpty());
        Theme8CategoryFragment list = results(search);
        await(() -> list.noProductBtn.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.noProductLayout.getVisibility());
        assertEquals("Did you mean shirt?", list.noProductInfoTv.getText().toString());
        assertEquals("SEARCH shirt", list.noProductBtn.getText().toString());
        list.noProductBtn.performClick();
        assertEquals("shirt", search.searchTerm);
        assertEquals(Arrays.asList("Linen Shirt", "Oxford Shirt"), resultNames(search));
    }

    /** Searches the provider for "oxford": its one result's row. */
    private static Theme8ItemListAdapter.ItemListHolder oxfordResult(IntegrationSearchFilterActivity search) throws Exception {
        search.searchView.setQuery("oxford", true);
        assertEquals(Arrays.asList("Oxford Shirt"), resultNames(search));
        return (Theme8ItemListAdapter.ItemListHolder) results(search).recyclerView.findViewHolderForAdapterPosition(0);
    }

    /**
     * A result opens its product's page. From the start the provider searches inside the collection whose list the
     * search bar belongs to, and that list stored its products, so the result is opened from the store.
     */
    @Test
    public void openProductFromResults() throws Exception {
        IntegrationSearchFilterActivity search = providerSearch();
        Theme8ItemListAdapter.ItemListHolder row = oxfordResult(search);
        String id = row.product.getIdIfValid();
        row.itemView.performClick();
        Activity product = BehindTheCheck.next();
        assertEquals(Theme8ProductDetailActivity.class, product.getClass());
        assertEquals(id, product.getIntent().getStringExtra("productId"));
        List<String> texts = BehindTheCheck.texts(product.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Oxford Shirt"));
    }

    /** Favouriting a result stores it as a favourite and marks it in the list. */
    @Test
    public void favouriteAResult() throws Exception {
        IntegrationSearchFilterActivity search = providerSearch();
        Theme8ItemListAdapter.ItemListHolder row = oxfordResult(search);
        row.favoriteView.performClick();
        await(() -> !RealmQueries.getFavoriteProducts(Realm.getDefaultInstance()).isEmpty());
        assertEquals("Oxford Shirt", RealmQueries.getFavoriteProducts(Realm.getDefaultInstance()).get(0).getName());
        assertTrue(((Theme8ItemListAdapter) results(search).recyclerView.getAdapter()).items.get(0).isFavourite());
    }
}
