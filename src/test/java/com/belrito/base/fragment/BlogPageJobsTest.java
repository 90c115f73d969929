/*
 * Taps drawer entries from the start's home and checks what the fragment they open shows: the blog
 * list and one of its articles, a page's web text, and a blog entry whose stored link has been
 * removed. Each test waits through BehindTheCheck.await on the fragment's own state before
 * asserting, since the content arrives after the tap.
 */
package com.belrito.base.fragment;

import static com.belrito.BehindTheCheck.await;
import static com.belrito.theme8.fragment.ListJobsTest.tapDrawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.model.MenuItem;
import com.belrito.BehindTheCheck;
import com.belrito.R;
import com.belrito.base.activity.BlogArticleDetailActivity;
import io.realm.Realm;
import io.realm.RealmQuery;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The drawer's blog and page entries over the seed store: the app's start opens the drawer home and the entry is
 * tapped; the storefront answers from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogPageJobsTest {
    /**
     * Runs once for the class, so every test shares what BehindTheCheck.server sets up.
     */
    @BeforeClass
    public static void server() throws Exception {
        BehindTheCheck.server();
    }

    @Test
    public void journalEntryListsTheArticlesAndOneOpens() throws Exception {
        Activity home = BehindTheCheck.home(false);
        CommonBlogFragment blog = tapDrawer(home, "Journal");
        // Waits until the fragment stops loading, so the adapter holds the fetched articles.
        await(() -> !blog.isLoading);
        RecyclerView list = blog.recyclerView;
        // Zero specs measure as UNSPECIFIED, and the layout at 1080 by 1920 creates the child
        // rows, so getChildAt(0) and getChildAt(1) are not null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(0).findViewById(R.id.blogArticleTitle);
        TextView summary = list.getChildAt(0).findViewById(R.id.blogArticleSummary);
        assertEquals("Spring linen is here", title.getText().toString());
        assertEquals("Light shirts and dresses for the warm days.", summary.getText().toString());
        // The second row opens its own article, which is checked by title and through the body
        // text last loaded into the web view.
        list.getChildAt(1).performClick();
        BlogArticleDetailActivity article = (BlogArticleDetailActivity) BehindTheCheck.next();
        assertEquals("Caring for leather bags", ((TextView) article.findViewById(R.id.articleTitle)).getText().toString());
        WebView body = article.findViewById(R.id.articleWebView);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Wipe, feed and store it"));
    }

    @Test
    public void ourStoryEntryShowsThePageText() throws Exception {
        Activity home = BehindTheCheck.home(false);
        CommonPageFragment page = tapDrawer(home, "Our story");
        // getLastLoadDataWithBaseURL stays null until the page's text is loaded, so it serves as
        // the wait condition.
        await(() -> shadowOf(page.webView).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>A small store by the harbour.</p>", shadowOf(page.webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void blogEntryWithoutALinkOpensAnEmptyList() throws Exception {
        Activity home = BehindTheCheck.home(false);
        // The seed's Journal entry links its blog; the stored entry stripped of that link, as a shop may leave it.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The Journal row's link is set to null in a write transaction committed before the tap,
        // so the tap sees the changed row.
        new RealmQuery<>(realm, MenuItem.class).equalTo("title", "Journal").findFirst().link = null;
        realm.commitTransaction();
        CommonBlogFragment blog = tapDrawer(home, "Journal");
        // With no link the list is empty and loading is already false, without any wait.
        assertEquals(0, blog.recyclerView.getAdapter().getItemCount());
        assertEquals(false, blog.isLoading);
    }
}
