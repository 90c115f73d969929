package com.belrito.base.fragment;

import static com.belrito.BehindTheCheck.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.checkout.DtoMapper;
import app.checkout.RealmQueries;
import app.model.KeyValue;
import app.model.MenuItem;
import com.belrito.BehindTheCheck;
import com.belrito.R;
import com.belrito.base.activity.BlogArticleDetailActivity;
import com.belrito.theme8.activity.DrawerHomeJobsTest;
import com.belrito.theme8.activity.Theme8MainActivity;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.MenuDtoV2;
import java.time.Duration;
import java.util.Collections;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The drawer's blog and page entries over the seed store: the drawer home is opened with what the start chain
 * stores (DrawerHomeJobsTest.storeSeed) and the entry is tapped; the storefront answers from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogPageJobsTest {
    @BeforeClass
    public static void server() throws Exception {
        BehindTheCheck.server();
    }

    private InitialDataConfigDto seed;

    @Before
    public void storedData() throws Exception {
        seed = DrawerHomeJobsTest.storeSeed("DRAWER");
    }

    private static Theme8MainActivity openHome() {
        Theme8MainActivity home = Robolectric.buildActivity(Theme8MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return home;
    }

    private static void tap(Theme8MainActivity home, String title) {
        ListView list = home.menuList;
        for (int i = 0; i < home.menuItems.size(); i++) {
            Object entry = home.menuItems.get(i);
            String text = entry instanceof MenuItem ? ((MenuItem) entry).getTitle() : ((KeyValue) entry).value;
            if (title.equals(text)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
                return;
            }
        }
        throw new AssertionError(title + " not in the drawer");
    }

    @Test
    public void journalEntryListsTheArticlesAndOneOpens() throws Exception {
        Theme8MainActivity home = openHome();
        tap(home, "Journal");
        CommonBlogFragment blog = (CommonBlogFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        await(() -> !blog.isLoading);
        RecyclerView list = blog.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(0).findViewById(R.id.blogArticleTitle);
        TextView summary = list.getChildAt(0).findViewById(R.id.blogArticleSummary);
        assertEquals("Spring linen is here", title.getText().toString());
        assertEquals("Light shirts and dresses for the warm days.", summary.getText().toString());
        list.getChildAt(1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BlogArticleDetailActivity article = Robolectric.buildActivity(BlogArticleDetailActivity.class, next).setup().get();
        assertEquals("Caring for leather bags", ((TextView) article.findViewById(R.id.articleTitle)).getText().toString());
        WebView body = article.findViewById(R.id.articleWebView);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Wipe, feed and store it"));
    }

    @Test
    public void ourStoryEntryShowsThePageText() throws Exception {
        Theme8MainActivity home = openHome();
        tap(home, "Our story");
        CommonPageFragment page = (CommonPageFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        await(() -> shadowOf(page.webView).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>A small store by the harbour.</p>", shadowOf(page.webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void blogEntryWithoutALinkOpensAnEmptyList() throws Exception {
        MenuDtoV2 journal = seed.getMenus().get(4);
        assertEquals("Journal", journal.getTitle());
        MenuItem entry = DtoMapper.mapMenu(journal);
        entry.link = null;
        RealmQueries.saveMenuEntries(Collections.singletonList(entry));
        Theme8MainActivity home = openHome();
        tap(home, "Journal");
        CommonBlogFragment blog = (CommonBlogFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(0, blog.recyclerView.getAdapter().getItemCount());
        assertEquals(false, blog.isLoading);
    }
}
