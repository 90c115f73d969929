package com.belrito.theme8.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.checkout.RealmQueries;
import app.model.MenuItem;
import app.model.ShopItem;
import com.belrito.BehindTheCheck;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.theme8.activity.Theme8MainActivity;
import com.belrito.theme8.activity.Theme8ProductDetailActivity;
import com.belrito.theme8.adapter.Theme8ItemListAdapter;
import io.realm.Realm;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The theme's product lists (Theme8CategoryFragment, Theme8ItemListAdapter) from the app's start: the drawer's
 * entries and the home's showcase rows open them over the seed store.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListJobsTest {
    @BeforeClass
    public static void server() throws Exception {
        BehindTheCheck.server();
    }

    /** Taps the drawer entry with this title, as the drawer list's click does, and gives the page it opened. */
    @SuppressWarnings("unchecked")
    public static <T> T tapDrawer(Activity home, String title) {
        ListView list = home.findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MenuItem && title.equals(((MenuItem) item).getTitle())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return (T) ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.container);
            }
        }
        throw new AssertionError("no drawer entry " + title);
    }

    /** Taps the row of the home's showcase with this title (its link opens what it names). */
    public static void tapShowcaseRow(Activity home, String title) {
        // The home opens its first entry's page once the drawer's delay is over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView rows = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.container)
                .requireView().findViewById(R.id.showcaseRv);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (BehindTheCheck.texts(row).contains(title)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no showcase row " + title);
    }

    /** Runs the main looper until the list's progress bar is gone. */
    public static void awaitLoaded(View progressBar) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (progressBar.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end);
        assertEquals(View.GONE, progressBar.getVisibility());
    }

    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (ShopItem item : ((Theme8ItemListAdapter) list.getAdapter()).items) {
            names.add(item.name);
        }
        return names;
    }

    /** The home's "New arrivals" row links the store's "all" collection: its first page of products. */
    @Test
    public void allProductsList() throws Exception {
        Activity home = BehindTheCheck.home(false);
        tapShowcaseRow(home, "New arrivals");
        Activity activity = BehindTheCheck.next();
        assertEquals(CommonCategoryActivity.class, activity.getClass());
        awaitLoaded(activity.findViewById(R.id.progressBar));
        List<String> names = names(activity.findViewById(R.id.recyclerView));
        assertEquals(20, names.size());
        assertEquals("Linen Shirt", names.get(0));
        BehindTheCheck.screenshot(activity.getWindow().getDecorView(), "ProductList");
    }

    /** A product put in the basket on its page is recently viewed at the next start (the app keeps the basket). */
    @Test
    public void recentlyViewedList() throws Exception {
        Activity home = BehindTheCheck.home(false);
        tapShowcaseRow(home, "Banners");
        Activity product = BehindTheCheck.next();
        shadowOf(Looper.getMainLooper()).idle();
        product.findViewById(R.id.addtoCart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Theme8CategoryFragment list = tapDrawer(BehindTheCheck.home(false), "Recently viewed");
        assertEquals(Arrays.asList("Canvas Tote"), names(list.recyclerView));
        assertEquals(View.GONE, list.noProductLayout.getVisibility());
    }

    /** A product made a favourite on its page is listed under the drawer's "Favourites". */
    @Test
    public void favouritesList() throws Exception {
        Activity home = BehindTheCheck.home(false);
        tapShowcaseRow(home, "Banners");
        Theme8ProductDetailActivity product = (Theme8ProductDetailActivity) BehindTheCheck.next();
        shadowOf(Looper.getMainLooper()).idle();
        product.favoriteView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Theme8CategoryFragment list = tapDrawer(home, "Favourites");
        assertEquals(Arrays.asList("Canvas Tote"), names(list.recyclerView));
        assertEquals(View.GONE, list.noProductLayout.getVisibility());
    }

    /** An empty favourites list offers "start browsing", which opens the home's first entry. */
    @Test
    public void emptyStateButtonStartsBrowsing() throws Exception {
        Theme8MainActivity home = (Theme8MainActivity) BehindTheCheck.home(false);
        Theme8CategoryFragment list = tapDrawer(home, "Favourites");
        assertEquals(View.VISIBLE, list.noProductLayout.getVisibility());
        assertEquals(home.getString(R.string.empty_page_buton_title_start_browsing).toUpperCase(), list.noProductBtn.getText().toString());
        list.noProductBtn.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.os.Bundle shown = home.getSupportFragmentManager().findFragmentById(R.id.container).getArguments();
        assertEquals("SHOWCASE", shown.getString("from"));
        assertEquals("Home", shown.getString("menuName"));
        assertEquals(View.VISIBLE, home.companyIcon.getVisibility());
    }

    /** The drawer's "Women" collection, loaded, with its rows laid out. */
    private static RecyclerView women() throws Exception {
        Theme8CategoryFragment page = tapDrawer(BehindTheCheck.home(false), "Women");
        awaitLoaded(page.requireView().findViewById(R.id.progressBar));
        RecyclerView list = page.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static Theme8ItemListAdapter.ItemListHolder row(RecyclerView list, String name) {
        return (Theme8ItemListAdapter.ItemListHolder) list.findViewHolderForAdapterPosition(names(list).indexOf(name));
    }

    /** A row opens its product's page (the list stored the product; the search test covers one not stored yet). */
    @Test
    public void openProductFromList() throws Exception {
        Theme8ItemListAdapter.ItemListHolder oxford = row(women(), "Oxford Shirt");
        String id = oxford.product.getIdIfValid();
        oxford.itemView.performClick();
        Activity next = BehindTheCheck.next();
        assertEquals(Theme8ProductDetailActivity.class, next.getClass());
        assertEquals(id, next.getIntent().getStringExtra("productId"));
        assertEquals("Oxford Shirt", RealmQueries.getProductById(Realm.getDefaultInstance(), id).getName());
    }

    /** The heart of a row makes the product a favourite, stored and shown. */
    @Test
    public void favouriteFromList() throws Exception {
        RecyclerView list = women();
        row(list, "Linen Shirt").favoriteView.performClick();
        BehindTheCheck.await(() -> !RealmQueries.getFavoriteProducts(Realm.getDefaultInstance()).isEmpty());
        assertEquals("Linen Shirt", RealmQueries.getFavoriteProducts(Realm.getDefaultInstance()).get(0).getName());
        assertTrue(((Theme8ItemListAdapter) list.getAdapter()).items.get(names(list).indexOf("Linen Shirt")).isFavourite());
    }

    /** Quick add opens the sheet of the product's cheapest variant; its button puts one in the basket. */
    @Test
    public void quickAddFromList() throws Exception {
        RecyclerView list = women();
        Theme8ItemListAdapter.ItemListHolder linen = row(list, "Linen Shirt");
        assertEquals(View.VISIBLE, linen.quickAddView.getVisibility());
        assertEquals(list.getContext().getString(R.string.quick_add_button_title), linen.quickAddView.getText().toString());
        linen.quickAddView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.belrito.base.fragment.QuickAddToCartBottomSheetFragment sheet = (com.belrito.base.fragment.QuickAddToCartBottomSheetFragment)
                ((androidx.appcompat.app.AppCompatActivity) list.getContext()).getSupportFragmentManager().findFragmentByTag("quickAdd");
        View view = sheet.getView();
        assertEquals("Linen Shirt", ((android.widget.TextView) view.findViewById(R.id.quickAddNameTv)).getText().toString());
        // A sheet the system makes again, from its class and arguments alone, shows the same variant.
        androidx.fragment.app.FragmentManager manager = sheet.getParentFragmentManager();
        androidx.fragment.app.Fragment again = manager.getFragmentFactory().instantiate(
                sheet.getClass().getClassLoader(), sheet.getClass().getName());
        again.setArguments(sheet.getArguments());
        manager.beginTransaction().add(again, "quickAddAgain").commitNow();
        assertEquals("Linen Shirt", ((android.widget.TextView) again.requireView().findViewById(R.id.quickAddNameTv)).getText().toString());
        view.findViewById(R.id.quickAddBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.getCartItems().get(sheet.product.getId()));
    }

    /** A product made a favourite on its page shows as one in the list it was opened from, on return. */
    @Test
    public void favouriteOnTheProductPageShowsInTheListOnReturn() throws Exception {
        tapShowcaseRow(BehindTheCheck.home(false), "New arrivals");
        ActivityController<? extends Activity> listScreen = BehindTheCheck.nextController();
        awaitLoaded(listScreen.get().findViewById(R.id.progressBar));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = listScreen.get().findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        listScreen.pause().stop();
        Theme8ProductDetailActivity page = (Theme8ProductDetailActivity) BehindTheCheck.next();
        shadowOf(Looper.getMainLooper()).idle();
        page.favoriteView.performClick();
        listScreen.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The row's heart is drawn at (the end of) its "favourite" frames.
        assertTrue(((Theme8ItemListAdapter.ItemListHolder) list.findViewHolderForAdapterPosition(0)).favoriteView.getProgress() > 0.9f);
    }
}
