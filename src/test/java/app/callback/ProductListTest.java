/*
 * Reaches the theme's product lists from the app's start in three ways and checks what each list
 * shows: a collection tile, a home showcase row, and a search from the tab bar. Each test taps
 * through with the BehindTheCheck and ListJobsTest helpers, takes the new activity from
 * BehindTheCheck.next, and waits on its progressBar with awaitLoaded. Only then does it read
 * product names from recyclerView. Lists are measured and laid out by hand wherever rows must
 * exist before they can be found or clicked.
 */
package app.callback;

import static com.belrito.theme8.fragment.ListJobsTest.awaitLoaded;
import static com.belrito.theme8.fragment.ListJobsTest.names;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.belrito.BehindTheCheck;
import com.belrito.R;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.activity.CommonSearchFilterActivity;
import com.belrito.theme8.activity.Theme8MainTabbarActivity;
import com.belrito.theme8.fragment.ListJobsTest;
import java.time.Duration;
import java.util.Arrays;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The theme's product list (Theme8CategoryFragment) in its own screen, reached from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {
    @BeforeClass
    public static void server() throws Exception {
        BehindTheCheck.server();
    }

    /** The drawer's "All collections" page, a tap on its "Shirts" row: that collection's screen. */
    @Test
    public void collectionListShowsItsProducts() throws Exception {
        Activity home = BehindTheCheck.home(false);
        ListJobsTest.tapDrawer(home, "All collections");
        RecyclerView[] tiles = new RecyclerView[1];
        // the page's tiles come as the storefront answers
        BehindTheCheck.await(() -> (tiles[0] = home.findViewById(R.id.collectionRv)) != null && tiles[0].getAdapter() != null
                && tiles[0].getAdapter().getItemCount() > 0
                && tiles[0].getAdapter() instanceof com.belrito.base.adapter.AllCollectionsAdapter);
        // A RecyclerView attaches child rows only once it is measured and laid out. Without this,
        // getChildCount would be 0 and no tile could be clicked.
        tiles[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tiles[0].layout(0, 0, 1080, 1920);
        for (int i = 0; i < tiles[0].getChildCount(); i++) {
            // Every child whose texts include "Shirts" is clicked.
            if (BehindTheCheck.texts(tiles[0].getChildAt(i)).contains("Shirts")) {
                tiles[0].getChildAt(i).performClick();
            }
        }
        Activity activity = BehindTheCheck.next();
        assertEquals(CommonCategoryActivity.class, activity.getClass());
        awaitLoaded(activity.findViewById(R.id.progressBar));
        // The order matters: the collection lists the Oxford shirt before the linen one.
        assertEquals(Arrays.asList("Oxford Shirt", "Linen Shirt"), names(activity.findViewById(R.id.recyclerView)));
        assertEquals(View.GONE, activity.findViewById(R.id.noProductLayout).getVisibility());
    }

    /** The home's "New arrivals" row opens the 24 products of the "all" collection, 20 at first, the rest on scrolling. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        ListJobsTest.tapShowcaseRow(BehindTheCheck.home(false), "New arrivals");
        Activity activity = BehindTheCheck.next();
        View progressBar = activity.findViewById(R.id.progressBar);
        awaitLoaded(progressBar);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The first page holds 20 of the 24 products.
        assertEquals(20, list.getAdapter().getItemCount());
        // Scrolls 5000 px at a time, at most 20 times, and stops as soon as progressBar becomes
        // visible, meaning the next page has been requested.
        for (int i = 0; i < 20 && progressBar.getVisibility() != View.VISIBLE; i++) {
            list.scrollBy(0, 5000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        awaitLoaded(progressBar);
        // The second page adds the remaining 4. The set of names also has 24 entries, which shows
        // that no product appears twice.
        assertEquals(24, list.getAdapter().getItemCount());
        assertEquals(24, new java.util.HashSet<>(names(list)).size());
    }

    /** The tab home's "Search" tab, a search that finds nothing: the empty state. */
    @Test
    public void searchWithNoResultShowsTheEmptyState() throws Exception {
        Theme8MainTabbarActivity home = (Theme8MainTabbarActivity) BehindTheCheck.home(true);
        // Runs main-looper work scheduled within the next 500 ms before the tab bar's children are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (int i = 0; i < home.tabbar.getChildCount(); i++) {
            // Tabs are found by their label text.
            if ("Search".equals(((TextView) home.tabbar.getChildAt(i)).getText().toString())) {
                home.tabbar.getChildAt(i).performClick();
            }
        }
        Activity activity = BehindTheCheck.next();
        assertEquals(CommonSearchFilterActivity.class, activity.getClass());
        SearchView searchView = activity.findViewById(R.id.searchView);
        // Passing true submits the query, which starts the search.
        searchView.setQuery("no-such-thing", true);
        shadowOf(Looper.getMainLooper()).idle();
        awaitLoaded(activity.findViewById(R.id.progressBar));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noProductLayout).getVisibility());
        // The empty-state text is the search-no-result title string in upper case.
        assertEquals(activity.getString(R.string.empty_page_title_search_no_result).toUpperCase(),
                ((TextView) activity.findViewById(R.id.noProductTv)).getText().toString());
    }
}
