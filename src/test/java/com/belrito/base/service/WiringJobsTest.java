/*
 * Starts the app to its drawer home, opens the drawer with the helper shared from
 * DrawerHomeJobsTest, finds and clicks the "All collections" row, then polls the container's page
 * until its collection tiles show both "Shirts" and "Accessories". Each polling round advances the
 * main looper, lets real time pass, then forces a layout of the tiles before reading their titles.
 * The final asserts check the page, the toolbar title and the two titles.
 */
package com.belrito.base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.model.MenuItem;
import com.belrito.R;
import com.belrito.base.fragment.AllCollectionType1Fragment;
import com.belrito.theme8.activity.Theme8MainActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Parts of the app that another part starts: the drawer's all-collections entry, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class WiringJobsTest {
    @BeforeClass
    public static void server() throws Exception {
        // The shared server is started once before any test in the class, which is why the method
        // must be static.
        com.belrito.BehindTheCheck.server();
    }

    @Test
    public void drawerAllCollectionsEntryListsTheMenusCollections() throws Exception {
        // From the app's start: the drawer home the start opens, its drawer opened with the menu button.
        Theme8MainActivity home = (Theme8MainActivity) com.belrito.BehindTheCheck.home(false);
        com.belrito.theme8.activity.DrawerHomeJobsTest.openDrawer(home);
        ListView list = home.findViewById(R.id.listview);
        // If several rows match, the last one is kept.
        int entry = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MenuItem && "All collections".equals(((MenuItem) item).getTitle())) {
                entry = i;
            }
        }
        // The row's view is built from the adapter, so the click reaches the list's item-click
        // listener as a tap would.
        list.performItemClick(list.getAdapter().getView(entry, null, list), entry, list.getAdapter().getItemId(entry));
        RecyclerView tiles = null;
        List<String> titles = new ArrayList<>();
        // the page's tiles are filled as the storefront answers
        for (int i = 0; i < 100 && !(titles.contains("Shirts") && titles.contains("Accessories")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // The fragment is looked up again each round because the click replaces the
            // container's page only once the looper runs.
            Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.container);
            if (page instanceof AllCollectionType1Fragment && page.getView() != null) {
                tiles = page.getView().findViewById(R.id.collectionRv);
                // measure(0, 0) passes UNSPECIFIED specs, and the layout then gives a 1080x1920
                // area, so the RecyclerView creates child views to read. Only tiles that fit in
                // that height are counted.
                tiles.measure(0, 0);
                tiles.layout(0, 0, 1080, 1920);
                // Titles are cleared so each round reflects only the current children.
                titles.clear();
                for (int c = 0; c < tiles.getChildCount(); c++) {
                    titles.add(((android.widget.TextView) tiles.getChildAt(c).findViewById(R.id.collectionTitleTv)).getText().toString());
                }
            }
        }
        assertTrue("the entry opens the all-collections page", tiles != null);
        assertEquals("All collections", home.toolbarTitle.getText().toString());
        // The message is the list of titles seen, so a failure shows what was found.
        assertTrue(titles.toString(), titles.contains("Shirts") && titles.contains("Accessories"));
    }
}
