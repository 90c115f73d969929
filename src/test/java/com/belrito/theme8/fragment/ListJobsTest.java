package com.belrito.theme8.fragment;

import static com.belrito.BehindTheCheck.loadProducts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.model.ShopItem;
import com.belrito.BehindTheCheck;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.theme8.adapter.Theme8ItemListAdapter;
import io.realm.Realm;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.MenuDtoV2;
import java.io.FileReader;
import java.io.Reader;
import java.time.Duration;
import java.util.Arrays;
import app.checkout.DtoMapper;
import app.checkout.RealmQueries;
import app.model.MenuItem;
import com.belrito.theme8.activity.Theme8MainActivity;
import com.belrito.theme8.activity.Theme8ProductDetailActivity;
import com.fatboyindustrial.gsonjodatime.Converters;
import com.fatboyindustrial.gsonjodatime.DateTimeConverter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The theme's product lists (Theme8CategoryFragment, Theme8ItemListAdapter) as the app hosts them, over the seed store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListJobsTest {
    @BeforeClass
    public static void server() throws Exception {
        BehindTheCheck.server();
    }

    @Before
    public void storedSettings() throws Exception {
        BelritoApplication.instance.setThemeName("theme8");
        BehindTheCheck.storeSettings(settings -> {
            settings.setShowQuickAddToCart(true);
            settings.setCategory("BLOCK");
        });
        // The seed's drawer menus, mapped and stored as the start chain stores them.
        Gson gson = new GsonBuilder().registerTypeAdapter(Converters.DATE_TIME_TYPE, new DateTimeConverter()).create();
        InitialDataConfigDto data;
        try (Reader in = new FileReader("stubs/data/backend/initial-data.json")) {
            data = gson.fromJson(in, InitialDataConfigDto.class);
        }
        List<MenuItem> menus = new ArrayList<>();
        for (MenuDtoV2 menu : data.getMenus()) {
            if ("DRAWER".equals(menu.getKind())) {
                menus.add(DtoMapper.mapMenu(menu));
            }
        }
        RealmQueries.saveMenuEntries(menus);
        BelritoApplication.instance.recentProductIds = null;
    }

    /** The drawer home with a menu entry of the given kind opened in its container. */
    private static Theme8MainActivity homeWithPage(String type, String title) {
        Theme8MainActivity home = Robolectric.buildActivity(Theme8MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        MenuItem entry = new MenuItem();
        entry.id = type;
        entry.type = type;
        entry.title = title;
        home.openMenuItem(entry, null, false, (short) 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return home;
    }

    private static Theme8CategoryFragment page(Theme8MainActivity home) {
        return (Theme8CategoryFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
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

    /** "See all products" opens the category screen with no category: the store's products, first page. */
    @Test
    public void allProductsList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonCategoryActivity.class);
        CommonCategoryActivity activity = Robolectric.buildActivity(CommonCategoryActivity.class, intent).setup().get();
        awaitLoaded(activity.findViewById(R.id.progressBar));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> names = names(list);
        assertEquals(20, names.size());
        assertEquals("Linen Shirt", names.get(0));
        BehindTheCheck.screenshot(activity.getWindow().getDecorView(), "ProductList");
    }

    @Test
    public void recentlyViewedList() throws Exception {
        loadProducts("linen-shirt", "canvas-tote");
        BelritoApplication.instance.recentProductIds = new ArrayList<>(Arrays.asList(
                RealmQueries.getProductByHandle(Realm.b0(), "canvas-tote").getId(), RealmQueries.getProductByHandle(Realm.b0(), "linen-shirt").getId()));
        Theme8CategoryFragment list = page(homeWithPage("RECENTLY_VIEWED", "Recently viewed"));
        assertEquals(Arrays.asList("Canvas Tote", "Linen Shirt"), names(list.recyclerView));
        assertEquals(View.GONE, list.noProductLayout.getVisibility());
    }

    @Test
    public void favouritesList() throws Exception {
        loadProducts("linen-shirt", "canvas-tote", "wool-beanie");
        RealmQueries.setProductFavorite(Realm.b0(), RealmQueries.getProductByHandle(Realm.b0(), "wool-beanie"), true);
        RealmQueries.setProductFavorite(Realm.b0(), RealmQueries.getProductByHandle(Realm.b0(), "linen-shirt"), true);
        Theme8CategoryFragment list = page(homeWithPage("FAVORITES", "Favourites"));
        assertEquals(Arrays.asList("Wool Beanie", "Linen Shirt"), names(list.recyclerView));
        assertEquals(View.GONE, list.noProductLayout.getVisibility());
    }

    /** An empty favourites list offers "start browsing", which opens the home's first entry. */
    @Test
    public void emptyStateButtonStartsBrowsing() {
        Theme8MainActivity home = homeWithPage("FAVORITES", "Favourites");
        Theme8CategoryFragment list = page(home);
        assertEquals(View.VISIBLE, list.noProductLayout.getVisibility());
        assertEquals(home.getString(R.string.empty_page_buton_title_start_browsing).toUpperCase(), list.noProductBtn.getText().toString());
        list.noProductBtn.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.os.Bundle shown = home.getSupportFragmentManager().findFragmentById(R.id.container).getArguments();
        assertEquals("SHOWCASE", shown.getString("from"));
        assertEquals("Home", shown.getString("menuName"));
        assertEquals(View.VISIBLE, home.companyIcon.getVisibility());
    }

    /** The all-products list, loaded, with its rows laid out. */
    private static RecyclerView allProducts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonCategoryActivity.class);
        CommonCategoryActivity activity = Robolectric.buildActivity(CommonCategoryActivity.class, intent).setup().get();
        awaitLoaded(activity.findViewById(R.id.progressBar));
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.recyclerView);
    }

    private static Theme8ItemListAdapter.ItemListHolder row(RecyclerView list, int position) {
        return (Theme8ItemListAdapter.ItemListHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** A row opens its product's page (the list stored the product; the search test covers one not stored yet). */
    @Test
    public void openProductFromList() throws Exception {
        RecyclerView list = allProducts();
        Theme8ItemListAdapter.ItemListHolder oxford = row(list, 1);
        String id = oxford.product.getIdIfValid();
        oxford.itemView.performClick();
        Intent next = null;
        long end = System.currentTimeMillis() + 30000;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(Theme8ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("productId"));
        assertEquals("Oxford Shirt", RealmQueries.getProductById(Realm.b0(), id).getName());
    }

    /** The heart of a row makes the product a favourite, stored and shown. */
    @Test
    public void favouriteFromList() throws Exception {
        RecyclerView list = allProducts();
        Theme8ItemListAdapter.ItemListHolder linen = row(list, 0);
        linen.favoriteView.performClick();
        long end = System.currentTimeMillis() + 30000;
        while (RealmQueries.getFavoriteProducts(Realm.b0()).isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Linen Shirt", RealmQueries.getFavoriteProducts(Realm.b0()).get(0).getName());
        assertTrue(((Theme8ItemListAdapter) list.getAdapter()).items.get(0).isFavourite());
    }

    /** Quick add opens the sheet of the product's cheapest variant; its button puts one in the basket. */
    @Test
    public void quickAddFromList() throws Exception {
        RecyclerView list = allProducts();
        Theme8ItemListAdapter.ItemListHolder linen = row(list, 0);
        assertEquals(View.VISIBLE, linen.quickAddView.getVisibility());
        assertEquals(list.getContext().getString(R.string.quick_add_button_title), linen.quickAddView.getText().toString());
        linen.quickAddView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.belrito.base.fragment.QuickAddToCartBottomSheetFragment sheet = (com.belrito.base.fragment.QuickAddToCartBottomSheetFragment)
                ((androidx.appcompat.app.AppCompatActivity) list.getContext()).getSupportFragmentManager().findFragmentByTag("quickAdd");
        View view = sheet.getView();
        assertEquals("Linen Shirt", ((android.widget.TextView) view.findViewById(R.id.quickAddNameTv)).getText().toString());
        view.findViewById(R.id.quickAddBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.getCartItems().get(sheet.product.getId()));
    }

    /** A product made a favourite on its page shows as one in the list it was opened from, on return. */
    @Test
    public void favouriteOnTheProductPageShowsInTheListOnReturn() throws Exception {
        org.robolectric.android.controller.ActivityController<CommonCategoryActivity> listScreen = Robolectric.buildActivity(
                CommonCategoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommonCategoryActivity.class)).setup();
        awaitLoaded(listScreen.get().findViewById(R.id.progressBar));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = listScreen.get().findViewById(R.id.recyclerView);
        row(list, 0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        listScreen.pause().stop();
        Theme8ProductDetailActivity page = Robolectric.buildActivity(Theme8ProductDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.favoriteView.performClick();
        listScreen.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The row's heart is drawn at (the end of) its "favourite" frames.
        assertTrue(row(list, 0).favoriteView.getProgress() > 0.9f);
    }
}
