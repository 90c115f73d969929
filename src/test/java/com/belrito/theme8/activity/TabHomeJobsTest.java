package com.belrito.theme8.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.checkout.DtoMapper;
import app.checkout.RealmQueries;
import app.model.AppConfig;
import app.model.Currency;
import com.belrito.BelritoApplication;
import com.belrito.BehindTheCheck;
import com.belrito.R;
import com.belrito.base.activity.CommonChooseCurrencyActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.fragment.CommonGroupMenuFragment;
import com.belrito.base.fragment.CommonMoreMenuFragment;
import com.belrito.base.util.AppUtils;
import com.google.gson.JsonObject;
import events.PageOpenEvent;
import io.realm.RealmList;
import io.swagger.client.model.MenuDtoV2;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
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
 * Jobs of the tab home (Theme8MainTabbarActivity) over the seed store: the theme config asks for tabs (condition
 * TAB_MENU) and the seed's TAB menus are stored as the chain stores them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabHomeJobsTest {
    @BeforeClass
    public static void server() throws Exception {
        BehindTheCheck.server();
    }

    @Before
    public void storedData() throws Exception {
        DrawerHomeJobsTest.storeSeed("TAB");
    }

    private static Theme8MainTabbarActivity openHome() {
        Theme8MainTabbarActivity home = Robolectric.buildActivity(Theme8MainTabbarActivity.class).setup().get();
        idle(500);
        return home;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Fragment page(Theme8MainTabbarActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static TextView tab(Theme8MainTabbarActivity home, String title) {
        for (int i = 0; i < home.tabbar.getChildCount(); i++) {
            TextView tab = (TextView) home.tabbar.getChildAt(i);
            if (title.equals(tab.getText().toString())) {
                return tab;
            }
        }
        throw new AssertionError(title + " is no tab");
    }

    @Test
    public void homeShowsTheSeedTabsAndOpensTheFirst() throws Exception {
        Theme8MainTabbarActivity home = openHome();
        BehindTheCheck.screenshot(home.getWindow().getDecorView(), "Theme8MainTabbarActivity");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < home.tabbar.getChildCount(); i++) {
            titles.add(((TextView) home.tabbar.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("Home", "Search", "Basket", "Favourites", "Account", "More"), titles);
        assertEquals(View.VISIBLE, home.tabbar.getVisibility());
        assertEquals("Home", page(home).getArguments().getString("menuName"));
        assertTrue(tab(home, "Home").isSelected());
        assertEquals(View.VISIBLE, home.compImageView.getVisibility());
        assertEquals(View.VISIBLE, home.chatButtonLayout.getVisibility());
    }

    @Test
    public void tappedTabOpensItsPageTitledAndSelected() {
        Theme8MainTabbarActivity home = openHome();
        tab(home, "Favourites").performClick();
        idle(500);
        assertEquals("Favourites", page(home).getArguments().getString("menuName"));
        assertEquals("Favourites", home.titleTv.getText().toString());
        assertTrue(tab(home, "Favourites").isSelected());
        assertFalse(tab(home, "Home").isSelected());
    }

    @Test
    public void moreTabListsItsEntriesUnderTheLogoAndOneOpens() {
        Theme8MainTabbarActivity home = openHome();
        tab(home, "More").performClick();
        idle(500);
        assertTrue(page(home) instanceof CommonMoreMenuFragment);
        assertTrue(tab(home, "More").isSelected());
        assertEquals(View.GONE, home.titleTv.getVisibility());
        assertEquals(View.VISIBLE, home.compImageView.getVisibility());
        ListView entries = (ListView) page(home).getView();
        assertEquals("Journal", entries.getAdapter().getItem(0));
        entries.performItemClick(entries.getAdapter().getView(0, null, entries), 0, 0);
        idle(500);
        assertEquals("Journal", page(home).getArguments().getString("menuName"));
        assertEquals("Journal", home.titleTv.getText().toString());
    }

    @Test
    public void groupTabListsItsEntriesAndOneOpens() throws Exception {
        // The seed's Women entry, arranged as a group tab of its two collections.
        JsonObject womenJson = DrawerHomeJobsTest.seedJson().getAsJsonArray("menus").get(2).getAsJsonObject();
        womenJson.addProperty("type", "GROUP");
        womenJson.addProperty("kind", "TAB");
        womenJson.addProperty("position", 6);
        RealmQueries.saveMenuEntries(Collections.singletonList(DtoMapper.mapMenu(DrawerHomeJobsTest.GSON.fromJson(womenJson, MenuDtoV2.class))));
        Theme8MainTabbarActivity home = openHome();
        tab(home, "Women").performClick();
        idle(500);
        assertTrue(page(home) instanceof CommonGroupMenuFragment);
        assertEquals("Women", home.titleTv.getText().toString());
        assertTrue(tab(home, "Women").isSelected());
        ListView entries = (ListView) page(home).getView();
        assertEquals(2, entries.getAdapter().getCount());
        entries.performItemClick(entries.getAdapter().getView(1, null, entries), 1, 1);
        idle(500);
        assertEquals("Bags", page(home).getArguments().getString("menuName"));
        assertEquals("Bags", home.titleTv.getText().toString());
    }

    @Test
    public void cartButtonOpensTheBasket() {
        Theme8MainTabbarActivity home = openHome();
        home.cartButtonLayout.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppUtils.getActivityClass("basket", false).getName(), next.getComponent().getClassName());
    }

    @Test
    public void chatButtonOpensTheMessages() {
        Theme8MainTabbarActivity home = openHome();
        home.chatButtonLayout.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageScreenActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backRestoresTheTabRootThenLeaves() {
        Theme8MainTabbarActivity home = openHome();
        tab(home, "Favourites").performClick();
        idle(500);
        // A page opened without its tab (as pages opened from a page are): its title pushed, the page on the stack.
        EventBus.getDefault().post(new PageOpenEvent("Offers"));
        home.openSpecialMenu(home.menuItems.get(0), null, true, null);
        idle(500);
        assertEquals("Offers", home.titleTv.getText().toString());
        assertEquals(View.VISIBLE, home.backButtonLayout.getVisibility());
        home.backButtonLayout.performClick();
        idle(100);
        assertEquals("Favourites", home.titleTv.getText().toString());
        assertEquals(View.GONE, home.backButtonLayout.getVisibility());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void changedCurrencyFetchesTheRateAndOffersTheChooser() throws Exception {
        RealmList<AppConfig> configs = DtoMapper.mapIntegrationConfigs(DrawerHomeJobsTest.seed().getIntegrations());
        AppConfig multiCurrency = new AppConfig();
        multiCurrency.key = "shopneymc";
        multiCurrency.value = "shopneymc";
        configs.add(multiCurrency);
        RealmQueries.saveLanguages(configs);
        BelritoApplication.instance.currencyList = Arrays.asList(currency("USD"), currency("EUR"));
        BehindTheCheck.signIn();
        AppConfig.setSelectedCurrencyCode("EUR");
        Theme8MainTabbarActivity home = openHome();
        home.onActivityResult(900, Activity.RESULT_OK, new Intent().putExtra("shopneyMCSelectedCurrencyCode", "EUR"));
        AlertDialog loading = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        long end = System.currentTimeMillis() + 20000;
        while (loading.isShowing() && System.currentTimeMillis() < end) {
            idle(100);
            Thread.sleep(10);
        }
        assertFalse(loading.isShowing());
        TextView currencyTv = home.findViewById(R.id.currencyTv);
        assertTrue(currencyTv.getText().toString(), currencyTv.getText().toString()
                .endsWith(", USD | " + home.getString(R.string.multi_currency_text_change)));
        currencyTv.performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonChooseCurrencyActivity.class.getName(), chooser.getComponent().getClassName());
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("currencyCode", currency("EUR")));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, restart.getAction());
        assertTrue(home.isFinishing());
    }

    private static Currency currency(String code) {
        Currency currency = new Currency();
        currency.code = code;
        return currency;
    }
}
