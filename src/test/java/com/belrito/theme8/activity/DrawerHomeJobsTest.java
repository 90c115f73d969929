package com.belrito.theme8.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import app.checkout.DtoMapper;
import app.checkout.RealmQueries;
import app.event.CartRefreshEvent;
import app.model.AppConfig;
import app.model.ContactItem;
import app.model.KeyValue;
import app.model.MenuItem;
import app.model.ProductDetails;
import app.model.Session;
import com.belrito.BelritoApplication;
import com.belrito.BehindTheCheck;
import com.belrito.R;
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.util.AppUtils;
import com.fatboyindustrial.gsonjodatime.Converters;
import com.fatboyindustrial.gsonjodatime.DateTimeConverter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import events.MenuResetEvent;
import events.MenuSelectedEvent;
import events.PageOpenEvent;
import io.realm.Realm;
import io.realm.RealmList;
import io.swagger.client.model.ApplicationConfigInitialDataDto;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.MenuDtoV2;
import io.swagger.client.model.SocialMediaDto;
import java.io.FileReader;
import java.io.Reader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import navigation.OpenBasketEvent;
import navigation.OpenCartEvent;
import navigation.OpenCmsEvent;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs of the drawer home (Theme8MainActivity) over the seed store: what the start chain stores past the version
 * check (session from the seed application, shop config, integrations, social contact, drawer menus) is stored the
 * way the chain stores it, and the home is opened as openStartScreen opens it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerHomeJobsTest {
    @BeforeClass
    public static void server() throws Exception {
        BehindTheCheck.server();
    }

    /** The seed's initial data, read with the Gson AppInitializer.createGson builds. */
    static InitialDataConfigDto seed() throws Exception {
        return GSON.fromJson(seedJson(), InitialDataConfigDto.class);
    }

    static final Gson GSON = new GsonBuilder().registerTypeAdapter(Converters.DATE_TIME_TYPE, new DateTimeConverter()).create();

    static com.google.gson.JsonObject seedJson() throws Exception {
        try (Reader in = new FileReader("stubs/data/backend/initial-data.json")) {
            return com.google.gson.JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /**
     * Stores what the homes read, as the chain stores it: the session's switches from the seed application, the
     * shop config and integrations, the social contact (id 1, channels ranked 1 and 2), and the menus of one kind.
     */
    public static InitialDataConfigDto storeSeed(String menuKind) throws Exception {
        InitialDataConfigDto data = seed();
        ApplicationConfigInitialDataDto application = data.getApplication();
        String appId = application.getAppId();
        Session session = new Session();
        session.key = appId;
        session.code = application.getAppName();
        session.phone = application.getImageUrl();
        session.setMultiCurrency(Boolean.TRUE.equals(application.getMultiCurrency()));
        session.setChatEnabled(Boolean.TRUE.equals(application.getChatEnabled()));
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The chain's session is the only one.
        realm.getTable(Session.class).clear();
        realm.copyToRealmOrUpdate(session);
        realm.commitTransaction();
        ProductDetails theme = DtoMapper.mapThemeConfig(data.getTheme(), appId);
        if ("TAB".equals(menuKind)) {
            theme.setCondition("TAB_MENU");
        }
        RealmQueries.saveSettings(theme, realm);
        RealmQueries.saveConfig(DtoMapper.mapShopConfig(data.getShop(), appId), realm);
        BelritoApplication.instance.reloadStoreConfig();
        RealmQueries.saveLanguages(DtoMapper.mapIntegrationConfigs(data.getIntegrations()));
        BelritoApplication.instance.setThemeName("theme8");
        SocialMediaDto social = data.getSocialMedia();
        ContactItem contact = new ContactItem();
        contact.id = 1;
        contact.primaryContact = DtoMapper.mapSocialAccount(social.getPrimaryChannel(), 1);
        contact.secondaryContact = DtoMapper.mapSocialAccount(social.getSecondaryChannel(), 2);
        RealmQueries.savePage(contact);
        List<MenuItem> menus = new ArrayList<>();
        for (MenuDtoV2 menu : data.getMenus()) {
            if (menuKind.equals(menu.getKind())) {
                menus.add(DtoMapper.mapMenu(menu));
            }
        }
        RealmQueries.saveMenuEntries(menus);
        return data;
    }

    @Before
    public void storedData() throws Exception {
        storeSeed("DRAWER");
    }

    private static Theme8MainActivity openHome(Intent intent) {
        Theme8MainActivity home = Robolectric.buildActivity(Theme8MainActivity.class, intent).setup().get();
        // The home opens its first entry 100 ms after onCreate (refreshContent).
        idle(200);
        return home;
    }

    private static Theme8MainActivity openHome() {
        return openHome(new Intent(RuntimeEnvironment.getApplication(), Theme8MainActivity.class));
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped here as drawing would step it. */
    private static void settleDrawer(Theme8MainActivity home) {
        for (int i = 0; i < 50; i++) {
            idle(20);
            home.drawerLayout.computeScroll();
        }
    }

    private static void tapRow(Theme8MainActivity home, int position) {
        ListView list = home.menuList;
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        idle(1000);
    }

    private static int row(Theme8MainActivity home, String title) {
        for (int i = 0; i < home.menuItems.size(); i++) {
            Object entry = home.menuItems.get(i);
            String text = entry instanceof MenuItem ? ((MenuItem) entry).getTitle() : ((KeyValue) entry).value;
            if (title.equals(text)) {
                return i;
            }
        }
        throw new AssertionError(title + " not in the drawer");
    }

    private static Fragment page(Theme8MainActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void homeShowsDrawerToolbarLogoAndFastActions() throws Exception {
        Theme8MainActivity home = openHome();
        home.drawerLayout.openDrawer(GravityCompat.START);
        settleDrawer(home);
        BehindTheCheck.screenshot(home.getWindow().getDecorView(), "Theme8MainActivity");
        assertEquals(View.VISIBLE, home.chatButton.getVisibility());
        assertNotNull(home.companyImage.getDrawable());
        assertEquals(1, home.fastActionLayout.getChildCount());
        TextView primary = home.findViewById(R.id.primarySocialTv);
        TextView secondary = home.findViewById(R.id.secondarySocialTv);
        assertEquals("WHATSAPP", primary.getText().toString());
        assertEquals("INSTAGRAM", secondary.getText().toString());
        TextView currency = home.findViewById(R.id.currencyTv);
        assertEquals("English, USD | " + home.getString(R.string.multi_currency_text_change), currency.getText().toString());
    }

    @Test
    public void drawerListsEntriesInTheirPositionOrder() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.getTable(MenuItem.class).clear();
        realm.commitTransaction();
        List<MenuItem> menus = new ArrayList<>();
        for (MenuDtoV2 menu : seed().getMenus()) {
            if ("DRAWER".equals(menu.getKind())) {
                menus.add(DtoMapper.mapMenu(menu));
            }
        }
        Collections.reverse(menus);
        RealmQueries.saveMenuEntries(menus);
        Theme8MainActivity home = openHome();
        assertEquals("Home", ((MenuItem) home.menuItems.get(0)).getTitle());
        assertEquals("Notifications", ((MenuItem) home.menuItems.get(home.menuItems.size() - 1)).getTitle());
    }

    @Test
    public void firstEntryOpensShortlyAfterStart() {
        Theme8MainActivity home = Robolectric.buildActivity(Theme8MainActivity.class).setup().get();
        assertNull(page(home));
        // 100 ms, then the drawer's 320 ms transition.
        idle(500);
        assertEquals("Home", page(home).getArguments().getString("menuName"));
        assertEquals("m1", home.menuAdapter.selectedKey);
        assertEquals(View.VISIBLE, home.companyIcon.getVisibility());
    }

    @Test
    public void groupEntryExpandsAndItsChildOpensHighlighted() throws Exception {
        // The seed's Women entry, arranged as a group of its two collections.
        com.google.gson.JsonObject womenJson = seedJson().getAsJsonArray("menus").get(2).getAsJsonObject();
        womenJson.addProperty("type", "GROUP");
        MenuDtoV2 women = GSON.fromJson(womenJson, MenuDtoV2.class);
        RealmQueries.saveMenuEntries(Collections.singletonList(DtoMapper.mapMenu(women)));
        Theme8MainActivity home = openHome();
        int group = row(home, "Women");
        tapRow(home, group);
        assertTrue(home.menuAdapter.expandedKeys.contains("m3"));
        View rowView = home.menuAdapter.getView(group, null, home.menuList);
        android.view.ViewGroup children = rowView.findViewById(R.id.subMenuLy);
        assertEquals(2, children.getChildCount());
        children.getChildAt(1).performClick();
        idle(1000);
        assertEquals("m3m3b", home.menuAdapter.selectedSubKey);
        assertEquals("Bags", home.toolbarTitle.getText().toString());
        assertEquals("Bags", page(home).getArguments().getString("menuName"));
        tapRow(home, group);
        assertFalse(home.menuAdapter.expandedKeys.contains("m3"));
    }

    @Test
    public void logoutEntryLogsOutAndOpensTheFirstEntry() {
        BelritoApplication.instance.setLoggedIn(true);
        Theme8MainActivity home = openHome();
        tapRow(home, row(home, "Women"));
        int logout = row(home, home.getString(R.string.menu_title_logout));
        tapRow(home, logout);
        assertFalse(BelritoApplication.instance.loggedIn);
        assertEquals("Home", page(home).getArguments().getString("menuName"));
    }

    @Test
    public void ordersEntryAsksAGuestToLogIn() {
        Theme8MainActivity home = openHome();
        tapRow(home, row(home, "My orders"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppUtils.getActivityClass("login", false).getName(), next.getComponent().getClassName());
        assertEquals("order", next.getStringExtra("from"));
        assertEquals("Home", page(home).getArguments().getString("menuName"));
    }

    @Test
    public void cartButtonOpensTheBasket() {
        Theme8MainActivity home = openHome();
        home.cartButton.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppUtils.getActivityClass("basket", false).getName(), next.getComponent().getClassName());
    }

    @Test
    public void chatButtonOpensTheMessages() {
        Theme8MainActivity home = openHome();
        home.chatButton.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageScreenActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backRestoresTheTitleThenLeaves() {
        Theme8MainActivity home = openHome();
        tapRow(home, row(home, "Journal"));
        // A page opened from the journal (as the list and showcase pages open theirs): its title pushed, the page
        // on the stack.
        EventBus.getDefault().post(new PageOpenEvent("Help centre"));
        home.openMenuItem(home.menuItems.get(row(home, "Help centre")), null, true, null);
        idle(1000);
        assertEquals("Help centre", home.toolbarTitle.getText().toString());
        assertEquals(View.VISIBLE, home.backButton.getVisibility());
        home.backButton.performClick();
        idle(100);
        assertEquals("Journal", home.toolbarTitle.getText().toString());
        assertEquals(View.VISIBLE, home.menuButton.getVisibility());
        assertEquals(View.GONE, home.backButton.getVisibility());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void logoTapOpensTheFirstEntry() {
        Theme8MainActivity home = openHome();
        tapRow(home, row(home, "Journal"));
        assertEquals(View.VISIBLE, home.toolbarTitle.getVisibility());
        home.companyImage.performClick();
        idle(1000);
        assertEquals("Home", page(home).getArguments().getString("menuName"));
        assertEquals(View.GONE, home.toolbarTitle.getVisibility());
    }

    @Test
    public void socialLinkOpensTheAccount() {
        Theme8MainActivity home = openHome();
        home.findViewById(R.id.secondarySocialTv).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://instagram.belrito.example/belrito", next.getDataString());
    }

    @Test
    public void changeLanguageOpensTheChooserAndRestarts() {
        Theme8MainActivity home = openHome();
        home.findViewById(R.id.currencyTv).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonChooseLanguageAndCurrencyActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals(900, shadowOf(home).getNextStartedActivityForResult().requestCode);
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("languageCode", "de"));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, restart.getAction());
        assertTrue(home.isFinishing());
    }

    @Test
    public void changeStoreClearsTheOldStoreBeforeTheRestart() {
        Theme8MainActivity home = openHome();
        BelritoApplication.instance.preferences.edit().putString("multiShowcaseJson", "{}").commit();
        home.findViewById(R.id.currencyTv).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("multiStoreSelectedStore", "store-2"));
        assertNull(BelritoApplication.instance.preferences.getString("multiShowcaseJson", null));
        assertTrue(home.isFinishing());
    }

    @Test
    public void changeMultiCurrencyFetchesTheRateAndRefreshes() throws Exception {
        changeMultiCurrency("EUR");
        assertTrue(BelritoApplication.instance.preferences.getFloat("shopneyMCCurrencyRate", 0f) > 0f);
    }

    @Test
    public void failedRateFetchStillClosesTheLoading() throws Exception {
        changeMultiCurrency("XXX");
        assertEquals(0f, BelritoApplication.instance.preferences.getFloat("shopneyMCCurrencyRate", 0f), 0f);
    }

    /** A multi-currency change to code as the chooser returns it; the loading dialog closes when the fetch answers. */
    private static void changeMultiCurrency(String code) throws Exception {
        BehindTheCheck.signIn();
        RealmList<AppConfig> configs = DtoMapper.mapIntegrationConfigs(seed().getIntegrations());
        AppConfig multiCurrency = new AppConfig();
        multiCurrency.key = "shopneymc";
        multiCurrency.value = "shopneymc";
        configs.add(multiCurrency);
        RealmQueries.saveLanguages(configs);
        AppConfig.setSelectedCurrencyCode(code);
        Theme8MainActivity home = openHome();
        home.findViewById(R.id.currencyTv).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("shopneyMCSelectedCurrencyCode", code));
        AlertDialog loading = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        long end = System.currentTimeMillis() + 20000;
        while (loading.isShowing() && System.currentTimeMillis() < end) {
            idle(100);
            Thread.sleep(10);
        }
        assertFalse(loading.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void reviewLaunchOpensTheOrdersTitled() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Theme8MainActivity.class).putExtra("from", "review");
        Theme8MainActivity home = openHome(intent);
        assertEquals("review", page(home).getArguments().getString("from"));
        assertEquals("My orders", home.toolbarTitle.getText().toString());
    }

    @Test
    public void menuEventsSelectRefreshAndOpen() {
        Theme8MainActivity home = openHome();
        EventBus.getDefault().post(new MenuSelectedEvent("m3"));
        idle(1000);
        assertEquals("Women", home.toolbarTitle.getText().toString());
        assertEquals("m3", home.menuAdapter.selectedKey);
        // An id no entry has is ignored.
        EventBus.getDefault().post(new MenuSelectedEvent("m99"));
        idle(1000);
        assertEquals("Women", home.toolbarTitle.getText().toString());
        EventBus.getDefault().post(new CartRefreshEvent());
        idle(1000);
        assertEquals("Home", page(home).getArguments().getString("menuName"));
        BelritoApplication.instance.setLoggedIn(true);
        // a reset (scrolled to top) refreshes the menu
        EventBus.getDefault().post(new MenuResetEvent());
        assertEquals(home.getString(R.string.menu_title_logout), ((KeyValue) home.menuAdapter.items.get(home.menuAdapter.getCount() - 1)).value);
        EventBus.getDefault().post(new OpenCartEvent());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppUtils.getActivityClass("basket", false).getName(), next.getComponent().getClassName());
    }

    @Test
    public void cmsAndBasketEventsCloseTheDrawer() {
        Theme8MainActivity home = openHome();
        for (Object event : new Object[]{new OpenCmsEvent(), new OpenBasketEvent()}) {
            home.menuButton.performClick();
            settleDrawer(home);
            assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));
            EventBus.getDefault().post(event);
            settleDrawer(home);
            assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        }
    }
}
