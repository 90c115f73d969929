package com.belrito.theme8.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import androidx.core.view.GravityCompat;
import app.checkout.DtoMapper;
import app.checkout.RealmQueries;
import app.model.MenuItem;
import app.model.ProductDetails;
import app.model.Session;
import com.belrito.R;
import com.fatboyindustrial.gsonjodatime.Converters;
import com.fatboyindustrial.gsonjodatime.DateTimeConverter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import io.realm.Realm;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.MenuDtoV2;
import java.io.FileReader;
import java.io.Reader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer home (Theme8MainActivity) over the seed's drawer menus, mapped as the start chain maps them. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    @BeforeClass
    public static void server() throws Exception {
        app.callback.StorefrontCalls.start();
    }

    @Before
    public void storedData() throws Exception {
        ProductDetails settings = new ProductDetails();
        settings.setProductId("theme");
        com.belrito.BelritoApplication.instance.setThemeName("theme8");
        Session account = new Session();
        account.key = "account";
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(settings);
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();
        // The seed's initial data, read with the Gson AppInitializer.createGson builds.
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
    }

    @After
    public void dropMenus() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.getTable(MenuItem.class).clear();
        realm.commitTransaction();
    }

    private static Theme8MainActivity openHome() {
        Theme8MainActivity home = Robolectric.buildActivity(Theme8MainActivity.class).setup().get();
        // The home opens its first entry 100 ms after onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return home;
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MenuItem) {
                titles.add(((MenuItem) item).getTitle());
            }
        }
        return titles;
    }

    @Test
    public void drawerListsTheSeedMenus() {
        Theme8MainActivity home = openHome();
        List<String> titles = titles(home.findViewById(R.id.listview));
        assertTrue(titles.toString(), titles.contains("Home"));
        assertTrue(titles.toString(), titles.contains("All collections"));
        assertTrue(titles.toString(), titles.contains("Women"));
    }

    @Test
    public void menuButtonOpensDrawerAndAnEntryOpensItsTitledPage() {
        Theme8MainActivity home = openHome();
        home.menuButton.performClick();
        // Robolectric draws no frames, so the drawer's slide is stepped here as drawing would step it.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            home.drawerLayout.computeScroll();
        }
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        ListView list = home.findViewById(R.id.listview);
        int women = titles(list).indexOf("Women");
        list.performItemClick(list.getAdapter().getView(women, null, list), women, list.getAdapter().getItemId(women));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Women", home.toolbarTitle.getText().toString());
        assertEquals("Women", home.getSupportFragmentManager().findFragmentById(R.id.container)
                .getArguments().getString("menuName"));
    }
}
