/*
 * Starts from the home and follows the showcase links, the Lookbook group's pager, the
 * all-collections page and the countdown banners. Tapped links are checked by the Intent they
 * start, read from the application's shadow. Pager pages and paged lists are awaited by polling
 * loops that idle the main looper between checks. Some tests change a stored Realm row or the
 * app's countdown list before tapping, to reach cases the seed data does not have.
 */
package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.checkout.RealmQueries;
import app.model.CountDownTimerModel;
import com.belrito.BehindTheCheck;
import com.belrito.BelritoApplication;
import com.belrito.theme8.fragment.ListJobsTest;
import com.belrito.R;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.base.view.ShopneyCountdownTimer;
import com.belrito.theme8.activity.Theme8MainActivity;
import com.belrito.theme8.activity.Theme8ProductDetailActivity;
import io.realm.Realm;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the start: the home showcase's links, the all-collections page, a collection's countdown banner; and a group showcase's pager. */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseJobsTest {
    /**
     * Base prefixed to a collection path when a showcase row's stored link is rewritten below.
     */
    private static final String SHOP = "https://belrito.myshopify.com";

    @BeforeClass
    public static void server() throws Exception {
        com.belrito.BehindTheCheck.server();
    }

    /**
     * Lays out the showcase list at a fixed width and a tall max height so every row has a holder,
     * then reads each row's title view in adapter order.
     */
    private static List<String> rows(View page) {
        RecyclerView list = page.findViewById(R.id.showcaseRv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(String.valueOf(((TextView) list.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.showcaseTitleTv)).getText()));
        }
        return titles;
    }

    /** The pager's page of the showcase, once the pager has made it. */
    private static View page(Theme8MainActivity home, String showcaseId) {
        // ViewPager2 creates its pages lazily, so this polls up to 100 times, running 20 ms of
        // looper time each round (about 2 s of looper time in all), for a showcase fragment whose
        // view exists and whose showcaseId argument matches.
        for (int i = 0; i < 100; i++) {
            for (androidx.fragment.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CommonShowcaseFragment && fragment.getView() != null
                        && showcaseId.equals(fragment.requireArguments().getString("showcaseId"))) {
                    return fragment.requireView();
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        throw new AssertionError("no page for " + showcaseId);
    }

    /** The drawer's Lookbook links a showcase grouping two others and one the shop no longer has. */
    @Test
    public void groupShowcasePagerPagesThroughItsShowcases() throws Exception {
        Theme8MainActivity home = (Theme8MainActivity) BehindTheCheck.home(false);
        ListJobsTest.tapDrawer(home, "Lookbook");
        ViewPager2 pager = home.findViewById(R.id.viewPager);
        // The group names three showcases, but one is missing from the shop, so only two pages are
        // made.
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Shirts"), rows(page(home, "s3")));
        // Jumps without a smooth scroll, then runs 200 ms of looper time so the second page is
        // created and bound.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Arrays.asList("Bags"), rows(page(home, "s4")));
    }

    /** Waits for the screen a tap started. */
    private static Intent opened() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Polls in real time for up to 30 s, idling the looper and sleeping 10 ms between checks,
        // so work outside the main looper can finish. getNextStartedActivity removes the intent it
        // returns, so successive calls see successive starts.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the link opened nothing");
    }

    /** The home's showcase rows link a collection, a product and a web page. */
    @Test
    public void showcaseLinksOpenAListAProductAndAWebPage() throws Exception {
        Activity home = BehindTheCheck.home(false);
        ListJobsTest.tapShowcaseRow(home, "Sale ends soon");
        Intent list = opened();
        // A collection row opens the category screen with the collection's id as categoryId.
        assertEquals(CommonCategoryActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("gid://shopify/Collection/13", list.getStringExtra("categoryId"));
        ListJobsTest.tapShowcaseRow(home, "Banners");
        Intent product = opened();
        // A product row opens the product detail screen with productId.
        assertEquals(Theme8ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("gid://shopify/Product/103", product.getStringExtra("productId"));
        ListJobsTest.tapShowcaseRow(home, "Summer edit");
        Intent web = opened();
        // A web row opens CommonShowcaseUrlActivity with the page address as url.
        assertEquals(CommonShowcaseUrlActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://lookbook.example/summer", web.getStringExtra("url"));
    }

    /** The home's "Sale ends soon" row opens its collection's list under the countdown the start's showcases set. */
    @Test
    public void countdownBannerCountsDownOnTheCollectionsList() throws Exception {
        ListJobsTest.tapShowcaseRow(BehindTheCheck.home(false), "Sale ends soon");
        Activity list = BehindTheCheck.next();
        ShopneyCountdownTimer timer = list.findViewById(R.id.countdownTimer);
        String first = timer.getText().toString();
        // The text must be four colon-separated fields, the first of at least two digits; the
        // leading field exceeds 300 for the seed's countdown.
        assertTrue(first, first.matches("\\d{2,}:\\d{2}:\\d{2}:\\d{2}"));
        assertTrue(first, Integer.parseInt(first.split(":")[0]) > 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two seconds of looper time the text must have changed, so the timer ticks on the
        // main looper.
        assertTrue(!first.equals(timer.getText().toString()));
        assertEquals(0xFFF74962, timer.getCurrentTextColor());
        // The list's products come in the meantime (else they come in the next test's start).
        ListJobsTest.awaitLoaded(list.findViewById(R.id.progressBar));
    }

    /** The drawer's "All collections" page lists the menu's 24 collections, 20 at first, the rest on scrolling. */
    @Test
    public void allCollectionsPageLoadsTheNextPageOnScrolling() throws Exception {
        AllCollectionType1Fragment page = ListJobsTest.tapDrawer(BehindTheCheck.home(false), "All collections");
        RecyclerView list = page.requireView().findViewById(R.id.collectionRv);
        awaitGone(page.loadingView, list);
        assertEquals(20, list.getAdapter().getItemCount());
        // Scrolls down at most 20 times, 5000 px each, stopping as soon as the fragment's page
        // counter leaves 0, which shows that the next page was requested.
        for (int i = 0; i < 20 && page.page == 0; i++) {
            list.scrollBy(0, 5000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        awaitGone(page.loadingView, list);
        // The second page brings the count from 20 to the menu's 24, and the adapter marks that
        // there is no further page.
        assertEquals(24, list.getAdapter().getItemCount());
        assertTrue(((com.belrito.base.adapter.AllCollectionsAdapter) list.getAdapter()).isLastPage);
        // The list is scrolled back and idled so row 0 has a holder again; its click opens the
        // first collection by id.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("gid://shopify/Collection/11", opened.getStringExtra("categoryId"));
    }

    /** Waits until the page's placeholder rows and loading view are gone. */
    private static void awaitGone(View loading, RecyclerView list) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        // The do-while idles at least once. It ends when the loading view is no longer visible and
        // the placeholder adapter has been swapped for AllCollectionsAdapter, or after 30 s
        // without failing, in which case the caller's assertions fail instead.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while ((loading.getVisibility() == View.VISIBLE || !(list.getAdapter() instanceof com.belrito.base.adapter.AllCollectionsAdapter))
                && System.currentTimeMillis() < end);
        // A last 100 ms of looper time lets the new adapter's rows bind.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void linkToACollectionTheShopLacksOpensNothing() throws Exception {
        Activity home = BehindTheCheck.home(false);
        // The seed's rows all link what the shop has: the first row's stored link is pointed at a collection it lacks.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The first child of showcase s1 gets a collection path the shop lacks, committed before
        // the tap so the tap reads it.
        RealmQueries.getShowcaseById(realm, "s1").getChildren().get(0).link = SHOP + "/collections/no-such-collection";
        realm.commitTransaction();
        ListJobsTest.tapShowcaseRow(home, "Summer edit");
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A loading dialog must show while the link is looked up; once it hides, no screen may
        // have been started.
        assertTrue(loading != null && loading.isShowing());
        BehindTheCheck.await(() -> !loading.isShowing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void finishedCountdownHidesItsBanner() throws Exception {
        Activity home = BehindTheCheck.home(false);
        // The seed's countdown runs to 2030: one that has ended is set in its place, as the showcase sync sets them.
        BelritoApplication.instance.countdownTimers = new ArrayList<>(Arrays.asList(
                new CountDownTimerModel("2024-01-01T00:00:00.000Z", "#F74962", "gid://shopify/Collection/13", true)));
        ListJobsTest.tapShowcaseRow(home, "Sale ends soon");
        Activity list = BehindTheCheck.next();
        ShopneyCountdownTimer timer = list.findViewById(R.id.countdownTimer);
        // An ended countdown hides both the timer and its containing view.
        assertEquals(View.GONE, timer.getVisibility());
        assertEquals(View.GONE, ((View) timer.getParent()).getVisibility());
        // The products are waited for so their load ends inside this test.
        ListJobsTest.awaitLoaded(list.findViewById(R.id.progressBar));
    }
}
