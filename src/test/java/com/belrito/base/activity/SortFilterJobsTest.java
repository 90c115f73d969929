package com.belrito.base.activity;

import static com.belrito.theme8.fragment.ListJobsTest.awaitLoaded;
import static com.belrito.theme8.fragment.ListJobsTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.checkout.DtoMapper;
import app.checkout.RealmQueries;
import app.search.FilterItem;
import com.google.gson.Gson;
import io.swagger.client.model.IntegrationConfigHolder;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.view.ShopneyQuickSortView;
import com.belrito.theme8.fragment.Theme8CategoryFragment;
import io.realm.Realm;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A collection's product list sorted through its sort sheet and quick sort chips, filtered, searched and scanned. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class SortFilterJobsTest {
    private static final String SUMMER = "gid://shopify/Collection/12";

    @BeforeClass
    public static void server() throws Exception {
        com.belrito.BehindTheCheck.server();
    }

    @Before
    public void storedSettings() {
        storeSettings(false);
    }

    /** The theme settings and account the list reads, as the start stores them. */
    private static void storeSettings(boolean quickSort) {
        BelritoApplication.instance.setThemeName("theme8");
        com.belrito.BehindTheCheck.storeSettings(settings -> {
            settings.setQuickSortEnabled(quickSort);
        });
    }

    private static CommonCategoryActivity openCollection(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonCategoryActivity.class).putExtra("categoryId", id);
        CommonCategoryActivity activity = Robolectric.buildActivity(CommonCategoryActivity.class, intent).setup().get();
        awaitLoaded(activity.findViewById(R.id.progressBar));
        return activity;
    }

    private static Theme8CategoryFragment list(CommonCategoryActivity activity) {
        return (Theme8CategoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The sort sheet's row at position, laid out. */
    private static View sortRow(CommonCategoryActivity activity, int position) {
        RecyclerView sortRv = activity.findViewById(R.id.sortRv);
        sortRv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        sortRv.layout(0, 0, 1080, sortRv.getMeasuredHeight());
        return sortRv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void sortSheetReordersTheList() throws Exception {
        CommonCategoryActivity activity = openCollection(SUMMER);
        RecyclerView products = activity.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Summer Dress", "Linen Shirt", "Canvas Tote"), names(products));
        TextView sortButton = activity.findViewById(R.id.sortTv);
        assertEquals("Sort", sortButton.getText().toString());
        sortButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sortByListLy).getVisibility());
        assertEquals("\u2713 Featured", String.valueOf(((TextView) sortRow(activity, 0)).getText()));
        com.belrito.BehindTheCheck.screenshot(activity.getWindow().getDecorView(), "SortSheet");

        View lowToHigh = sortRow(activity, 4);
        assertEquals("Price: low to high", String.valueOf(((TextView) lowToHigh).getText()));
        lowToHigh.performClick();
        awaitLoaded(activity.findViewById(R.id.progressBar));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("Canvas Tote", "Linen Shirt", "Summer Dress"), names(products));
        assertEquals(View.GONE, activity.findViewById(R.id.sortByListLy).getVisibility());
    }

    /** The integrations the start stores (RealmQueries.saveLanguages of the mapped configs). */
    private static void storeIntegrations(String configs) {
        RealmQueries.saveLanguages(DtoMapper.mapIntegrationConfigs(
                new Gson().fromJson("{\"configs\":" + configs + "}", IntegrationConfigHolder.class)));
    }

    private static final String SHOPIFY_FILTER = "[{\"key\":\"shopifyFilter\",\"value\":\"search\",\"items\":{}}]";

    private static List<String> rowTexts(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(String.valueOf(((TextView) list.findViewHolderForAdapterPosition(i).itemView).getText()));
        }
        return texts;
    }

    private static void clickRow(RecyclerView list, String text) {
        List<String> texts = rowTexts(list);
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).startsWith(text)) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts);
    }

    @Test
    public void filterScreenAppliesAPickedValueToTheCollection() throws Exception {
        storeIntegrations(SHOPIFY_FILTER);
        CommonCategoryActivity activity = openCollection(SUMMER);
        View filterTv = activity.findViewById(R.id.filterTv);
        assertEquals(View.VISIBLE, filterTv.getVisibility());
        filterTv.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CommonFiltersActivity.class.getName(), opened.getComponent().getClassName());

        CommonFiltersActivity filters = Robolectric.buildActivity(CommonFiltersActivity.class, opened).setup().get();
        awaitLoaded(filters.progressView);
        RecyclerView groups = filters.findViewById(R.id.filterGroupRv);
        List<String> labels = rowTexts(groups);
        assertTrue(labels.toString(), labels.containsAll(Arrays.asList("Categories", "Availability", "Vendor", "Product type")));
        com.belrito.BehindTheCheck.screenshot(filters.getWindow().getDecorView(), "CommonFiltersActivity");

        clickRow(groups, "Vendor");
        RecyclerView values = filters.findViewById(R.id.filterValueRv);
        assertEquals(Arrays.asList("Blue Mill (1)", "Harbor Goods (1)", "North Loom (1)"), rowTexts(values));
        clickRow(values, "Blue Mill");
        filters.findViewById(R.id.filterValueApplyTv).performClick();
        awaitLoaded(filters.progressView);
        assertEquals(1, filters.selectedFilters.size());
        filters.findViewById(R.id.filterApplyTv).performClick();
        assertTrue(filters.isFinishing());

        shadowOf(activity).receiveResult(opened, android.app.Activity.RESULT_OK, shadowOf(filters).getResultIntent());
        awaitLoaded(activity.findViewById(R.id.progressBar));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("Summer Dress"), names(activity.findViewById(R.id.recyclerView)));
    }

    @Test
    public void quickSortChipSortsTheList() throws Exception {
        storeSettings(true);
        CommonCategoryActivity activity = openCollection(SUMMER);
        ShopneyQuickSortView chips = list(activity).quickSortView;
        assertEquals(View.VISIBLE, chips.getVisibility());
        assertEquals(Arrays.asList("Featured", "Best sellers", "Newest"), Arrays.asList(
                chips.firstOptionText.getText().toString(), chips.secondOptionText.getText().toString(),
                chips.thirdOptionText.getText().toString()));
        assertSame(chips.firstOptionView, chips.selectedView);

        chips.thirdOptionView.performClick();
        assertFalse(chips.thirdOptionView.isEnabled());
        awaitLoaded(activity.findViewById(R.id.progressBar));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("Summer Dress", "Canvas Tote", "Linen Shirt"), names(activity.findViewById(R.id.recyclerView)));
        assertSame(chips.thirdOptionView, chips.selectedView);
        assertTrue(chips.firstOptionView.isEnabled());
        assertEquals("\u2713 Newest", String.valueOf(((TextView) sortRow(activity, 1)).getText()));
    }

    private static final String SEARCHSPRING =
            "[{\"key\":\"searchspring\",\"value\":\"search\",\"items\":{\"searchSpringSiteId\":\"bx7k2m\"}}]";

    /** The provider search screen as the list's search bar opens it, with the shop's domain stored. */
    private static IntegrationSearchFilterActivity openProviderSearch() {
        app.model.Config config = new app.model.Config();
        config.setShopId("shop");
        config.shopUrl = "belrito.myshopify.com";
        config.setCurrency("EUR");
        RealmQueries.saveConfig(config, Realm.getDefaultInstance());
        storeIntegrations(SEARCHSPRING);
        return Robolectric.buildActivity(IntegrationSearchFilterActivity.class).setup().get();
    }

    private static List<String> results(IntegrationSearchFilterActivity search) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        awaitLoaded(search.findViewById(R.id.progressBar));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return names(search.findViewById(R.id.recyclerView));
    }

    @Test
    public void providerSearchIsFilteredAndReset() throws Exception {
        IntegrationSearchFilterActivity search = openProviderSearch();
        search.searchView.setQuery("shirt", true);
        assertEquals(Arrays.asList("Linen Shirt", "Oxford Shirt"), results(search).subList(0, 2));

        search.filterButtonText.performClick();
        Intent opened = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(CommonFiltersActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("shirt", opened.getStringExtra("query"));
        CommonFiltersActivity filters = Robolectric.buildActivity(CommonFiltersActivity.class, opened).setup().get();
        awaitLoaded(filters.progressView);
        RecyclerView groups = filters.findViewById(R.id.filterGroupRv);
        clickRow(groups, "Tags");
        RecyclerView values = filters.findViewById(R.id.filterValueRv);
        // the values and counts of the searched products
        assertTrue(rowTexts(values).toString(), rowTexts(values).contains("men (3)"));
        clickRow(values, "linen");
        filters.findViewById(R.id.filterValueApplyTv).performClick();
        awaitLoaded(filters.progressView);
        filters.findViewById(R.id.filterApplyTv).performClick();
        shadowOf(search).receiveResult(opened, android.app.Activity.RESULT_OK, shadowOf(filters).getResultIntent());
        assertEquals(Arrays.asList("Linen Shirt"), results(search));
        assertEquals("1", search.selectedFilterText.getText().toString());

        search.findViewById(R.id.filterClearTv).performClick();
        search.searchView.setQuery("shirt", true);
        assertEquals(Arrays.asList("Linen Shirt", "Oxford Shirt"), results(search).subList(0, 2));
        assertEquals("", search.selectedFilterText.getText().toString());
    }

    @Test
    public void scannedCodeIsSearched() throws Exception {
        IntegrationSearchFilterActivity search = openProviderSearch();
        search.findViewById(R.id.scanIv).performClick();
        Intent scanner = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivityPortrait.class.getName(), scanner.getComponent().getClassName());
        Intent scanned = new Intent().putExtra("SCAN_RESULT", "linen").putExtra("SCAN_RESULT_FORMAT", "EAN_13");
        shadowOf(search).receiveResult(scanner, android.app.Activity.RESULT_OK, scanned);
        assertEquals("linen", search.searchView.getQuery().toString());
        assertEquals(Arrays.asList("Linen Shirt", "Linen Trousers"), results(search));
    }

    @Test
    public void filterScreenClearDropsThePickedValues() throws Exception {
        storeIntegrations(SHOPIFY_FILTER);
        FilterItem blueMill = new FilterItem();
        blueMill.paramKey = "filter.p.vendor";
        blueMill.value = "Blue Mill";
        blueMill.label = "Blue Mill";
        // As the list opens it with a value picked before.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonFiltersActivity.class)
                .putExtra("categoryId", SUMMER).putExtra("selectedFilterList", new ArrayList<>(Arrays.asList(blueMill)));
        CommonFiltersActivity filters = Robolectric.buildActivity(CommonFiltersActivity.class, intent).setup().get();
        awaitLoaded(filters.progressView);
        clickRow(filters.findViewById(R.id.filterGroupRv), "Vendor");
        assertEquals(Arrays.asList("\u2713 Blue Mill (1)"), rowTexts(filters.findViewById(R.id.filterValueRv)).subList(0, 1));
        filters.onBackPressed();
        filters.findViewById(R.id.filterClearTv).performClick();
        awaitLoaded(filters.progressView);
        filters.findViewById(R.id.filterApplyTv).performClick();
        assertEquals(0, ((List<?>) shadowOf(filters).getResultIntent().getSerializableExtra("selectedFilterList")).size());
    }

    @Test
    public void cancelledScanSearchesNothing() throws Exception {
        IntegrationSearchFilterActivity search = openProviderSearch();
        search.findViewById(R.id.scanIv).performClick();
        Intent scanner = shadowOf(search).getNextStartedActivityForResult().intent;
        shadowOf(search).receiveResult(scanner, android.app.Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", search.searchView.getQuery().toString());
        assertTrue(search.suggestionsVisible);
    }
}
