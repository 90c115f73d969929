package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.view.BelritoTextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start's home page: the start fetches the showcases beside the menus and collections, stores them, opens the
 * home, and the home's first menu (the SHOWCASE "Home") shows the stored showcase's items; with the showcase service
 * down, the showcases the last start saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeShowcaseStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        com.belrito.BehindTheCheck.server();
    }

    @Test
    public void homeShowsTheFetchedShowcase() throws Exception {
        Activity home = com.belrito.BehindTheCheck.home(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment page = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(page instanceof CommonShowcaseFragment);
        com.belrito.BehindTheCheck.screenshot(home.getWindow().getDecorView(), "HomeShowcase");
        assertEquals(List.of("Summer edit", "Banners", "New arrivals", "Sale ends soon"), titles(page));
    }

    /** With the showcase service down, a later start shows the showcases the last start saved. */
    @Test
    public void homeShowsTheSavedShowcaseWhenTheServiceIsDown() throws Exception {
        com.belrito.BehindTheCheck.home(false);
        // Each start past the check clears the stored session data, showcases too (BehindTheCheck.begin stores only).
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        app.checkout.RealmQueries.clearSessionData(realm, org.robolectric.RuntimeEnvironment.getApplication(), true, true);
        realm.close();
        Activity home = com.belrito.BehindTheCheck.home("standin.showcasesDown", "true");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment page = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(List.of("Summer edit", "Banners", "New arrivals", "Sale ends soon"), titles(page));
    }

    /** The titles of the showcase page's rows. */
    private static List<String> titles(Fragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.showcaseRv);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            titles.add(((BelritoTextView) row.itemView.findViewById(R.id.showcaseTitleTv)).getText().toString());
        }
        return titles;
    }
}
