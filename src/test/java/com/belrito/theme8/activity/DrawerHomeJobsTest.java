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
import app.checkout.RealmQueries;
import app.event.CartRefreshEvent;
import app.model.KeyValue;
import app.model.MenuItem;
import com.belrito.BelritoApplication;
import com.belrito.BehindTheCheck;
import com.belrito.R;
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.util.AppUtils;
import events.MenuRefreshEvent;
import events.MenuResetEvent;
import events.MenuSelectedEvent;
import events.PageOpenEvent;
import io.realm.Realm;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import navigation.OpenBasketEvent;
import navigation.OpenCartEvent;
import navigation.OpenCmsEvent;
import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs of the drawer home (Theme8MainActivity) over the seed store, each from the app's start (begun behind its
 * version check, BehindTheCheck.home) and driven through the home's own views.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerHomeJobsTest {
    @BeforeClass
    public static void server() throws Exception {
        BehindTheCheck.server();
    }

    /** The drawer home as the start opens it: the real start, begun behind the version check. */
    private static Theme8MainActivity openHome() throws Exception {
        return (Theme8MainActivity) BehindTheCheck.home(false);
    }

    /**
     * The start run behind the version check up to the home it starts, that screen created from the intent the chain
     * started it with (extras added as a caller delivering them would), the main looper not yet run past onCreate.
     */
    private static Theme8MainActivity startedHome(String from) throws Exception {
        BehindTheCheck.begin(BehindTheCheck.launchToCheck());
        long end = System.currentTimeMillis() + 60000;
        Intent intent = null;
        while (intent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(Theme8MainActivity.class.getName(), intent.getComponent().getClassName());
        if (from != null) {
            intent.putExtra("from", from);
        }
        return Robolectric.buildActivity(Theme8MainActivity.class, intent).setup().get();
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

    /** Opens the drawer with the toolbar's menu button. */
    public static void openDrawer(Theme8MainActivity home) {
        home.menuButton.performClick();
        settleDrawer(home);
    }

    /** Opens the drawer with the toolbar's menu button and taps the entry's row. */
    private static void tapRow(Theme8MainActivity home, String title) {
        openDrawer(home);
        int position = row(home, title);
        ListView list = home.menuList;
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        settleDrawer(home);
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

    /** Unmanaged copies of the stored records of a kind, as the start stored them. */
    private static <E extends io.realm.RealmModel> List<E> stored(Class<E> kind) {
        Realm realm = Realm.getDefaultInstance();
        List<E> copies = new ArrayList<>();
        for (E record : new io.realm.RealmQuery<>(realm, kind).findAll()) {
            copies.add(realm.copyFromRealm(record, 5));
        }
        return copies;
    }

    /** Hands the chooser's result back to the home as the system does when the chooser closes. */
    private static void returnResult(Activity home, Activity chooser) {
        assertTrue(chooser.isFinishing());
        shadowOf(home).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void homeShowsDrawerToolbarLogoAndFastActions() throws Exception {
        Theme8MainActivity home = openHome();
        openDrawer(home);
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        BehindTheCheck.screenshot(home.getWindow().getDecorView(), "Theme8MainActivity");
        assertEquals(View.VISIBLE, home.chatButton.getVisibility());
        assertNotNull(home.companyImage.getDrawable());
        assertEquals(1, home.fastActionLayout.getChildCount());
        TextView primary = home.findViewById(R.id.primarySocialTv);
        TextView secondary = home.findViewById(R.id.secondarySocialTv);
        assertEquals("WHATSAPP", primary.getText().toString());
        assertEquals("INSTAGRAM", secondary.getText().toString());
        TextView currency = home.findViewById(R.id.currencyTv);
        assertEquals("English, EUR | " + home.getString(R.string.multi_currency_text_change), currency.getText().toString());
    }

    @Test
    public void drawerListsEntriesInTheirPositionOrder() throws Exception {
        Theme8MainActivity home = openHome();
        // The start stores the seed's entries in position order; stored the other way round here, the drawer's
        // refresh (the app's MenuRefreshEvent) must still list them by position.
        List<MenuItem> stored = stored(MenuItem.class);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.getTable(MenuItem.class).clear();
        realm.commitTransaction();
        Collections.reverse(stored);
        RealmQueries.saveMenuEntries(stored);
        EventBus.getDefault().post(new MenuRefreshEvent());
        assertEquals("Home", ((MenuItem) home.menuItems.get(0)).getTitle());
        assertEquals("Notifications", ((MenuItem) home.menuItems.get(home.menuItems.size() - 1)).getTitle());
    }

    @Test
    public void firstEntryOpensShortlyAfterStart() throws Exception {
        Theme8MainActivity home = startedHome(null);
        assertNull(page(home));
        // 100 ms, then the drawer's 320 ms transition.
        idle(500);
        assertEquals("Home", page(home).getArguments().getString("menuName"));
        assertEquals("m1", home.menuAdapter.selectedKey);
        assertEquals(View.VISIBLE, home.companyIcon.getVisibility());
    }

    @Test
    public void groupEntryExpandsAndItsChildOpensHighlighted() throws Exception {
        Theme8MainActivity home = openHome();
        // The seed's group entry "Shop by type" holds two collections.
        tapRow(home, "Shop by type");
        int group = row(home, "Shop by type");
        assertTrue(home.menuAdapter.expandedKeys.contains("m12"));
        View rowView = home.menuAdapter.getView(group, null, home.menuList);
        android.view.ViewGroup children = rowView.findViewById(R.id.subMenuLy);
        assertEquals(2, children.getChildCount());
        children.getChildAt(1).performClick();
        idle(1000);
        assertEquals("m12m12b", home.menuAdapter.selectedSubKey);
        assertEquals("Bags", home.toolbarTitle.getText().toString());
        assertEquals("Bags", page(home).getArguments().getString("menuName"));
        tapRow(home, "Shop by type");
        assertFalse(home.menuAdapter.expandedKeys.contains("m12"));
    }

    @Test
    public void logoutEntryLogsOutAndOpensTheFirstEntry() throws Exception {
        Theme8MainActivity home = openHome();
        tapRow(home, "My orders");
        // The seed customer signs in on the login screen the entry opens.
        Activity login = BehindTheCheck.next();
        ((TextView) login.findViewById(R.id.emailField)).setText("anna@example.com");
        ((TextView) login.findViewById(R.id.passwordField)).setText("linen-2026");
        login.findViewById(R.id.loginButton).performClick();
        BehindTheCheck.await(login::isFinishing);
        returnResult(home, login);
        assertTrue(BelritoApplication.instance.loggedIn);
        // The drawer is rebuilt on the app's menu reset (posted when a screen above the home has closed).
        EventBus.getDefault().post(new MenuResetEvent());
        tapRow(home, "Women");
        tapRow(home, home.getString(R.string.menu_title_logout));
        assertFalse(BelritoApplication.instance.loggedIn);
        assertEquals("Home", page(home).getArguments().getString("menuName"));
    }

    @Test
    public void ordersEntryAsksAGuestToLogIn() throws Exception {
        Theme8MainActivity home = openHome();
        tapRow(home, "My orders");
        Activity login = BehindTheCheck.next();
        assertEquals(AppUtils.getActivityClass("login", false), login.getClass());
        assertEquals("order", login.getIntent().getStringExtra("from"));
        assertEquals("Home", page(home).getArguments().getString("menuName"));
    }

    @Test
    public void cartButtonOpensTheBasket() throws Exception {
        Theme8MainActivity home = openHome();
        home.cartButton.performClick();
        assertEquals(AppUtils.getActivityClass("basket", false), BehindTheCheck.next().getClass());
    }

    @Test
    public void chatButtonOpensTheMessages() throws Exception {
        Theme8MainActivity home = openHome();
        home.chatButton.performClick();
        assertEquals(MessageScreenActivity.class, BehindTheCheck.next().getClass());
    }

    @Test
    public void backRestoresTheTitleThenLeaves() throws Exception {
        Theme8MainActivity home = openHome();
        tapRow(home, "Journal");
        // A page pushed over the journal as the app's pushed pages open (their title posted, the page on the stack;
        // no page the seed's drawer entries open pushes one).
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
    public void logoTapOpensTheFirstEntry() throws Exception {
        Theme8MainActivity home = openHome();
        tapRow(home, "Journal");
        assertEquals(View.VISIBLE, home.toolbarTitle.getVisibility());
        home.companyImage.performClick();
        idle(1000);
        assertEquals("Home", page(home).getArguments().getString("menuName"));
        assertEquals(View.GONE, home.toolbarTitle.getVisibility());
    }

    @Test
    public void socialLinkOpensTheAccount() throws Exception {
        Theme8MainActivity home = openHome();
        openDrawer(home);
        home.findViewById(R.id.secondarySocialTv).performClick();
        // An outside app's screen: the intent is what the app hands the system.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://instagram.belrito.example/belrito", next.getDataString());
    }

    /**
     * The home from the start (the tab home when tabHome) of the store as the stand-in serves it with the shop-locale
     * integration on (the seed store has it off, so the start would read no shop languages).
     */
    public static Activity homeWithShopLocales(boolean tabHome) throws Exception {
        return BehindTheCheck.home(tabHome, "standin.integrations", "shopifylocale");
    }

    /** Opens the language and currency chooser from the drawer's fast-action row, as a user does. */
    private static Activity openChooser(Theme8MainActivity home) throws Exception {
        openDrawer(home);
        home.findViewById(R.id.currencyTv).performClick();
        assertEquals(900, shadowOf(home).getNextStartedActivityForResult().requestCode);
        Activity chooser = BehindTheCheck.next();
        assertEquals(CommonChooseLanguageAndCurrencyActivity.class, chooser.getClass());
        return chooser;
    }

    @Test
    public void changeLanguageOpensTheChooserAndRestarts() throws Exception {
        Theme8MainActivity home = (Theme8MainActivity) homeWithShopLocales(false);
        Activity chooser = openChooser(home);
        android.widget.Spinner languages = chooser.findViewById(R.id.chooseLanguageSpinner);
        assertEquals("German", languages.getAdapter().getItem(1));
        languages.setSelection(1);
        idle(100);
        chooser.findViewById(R.id.chooseDoneButton).performClick();
        returnResult(home, chooser);
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, restart.getAction());
        assertTrue(home.isFinishing());
    }

    /** The drawer's row, the other currency, Done, and the restart the home makes, followed as the launcher starts. */
    @Test
    public void chosenCurrencyPricesTheAppAfterTheRestart() throws Exception {
        Theme8MainActivity home = openHome();
        Activity chooser = openChooser(home);
        android.widget.Spinner currencies = chooser.findViewById(R.id.chooseCurrencySpinner);
        assertEquals("USD", currencies.getAdapter().getItem(0));
        currencies.setSelection(0);
        idle(100);
        chooser.findViewById(R.id.chooseDoneButton).performClick();
        returnResult(home, chooser);
        assertEquals(Intent.ACTION_MAIN, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertTrue(home.isFinishing());
        // The storefront prices in the chosen currency, at the seed's rate (USD 1, EUR 0.92).
        assertPricedInDollars(openHome());
    }

    /** The row names US dollars, and the Linen Shirt (EUR 39.90) in a list and on its page and the Canvas Tote (EUR 24.50) in the basket show in them. */
    private static void assertPricedInDollars(Theme8MainActivity home) throws Exception {
        openDrawer(home);
        assertEquals("English, USD | " + home.getString(R.string.multi_currency_text_change),
                ((TextView) home.findViewById(R.id.currencyTv)).getText().toString());
        com.belrito.theme8.fragment.ListJobsTest.tapShowcaseRow(home, "New arrivals");
        Activity list = BehindTheCheck.next();
        com.belrito.theme8.fragment.ListJobsTest.awaitLoaded(list.findViewById(R.id.progressBar));
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.recyclerView);
        ProductDetailJobsTest.layOut(rows, 1920);
        com.belrito.theme8.adapter.Theme8ItemListAdapter.ItemListHolder shirt = (com.belrito.theme8.adapter.Theme8ItemListAdapter.ItemListHolder)
                rows.findViewHolderForAdapterPosition(com.belrito.theme8.fragment.ListJobsTest.names(rows).indexOf("Linen Shirt"));
        assertTrue(shirt.priceView.getText().toString(), shirt.priceView.getText().toString().contains("$43.37"));
        shirt.itemView.performClick();
        Theme8ProductDetailActivity page = (Theme8ProductDetailActivity) BehindTheCheck.next();
        assertEquals("$43.37", ((TextView) page.findViewById(R.id.salePrice)).getText().toString());
        page.finish();
        com.belrito.theme8.fragment.ListJobsTest.tapShowcaseRow(home, "Banners");
        Activity tote = BehindTheCheck.next();
        idle(300);
        tote.findViewById(R.id.addtoCart).performClick();
        idle(100);
        home.cartButton.performClick();
        com.belrito.base.activity.CommonBasketActivity basket = (com.belrito.base.activity.CommonBasketActivity) BehindTheCheck.next();
        BehindTheCheck.await(() -> basket.progressLayout.getVisibility() != View.VISIBLE);
        assertEquals("$26.63", basket.totalPriceText.getText().toString());
    }

    /**
     * A multi-store shop (the stand-in serves the seed store as one) from the start: it stops on the store list, and
     * the store tapped there starts again, its id sent at authentication (the backend gives a multi-store app's
     * initial data only then), to its home.
     */
    private static Theme8MainActivity multiStoreHome(String store) throws Exception {
        BehindTheCheck.launch();
        Activity list = BehindTheCheck.next();
        assertEquals(com.belrito.base.activity.CommonMultiStoreListActivity.class, list.getClass());
        androidx.recyclerview.widget.RecyclerView stores = list.findViewById(R.id.storeRecycler);
        BehindTheCheck.await(() -> stores.getAdapter().getItemCount() == 2);
        ProductDetailJobsTest.layOut(stores, 1920);
        for (int i = 0; i < stores.getChildCount(); i++) {
            if (store.contentEquals(((TextView) stores.getChildAt(i)).getText())) {
                stores.getChildAt(i).performClick();
            }
        }
        BehindTheCheck.begin((com.belrito.base.activity.ScanActivity) BehindTheCheck.next());
        return (Theme8MainActivity) BehindTheCheck.next();
    }

    @Test
    public void aMultiStoreShopStartsTheStoreTappedInItsList() throws Exception {
        System.setProperty("standin.multiStore", "true");
        try {
            multiStoreHome("Belrito Bremen");
        } finally {
            System.clearProperty("standin.multiStore");
        }
        assertEquals("store-br", BelritoApplication.instance.preferences.getString("multiStoreSelectedStore", null));
    }

    @Test
    public void changeStoreClearsTheOldStoreBeforeTheRestart() throws Exception {
        System.setProperty("standin.multiStore", "true");
        try {
            Theme8MainActivity home = multiStoreHome("Belrito Hamburg");
            BelritoApplication.instance.preferences.edit().putString("multiShowcaseJson", "{}").commit();
            CommonChooseLanguageAndCurrencyActivity chooser = (CommonChooseLanguageAndCurrencyActivity) openChooser(home);
            android.widget.Spinner stores = chooser.findViewById(R.id.chooseStoreSpinner);
            BehindTheCheck.await(() -> stores.getVisibility() == View.VISIBLE);
            assertEquals("Belrito Hamburg", stores.getSelectedItem());
            stores.setSelection(1);
            idle(100);
            chooser.findViewById(R.id.chooseDoneButton).performClick();
            returnResult(home, chooser);
        } finally {
            System.clearProperty("standin.multiStore");
        }
        assertEquals("store-br", BelritoApplication.instance.preferences.getString("multiStoreSelectedStore", null));
        assertNull(BelritoApplication.instance.preferences.getString("multiShowcaseJson", null));
    }

    @Test
    public void changeMultiCurrencyPricesTheAppInTheChosenCode() throws Exception {
        Theme8MainActivity home = changeMultiCurrency("USD");
        assertEquals(1 / 0.92f, BelritoApplication.instance.preferences.getFloat("shopneyMCCurrencyRate", 0f), 0.0001f);
        assertPricedInDollars(home);
    }

    @Test
    public void failedRateFetchStillClosesTheLoading() throws Exception {
        changeMultiCurrency("XXX");
        assertEquals(0f, BelritoApplication.instance.preferences.getFloat("shopneyMCCurrencyRate", 0f), 0f);
    }

    /**
     * A multi-currency change to code, picked in the chooser opened from the home; the loading dialog closes when the
     * fetch answers.
     */
    private static Theme8MainActivity changeMultiCurrency(String code) throws Exception {
        // The stand-in serves the seed store as selling in the US alone, without a choice of its storefront currencies,
        // and with the multi-currency integration on.
        Theme8MainActivity home;
        System.setProperty("standin.integrations", "shopneymc");
        System.setProperty("standin.multiCurrency", "false");
        try {
            home = (Theme8MainActivity) BehindTheCheck.home("standin.countries", "US");
        } finally {
            System.clearProperty("standin.integrations");
            System.clearProperty("standin.multiCurrency");
        }
        Activity chooser = openChooser(home);
        android.widget.Spinner currencies = chooser.findViewById(R.id.chooseCurrencySpinner);
        for (int i = 0; i < currencies.getAdapter().getCount(); i++) {
            if (code.equals(currencies.getAdapter().getItem(i))) {
                currencies.setSelection(i);
            }
        }
        idle(100);
        chooser.findViewById(R.id.chooseDoneButton).performClick();
        returnResult(home, chooser);
        AlertDialog loading = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        long end = System.currentTimeMillis() + 20000;
        while (loading.isShowing() && System.currentTimeMillis() < end) {
            idle(100);
            Thread.sleep(10);
        }
        assertFalse(loading.isShowing());
        assertFalse(home.isFinishing());
        return home;
    }

    @Test
    public void reviewLaunchOpensTheOrdersTitled() throws Exception {
        // "from" comes with the home's intent (checkout's end starts the home with it; the start's chain hands no
        // "from" on), so it is delivered on the intent the start opens the home with.
        Theme8MainActivity home = startedHome("review");
        idle(200);
        assertEquals("review", page(home).getArguments().getString("from"));
        assertEquals("My orders", home.toolbarTitle.getText().toString());
    }

    @Test
    public void menuEventsSelectRefreshAndOpen() throws Exception {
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
        // A customer logged in since the drawer was built: a reset (scrolled to top) refreshes the menu.
        BelritoApplication.instance.setLoggedIn(true);
        EventBus.getDefault().post(new MenuResetEvent());
        assertEquals(home.getString(R.string.menu_title_logout), ((KeyValue) home.menuAdapter.items.get(home.menuAdapter.getCount() - 1)).value);
        EventBus.getDefault().post(new OpenCartEvent());
        assertEquals(AppUtils.getActivityClass("basket", false), BehindTheCheck.next().getClass());
    }

    @Test
    public void cmsAndBasketEventsCloseTheDrawer() throws Exception {
        Theme8MainActivity home = openHome();
        for (Object event : new Object[]{new OpenCmsEvent(), new OpenBasketEvent()}) {
            openDrawer(home);
            assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));
            EventBus.getDefault().post(event);
            settleDrawer(home);
            assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        }
    }
}
