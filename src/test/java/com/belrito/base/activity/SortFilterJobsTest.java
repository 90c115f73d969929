/*
 * Drives the Women collection list end to end under Robolectric: each test starts the app through
 * BehindTheCheck.home, taps real views and asserts the product names or view states that follow.
 * The sort tests check reordered names. The filter tests open CommonFiltersActivity, pick a value,
 * and replay its result on the opening activity through the shadow's receiveResult. The provider
 * tests type or scan a query into IntegrationSearchFilterActivity. Row helpers lay out a
 * RecyclerView at a fixed size before reading it, and the main looper is idled after clicks so
 * posted work runs before anything is asserted.
 */
package com.belrito.base.activity;

import static com.belrito.base.activity.SearchJobsTest.openDrawerEntry;
import static com.belrito.base.activity.SearchJobsTest.providerSearch;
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
import com.belrito.BehindTheCheck;
import com.belrito.R;
import com.belrito.base.view.ShopneyQuickSortView;
import com.belrito.theme8.activity.Theme8MainActivity;
import com.belrito.theme8.fragment.Theme8CategoryFragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the app's start, the drawer's Women collection (the seed's shirts) sorted through its sort sheet and quick sort
 * chips, filtered, and searched and scanned through the search provider.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class SortFilterJobsTest {
    /**
     * Runs once for the whole class before any test, so every test in it shares whatever
     * BehindTheCheck.server sets up.
     */
    @BeforeClass
    public static void server() throws Exception {
        BehindTheCheck.server();
    }

    /** The drawer home at the start, with the Women collection opened from its drawer and loaded. */
    private static Theme8CategoryFragment openWomen(Theme8MainActivity home) throws Exception {
        // The fragment's own progress bar is handed to awaitLoaded, so callers get a list whose
        // first load has been waited on and can read product names without racing it.
        Theme8CategoryFragment list = openDrawerEntry(home, "Women");
        awaitLoaded(list.getView().findViewById(R.id.progressBar));
        return list;
    }

    /** The sort sheet's row at position, laid out. */
    private static View sortRow(Theme8CategoryFragment list, int position) {
        // A RecyclerView creates view holders only when laid out, so the sheet's list is measured
        // at an exact width of 1080 and at most 1920 high, then laid out; without this
        // findViewHolderForAdapterPosition returns null and itemView throws NullPointerException.
        RecyclerView sortRv = list.getView().findViewById(R.id.sortRv);
        sortRv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        sortRv.layout(0, 0, 1080, sortRv.getMeasuredHeight());
        // A position outside the rows that fit the laid-out height also yields a null holder here.
        return sortRv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void sortSheetReordersTheList() throws Exception {
        Theme8MainActivity home = (Theme8MainActivity) BehindTheCheck.home(false);
        Theme8CategoryFragment list = openWomen(home);
        RecyclerView products = list.getView().findViewById(R.id.recyclerView);
        // The order before any sort is chosen, the reverse of what the low-to-high sort gives
        // below.
        assertEquals(Arrays.asList("Oxford Shirt", "Linen Shirt"), names(products));
        TextView sortButton = list.getView().findViewById(R.id.sortTv);
        assertEquals("Sort", sortButton.getText().toString());
        sortButton.performClick();
        // The click's work is posted, so the looper's queued and delayed tasks up to one second
        // are run before the sheet's visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.sortByListLy).getVisibility());
        // Row 0 carries a check-mark prefix, which marks Featured as the sort in force when the
        // sheet first opens.
        assertEquals("\u2713 Featured", String.valueOf(((TextView) sortRow(list, 0)).getText()));
        BehindTheCheck.screenshot(home.getWindow().getDecorView(), "SortSheet");

        // Position 4 is checked by its text before being clicked, so a reordered sheet fails on
        // the text assertion rather than by clicking the wrong sort.
        View lowToHigh = sortRow(list, 4);
        assertEquals("Price: low to high", String.valueOf(((TextView) lowToHigh).getText()));
        lowToHigh.performClick();
        // Picking a sort reloads the list: the progress bar is awaited, then the looper runs so
        // the adapter rebinds before the names are read; the sheet is expected to be hidden
        // afterwards.
        awaitLoaded(list.getView().findViewById(R.id.progressBar));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("Linen Shirt", "Oxford Shirt"), names(products));
        assertEquals(View.GONE, list.getView().findViewById(R.id.sortByListLy).getVisibility());
    }

    /**
     * Reads every row's text in adapter order, laying out with a 4000 max height so all rows of a
     * short list get holders. Each itemView is cast to TextView, so rows must be TextViews. An
     * empty adapter gives an empty list.
     */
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

    /**
     * Clicks the first row, in adapter order, whose text starts with the given prefix, so "Tag"
     * matches "Tags" and "classic" matches "classic (1)". A row showing the check-mark prefix does
     * not start with the value's name and so is not matched.
     */
    private static void clickRow(RecyclerView list, String text) {
        List<String> texts = rowTexts(list);
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).startsWith(text)) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                // Runs the click's posted work before returning, so the caller sees the screen the
                // click leads to.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // No match fails the test and lists the texts that were seen.
        throw new AssertionError(text + " not in " + texts);
    }

    /** The list's filter button opens the filter screen (the seed's store filters through the storefront). */
    private static CommonFiltersActivity openFilters(Theme8CategoryFragment list) throws Exception {
        View filterTv = list.getView().findViewById(R.id.filterTv);
        // The button is asserted visible first, so a hidden button fails here rather than in the
        // cast below.
        assertEquals(View.VISIBLE, filterTv.getVisibility());
        filterTv.performClick();
        // The started screen is taken from BehindTheCheck.next and cast; any other activity throws
        // ClassCastException. Its progress view is then awaited so the filter groups are loaded.
        CommonFiltersActivity filters = (CommonFiltersActivity) BehindTheCheck.next();
        awaitLoaded(filters.progressView);
        return filters;
    }

    /** The filter screen's result handed back to the list's screen, as the system hands it. */
    private static void deliverResult(Theme8MainActivity home, CommonFiltersActivity filters) {
        // Pops the start-for-result request recorded on home and checks that it targeted the
        // filter screen, then replays the filter screen's result intent on home with RESULT_OK
        // against that same request.
        Intent opened = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CommonFiltersActivity.class.getName(), opened.getComponent().getClassName());
        shadowOf(home).receiveResult(opened, android.app.Activity.RESULT_OK, shadowOf(filters).getResultIntent());
    }

    @Test
    public void filterScreenAppliesAPickedValueToTheCollection() throws Exception {
        Theme8MainActivity home = (Theme8MainActivity) BehindTheCheck.home(false);
        Theme8CategoryFragment list = openWomen(home);
        CommonFiltersActivity filters = openFilters(list);
        RecyclerView groups = filters.findViewById(R.id.filterGroupRv);
        List<String> labels = rowTexts(groups);
        // containsAll rather than equality, so further groups (such as the tag group clicked next)
        // may also be listed.
        assertTrue(labels.toString(), labels.containsAll(Arrays.asList("Categories", "Availability", "Vendor", "Product type")));
        BehindTheCheck.screenshot(filters.getWindow().getDecorView(), "CommonFiltersActivity");

        clickRow(groups, "Tag");
        RecyclerView values = filters.findViewById(R.id.filterValueRv);
        // Each tag value shows how many products in the collection carry it; "men" is on both
        // shirts, hence 2.
        assertEquals(Arrays.asList("classic (1)", "linen (1)", "men (2)", "summer (1)"), rowTexts(values));
        clickRow(values, "classic");
        // Applying the value list records the pick and reloads; once the progress view settles,
        // exactly one selected filter is held.
        filters.findViewById(R.id.filterValueApplyTv).performClick();
        awaitLoaded(filters.progressView);
        assertEquals(1, filters.selectedFilters.size());
        // The main apply button finishes the filter screen with its result, which is confirmed by
        // isFinishing before the result is delivered.
        filters.findViewById(R.id.filterApplyTv).performClick();
        assertTrue(filters.isFinishing());

        deliverResult(home, filters);
        awaitLoaded(list.getView().findViewById(R.id.progressBar));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the result reaches the list it reloads with only the product tagged classic.
        assertEquals(Arrays.asList("Oxford Shirt"), names(list.getView().findViewById(R.id.recyclerView)));
    }

    @Test
    public void quickSortChipSortsTheList() throws Exception {
        // The chips show only on a list the storefront or a provider doesn't filter, with the theme's quick sort on
        // (as the seed has it): the stand-in serves the seed store with no search integration.
        Theme8MainActivity home = (Theme8MainActivity) BehindTheCheck.home("standin.searchProvider", "none");
        Theme8CategoryFragment list = openWomen(home);
        ShopneyQuickSortView chips = list.quickSortView;
        // With no search integration the chips must show.
        assertEquals(View.VISIBLE, chips.getVisibility());
        assertEquals(Arrays.asList("Featured", "Best sellers", "Newest"), Arrays.asList(
                chips.firstOptionText.getText().toString(), chips.secondOptionText.getText().toString(),
                chips.thirdOptionText.getText().toString()));
        // Featured is the first chip and starts as the selected one.
        assertSame(chips.firstOptionView, chips.selectedView);

        chips.thirdOptionView.performClick();
        // The tapped chip is disabled at once, before any reload, so the chip already in force
        // can't be tapped again.
        assertFalse(chips.thirdOptionView.isEnabled());
        awaitLoaded(list.getView().findViewById(R.id.progressBar));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("Linen Shirt", "Oxford Shirt"), names(list.getView().findViewById(R.id.recyclerView)));
        assertSame(chips.thirdOptionView, chips.selectedView);
        // After the reload the order is the newest-first one, the third chip is the selected view
        // and the first chip is enabled again.
        assertTrue(chips.firstOptionView.isEnabled());
        // The sort sheet follows the chip: its Newest row, at position 1, now carries the check
        // mark, so the chip and the sheet share one selected sort.
        assertEquals("\u2713 Newest", String.valueOf(((TextView) sortRow(list, 1)).getText()));
    }

    private static List<String> results(IntegrationSearchFilterActivity search) throws InterruptedException {
        // The first idle lets the submitted query's posted work start the load; the progress bar
        // is then awaited and the looper run a second so the list binds before names are read.
        shadowOf(Looper.getMainLooper()).idle();
        awaitLoaded(search.findViewById(R.id.progressBar));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return names(search.findViewById(R.id.recyclerView));
    }

    @Test
    public void providerSearchIsFilteredAndReset() throws Exception {
        IntegrationSearchFilterActivity search = providerSearch();
        // Passing true submits the query, as pressing search on the keyboard would, rather than
        // only setting the text.
        search.searchView.setQuery("shirt", true);
        assertEquals(Arrays.asList("Linen Shirt", "Oxford Shirt"), results(search));

        search.filterButtonText.performClick();
        CommonFiltersActivity filters = (CommonFiltersActivity) BehindTheCheck.next();
        Intent opened = shadowOf(search).getNextStartedActivityForResult().intent;
        // The start-for-result request carries the current query under "query", so the filter
        // screen builds its values over the searched products rather than the whole store.
        assertEquals("shirt", opened.getStringExtra("query"));
        awaitLoaded(filters.progressView);
        RecyclerView groups = filters.findViewById(R.id.filterGroupRv);
        // The group is labelled "Tags" here; prefix matching lets "Tag" reach either label.
        clickRow(groups, "Tags");
        RecyclerView values = filters.findViewById(R.id.filterValueRv);
        // the values and counts of the searched products
        assertTrue(rowTexts(values).toString(), rowTexts(values).contains("men (2)"));
        clickRow(values, "linen");
        filters.findViewById(R.id.filterValueApplyTv).performClick();
        awaitLoaded(filters.progressView);
        filters.findViewById(R.id.filterApplyTv).performClick();
        shadowOf(search).receiveResult(opened, android.app.Activity.RESULT_OK, shadowOf(filters).getResultIntent());
        assertEquals(Arrays.asList("Linen Shirt"), results(search));
        // With the filter applied, only the linen product remains and the selected-filter badge
        // shows the count, 1.
        assertEquals("1", search.selectedFilterText.getText().toString());

        // Clearing is followed by the same query again; the full results return and the badge text
        // becomes empty.
        search.findViewById(R.id.filterClearTv).performClick();
        search.searchView.setQuery("shirt", true);
        assertEquals(Arrays.asList("Linen Shirt", "Oxford Shirt"), results(search));
        assertEquals("", search.selectedFilterText.getText().toString());
    }

    @Test
    public void scannedCodeIsSearched() throws Exception {
        IntegrationSearchFilterActivity search = providerSearch();
        // The scan icon starts the scanner for a result; the component check ties the request to
        // CaptureActivityPortrait.
        search.findViewById(R.id.scanIv).performClick();
        Intent scanner = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivityPortrait.class.getName(), scanner.getComponent().getClassName());
        // The scanner's answer comes from the camera, outside the app: delivered as the system delivers it.
        Intent scanned = new Intent().putExtra("SCAN_RESULT", "linen").putExtra("SCAN_RESULT_FORMAT", "EAN_13");
        // The result carries the scanned text under SCAN_RESULT and its format under
        // SCAN_RESULT_FORMAT; the text must become the search query and be searched.
        shadowOf(search).receiveResult(scanner, android.app.Activity.RESULT_OK, scanned);
        assertEquals("linen", search.searchView.getQuery().toString());
        assertEquals(Arrays.asList("Linen Shirt"), results(search));
    }

    @Test
    public void filterScreenClearDropsThePickedValues() throws Exception {
        // The first pass picks classic and delivers the result, as in the apply test, so the
        // reopened screen has a stored pick.
        Theme8MainActivity home = (Theme8MainActivity) BehindTheCheck.home(false);
        Theme8CategoryFragment list = openWomen(home);
        CommonFiltersActivity filters = openFilters(list);
        clickRow(filters.findViewById(R.id.filterGroupRv), "Tag");
        clickRow(filters.findViewById(R.id.filterValueRv), "classic");
        filters.findViewById(R.id.filterValueApplyTv).performClick();
        awaitLoaded(filters.progressView);
        filters.findViewById(R.id.filterApplyTv).performClick();
        deliverResult(home, filters);
        awaitLoaded(list.getView().findViewById(R.id.progressBar));

        // The filter screen opened again shows the value picked before; clearing drops it.
        filters = openFilters(list);
        clickRow(filters.findViewById(R.id.filterGroupRv), "Tag");
        // The earlier pick is shown ticked at row 0 of the reopened value list.
        assertEquals("\u2713 classic (1)", rowTexts(filters.findViewById(R.id.filterValueRv)).get(0));
        // The screen is used after back is pressed, so this back press is expected to leave the
        // filter screen running while moving off the value list.
        filters.onBackPressed();
        filters.findViewById(R.id.filterClearTv).performClick();
        awaitLoaded(filters.progressView);
        filters.findViewById(R.id.filterApplyTv).performClick();
        // The result is read straight from the filter screen without being delivered; its
        // selectedFilterList extra must be an empty list after the clear.
        assertEquals(0, ((List<?>) shadowOf(filters).getResultIntent().getSerializableExtra("selectedFilterList")).size());
    }

    @Test
    public void cancelledScanSearchesNothing() throws Exception {
        IntegrationSearchFilterActivity search = providerSearch();
        search.findViewById(R.id.scanIv).performClick();
        Intent scanner = shadowOf(search).getNextStartedActivityForResult().intent;
        // A cancelled scan with no data must leave the query empty and the suggestions still
        // visible.
        shadowOf(search).receiveResult(scanner, android.app.Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", search.searchView.getQuery().toString());
        assertTrue(search.suggestionsVisible);
    }
}
