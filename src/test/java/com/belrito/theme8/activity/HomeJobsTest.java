/*
 * Drives the drawer home under Robolectric: the shared server is started once for the class, and
 * the home is launched as at app start. The test opens the drawer, taps the entry titled "Women",
 * runs the main looper, then checks the toolbar title and the "menuName" argument of the fragment
 * in the container. titles reads the drawer list's adapter and is reused by other tests to find an
 * entry's row by its title.
 */
package com.belrito.theme8.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import androidx.core.view.GravityCompat;
import app.model.MenuItem;
import com.belrito.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drawer home (Theme8MainActivity) from the app's start, over the seed's drawer menus the start stores. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Runs once, before any test in the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        com.belrito.BehindTheCheck.server();
    }

    /** The titles of the drawer's menu entries, in list order. */
    public static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        // Only MenuItem entries are collected, so an index into the result matches the adapter
        // position only when every adapter item is a MenuItem; callers use indexOf on it as a row
        // position.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MenuItem) {
                titles.add(((MenuItem) item).getTitle());
            }
        }
        return titles;
    }

    @Test
    public void menuButtonOpensDrawerAndAnEntryOpensItsTitledPage() throws Exception {
        Theme8MainActivity home = (Theme8MainActivity) com.belrito.BehindTheCheck.home(false);
        DrawerHomeJobsTest.openDrawer(home);
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        ListView list = home.findViewById(R.id.listview);
        int women = titles(list).indexOf("Women");
        list.performItemClick(list.getAdapter().getView(women, null, list), women, list.getAdapter().getItemId(women));
        // Advancing the main looper a second lets posted work from the click, such as the fragment
        // change, run before the checks read it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Women", home.toolbarTitle.getText().toString());
        assertEquals("Women", home.getSupportFragmentManager().findFragmentById(R.id.container)
                .getArguments().getString("menuName"));
    }
}
