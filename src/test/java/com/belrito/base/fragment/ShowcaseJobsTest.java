package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.checkout.RealmQueries;
import app.model.CountDownTimerModel;
import app.model.ProductCollection;
import app.model.ShowcaseItem;
import app.model.TagValue;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.base.view.ShopneyCountdownTimer;
import com.belrito.theme8.activity.Theme8MainActivity;
import com.belrito.theme8.activity.Theme8ProductDetailActivity;
import io.realm.Realm;
import io.realm.RealmList;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Showcase pages in a group pager and their links; the countdown banner of a collection's list. */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseJobsTest {
    private static final String SHOP = "https://belrito.myshopify.com";

    @BeforeClass
    public static void server() throws Exception {
        com.belrito.BehindTheCheck.server();
    }

    @Before
    public void storedData() {
        BelritoApplication.instance.setThemeName("theme8");
        com.belrito.BehindTheCheck.storeSettings(null);
        // A group showcase of two live showcases and one whose dates are over, saved as the app saves showcases.
        RealmQueries.saveShowcases(Arrays.asList(
                group("g1", "s1", "s2", "s9"),
                showcase("s1", null, item("d1", "Shirts", SHOP + "/collections/shirts"),
                        item("d2", "Canvas Tote", SHOP + "/products/canvas-tote"), item("d3", "Lookbook", "https://lookbook.example/summer"),
                        item("d6", "Gone", SHOP + "/collections/no-such-collection")),
                showcase("s2", null, item("d4", "Bags", SHOP + "/collections/accessories")),
                showcase("s9", new Date(System.currentTimeMillis() - 86400000L), item("d5", "Old sale", SHOP + "/collections/all"))));
    }

    @After
    public void dropMenus() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.getTable(app.model.MenuItem.class).clear();
        realm.getTable(app.model.CategoryRelation.class).clear();
        realm.commitTransaction();
    }

    private static ProductCollection group(String id, String... showcaseIds) {
        ProductCollection group = new ProductCollection();
        group.setId(id);
        group.setTags(new RealmList<>());
        for (String showcaseId : showcaseIds) {
            TagValue tag = new TagValue();
            tag.setValue(showcaseId);
            group.getTags().add(tag);
        }
        return group;
    }

    private static ProductCollection showcase(String id, Date endDate, ShowcaseItem... items) {
        ProductCollection showcase = new ProductCollection();
        showcase.setId(id);
        showcase.endDate = endDate;
        showcase.setChildren(new RealmList<>(items));
        return showcase;
    }

    private static ShowcaseItem item(String id, String title, String link) {
        ShowcaseItem item = new ShowcaseItem();
        item.id = id;
        item.title = title;
        item.link = link;
        return item;
    }

    /** The drawer home with the group showcase page put in its container. */
    private static Theme8MainActivity openGroup() {
        Theme8MainActivity home = Robolectric.buildActivity(Theme8MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        GroupShowcaseFragment group = new GroupShowcaseFragment();
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putString("showcaseId", "g1");
        group.setArguments(arguments);
        home.replaceFragment(R.id.container, home, group, "showcase", (short) 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return home;
    }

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

    @Test
    public void groupShowcasePagerPagesThroughItsLiveShowcases() {
        Theme8MainActivity home = openGroup();
        ViewPager2 pager = home.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Shirts", "Canvas Tote", "Lookbook", "Gone"), rows(page(home, "s1")));
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Arrays.asList("Bags"), rows(page(home, "s2")));
    }

    /** Taps the row and waits for the screen its link opens. */
    private static Intent tap(View page, int position) throws InterruptedException {
        RecyclerView list = page.findViewById(R.id.showcaseRv);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Application app = RuntimeEnvironment.getApplication();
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

    @Test
    public void showcaseLinksOpenAListAProductAndAWebPage() throws Exception {
        Theme8MainActivity home = openGroup();
        View page = page(home, "s1");
        rows(page);
        Intent list = tap(page, 0);
        assertEquals(CommonCategoryActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("gid://shopify/Collection/11", list.getStringExtra("categoryId"));
        Intent product = tap(page, 1);
        assertEquals(Theme8ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("gid://shopify/Product/103", product.getStringExtra("productId"));
        Intent web = tap(page, 2);
        assertEquals(CommonShowcaseUrlActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://lookbook.example/summer", web.getStringExtra("url"));
    }

    @Test
    public void countdownBannerCountsDownOnTheCollectionsList() throws Exception {
        // Stored as the showcase sync stores a countdown of a collection: its end, colour and collection.
        BelritoApplication.instance.countdownTimers = new ArrayList<>(Arrays.asList(
                new CountDownTimerModel("2030-01-01T00:00:00.000Z", "#F74962", "gid://shopify/Collection/13", false)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonCategoryActivity.class)
                .putExtra("categoryId", "gid://shopify/Collection/13");
        CommonCategoryActivity list = Robolectric.buildActivity(CommonCategoryActivity.class, intent).setup().get();
        ShopneyCountdownTimer timer = list.findViewById(R.id.countdownTimer);
        String first = timer.getText().toString();
        assertTrue(first, first.matches("\\d{2,}:\\d{2}:\\d{2}:\\d{2}"));
        assertTrue(first, Integer.parseInt(first.split(":")[0]) > 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(!first.equals(timer.getText().toString()));
        assertEquals(0xFFF74962, timer.getCurrentTextColor());
    }

    @Test
    public void allCollectionsPageLoadsTheNextPageOnScrolling() throws Exception {
        // The seed's all-collections menu, with 24 collections, mapped and stored as the start stores menus.
        StringBuilder categories = new StringBuilder();
        for (int i = 1; i <= 24; i++) {
            categories.append(i > 1 ? "," : "").append("{\"id\":\"gid://shopify/Collection/").append(i <= 4 ? 10 + i : 2000 + i)
                    .append("\",\"title\":\"Collection ").append(i).append("\",\"enabled\":true,\"sortOrder\":").append(i).append('}');
        }
        io.swagger.client.model.MenuDtoV2 menu = new com.google.gson.Gson().fromJson("{\"id\":\"m9\",\"title\":\"All collections\","
                + "\"type\":\"ALL_COLLECTION\",\"kind\":\"DRAWER\",\"categories\":[" + categories + "]}", io.swagger.client.model.MenuDtoV2.class);
        RealmQueries.saveMenuEntries(Arrays.asList(app.checkout.DtoMapper.mapMenu(menu)));

        Theme8MainActivity home = Robolectric.buildActivity(Theme8MainActivity.class).setup().get();
        AllCollectionType1Fragment page = new AllCollectionType1Fragment();
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putString("menuId", "m9");
        page.setArguments(arguments);
        home.replaceFragment(R.id.container, home, page, "collections", (short) 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.collectionRv);
        awaitGone(page.loadingView, list);
        assertEquals(20, list.getAdapter().getItemCount());
        for (int i = 0; i < 20 && page.page == 0; i++) {
            list.scrollBy(0, 5000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        awaitGone(page.loadingView, list);
        assertEquals(24, list.getAdapter().getItemCount());
        assertTrue(((com.belrito.base.adapter.AllCollectionsAdapter) list.getAdapter()).isLastPage);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("gid://shopify/Collection/11", opened.getStringExtra("categoryId"));
    }

    /** Waits until the page's placeholder rows and loading view are gone. */
    private static void awaitGone(View loading, RecyclerView list) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while ((loading.getVisibility() == View.VISIBLE || !(list.getAdapter() instanceof com.belrito.base.adapter.AllCollectionsAdapter))
                && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void linkToACollectionTheShopLacksOpensNothing() throws Exception {
        Theme8MainActivity home = openGroup();
        View page = page(home, "s1");
        rows(page);
        ((RecyclerView) page.findViewById(R.id.showcaseRv)).findViewHolderForAdapterPosition(3).itemView.performClick();
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(loading != null && loading.isShowing());
        long end = System.currentTimeMillis() + 30000;
        while (loading.isShowing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(!loading.isShowing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void finishedCountdownHidesItsBanner() throws Exception {
        BelritoApplication.instance.countdownTimers = new ArrayList<>(Arrays.asList(
                new CountDownTimerModel("2024-01-01T00:00:00.000Z", "#F74962", "gid://shopify/Collection/13", true)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonCategoryActivity.class)
                .putExtra("categoryId", "gid://shopify/Collection/13");
        CommonCategoryActivity list = Robolectric.buildActivity(CommonCategoryActivity.class, intent).setup().get();
        ShopneyCountdownTimer timer = list.findViewById(R.id.countdownTimer);
        assertEquals(View.GONE, timer.getVisibility());
        assertEquals(View.GONE, ((View) timer.getParent()).getVisibility());
    }
}
