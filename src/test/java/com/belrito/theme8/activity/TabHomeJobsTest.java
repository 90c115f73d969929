/*
 * Each test opens the tab home through BehindTheCheck.home(true), acts on it as a user would by
 * clicking tabs, list rows and buttons or by handing it an activity result, and then checks what
 * it shows. Most checks read the fragment in R.id.container and its "menuName" argument, the
 * title, which tab is selected and which views are visible. The main looper is paused between
 * steps, so every click that swaps a page is followed by idle() before page() is read. The tests
 * share global app state: BehindTheCheck.server() runs once for the whole class, and the currency
 * test also writes AppConfig and the app's preferences.
 */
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
import app.model.AppConfig;
import app.model.Currency;
import com.belrito.BehindTheCheck;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonChooseCurrencyActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.fragment.CommonGroupMenuFragment;
import com.belrito.base.fragment.CommonMoreMenuFragment;
import com.belrito.base.util.AppUtils;
import events.PageOpenEvent;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs of the tab home (Theme8MainTabbarActivity) over the seed store served as a tab app (its TAB menus), each from
 * the app's start (begun behind its version check, BehindTheCheck.home(true)) and driven through the home's views.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabHomeJobsTest {
    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test of this class, so every home opened below works against the
        // same setup.
        BehindTheCheck.server();
    }

    /** The tab home as the start opens it. */
    private static Theme8MainTabbarActivity openHome() throws Exception {
        // The cast throws ClassCastException, failing the test, if home(true) opens any other
        // activity.
        return (Theme8MainTabbarActivity) BehindTheCheck.home(true);
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs every task due by then, so
        // work the app posted with a delay, such as a fragment swap, has happened before the next
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Fragment page(Theme8MainTabbarActivity home) {
        // Gives whichever fragment is in the container now, or null if there is none; callers then
        // call getArguments() on it, so a missing page ends the test with a NullPointerException.
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public static TextView tab(Theme8MainTabbarActivity home, String title) {
        // A linear scan in tab-bar order that expects every child to be a TextView; with duplicate
        // titles the first match wins.
        for (int i = 0; i < home.tabbar.getChildCount(); i++) {
            TextView tab = (TextView) home.tabbar.getChildAt(i);
            if (title.equals(tab.getText().toString())) {
                return tab;
            }
        }
        // An unknown title fails the test and names the title in the message.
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
        // The list compares order as well as names: seven tabs, in the order the tab bar holds
        // them.
        assertEquals(Arrays.asList("Home", "Search", "Basket", "Favourites", "Account", "More", "Read"), titles);
        assertEquals(View.VISIBLE, home.tabbar.getVisibility());
        // The Home page is in place at start without a click, because the home opens its first tab
        // itself.
        assertEquals("Home", page(home).getArguments().getString("menuName"));
        // The Home tab links the seed's home showcase, whose rows it lists.
        assertTrue(BehindTheCheck.texts(home.getWindow().getDecorView()).contains("Summer edit"));
        assertEquals(View.VISIBLE, home.compImageView.getVisibility());
        assertEquals(View.VISIBLE, home.chatButtonLayout.getVisibility());
    }

    @Test
    public void tappedTabOpensItsPageTitledAndSelected() throws Exception {
        Theme8MainTabbarActivity home = openHome();
        tab(home, "Favourites").performClick();
        // Without this idle, page() could still return the Home page, because the click's swap has
        // not yet run.
        idle(500);
        assertEquals("Favourites", page(home).getArguments().getString("menuName"));
        assertEquals("Favourites", home.titleTv.getText().toString());
        assertTrue(tab(home, "Favourites").isSelected());
        // Selection is exclusive: selecting Favourites clears Home.
        assertFalse(tab(home, "Home").isSelected());
    }

    @Test
    public void moreTabListsItsEntriesUnderTheLogoAndOneOpens() throws Exception {
        Theme8MainTabbarActivity home = openHome();
        tab(home, "More").performClick();
        idle(500);
        assertTrue(page(home) instanceof CommonMoreMenuFragment);
        assertTrue(tab(home, "More").isSelected());
        assertEquals(View.GONE, home.titleTv.getVisibility());
        assertEquals(View.VISIBLE, home.compImageView.getVisibility());
        // The More page's root view is the ListView itself, and its first item is the plain string
        // "Journal".
        ListView entries = (ListView) page(home).getView();
        assertEquals("Journal", entries.getAdapter().getItem(0));
        // The position is 0, and the id argument is passed as 0 rather than taken from the
        // adapter's getItemId.
        entries.performItemClick(entries.getAdapter().getView(0, null, entries), 0, 0);
        idle(500);
        assertEquals("Journal", page(home).getArguments().getString("menuName"));
        assertEquals("Journal", home.titleTv.getText().toString());
    }

    @Test
    public void groupTabListsItsEntriesAndOneOpens() throws Exception {
        Theme8MainTabbarActivity home = openHome();
        // The seed's group tab "Read" holds two entries.
        tab(home, "Read").performClick();
        idle(500);
        assertTrue(page(home) instanceof CommonGroupMenuFragment);
        assertEquals("Read", home.titleTv.getText().toString());
        assertTrue(tab(home, "Read").isSelected());
        ListView entries = (ListView) page(home).getView();
        assertEquals(2, entries.getAdapter().getCount());
        // Clicks the second of the two entries, at position 1 with id 1, which opens "Our story".
        entries.performItemClick(entries.getAdapter().getView(1, null, entries), 1, 1);
        idle(500);
        assertEquals("Our story", page(home).getArguments().getString("menuName"));
        assertEquals("Our story", home.titleTv.getText().toString());
    }

    @Test
    public void cartButtonOpensTheBasket() throws Exception {
        Theme8MainTabbarActivity home = openHome();
        home.cartButtonLayout.performClick();
        // The expected class comes from the app's own lookup for "basket", so the check follows
        // whatever class that lookup resolves.
        assertEquals(AppUtils.getActivityClass("basket", false), BehindTheCheck.next().getClass());
    }

    @Test
    public void chatButtonOpensTheMessages() throws Exception {
        Theme8MainTabbarActivity home = openHome();
        home.chatButtonLayout.performClick();
        assertEquals(MessageScreenActivity.class, BehindTheCheck.next().getClass());
    }

    @Test
    public void backRestoresTheTabRootThenLeaves() throws Exception {
        Theme8MainTabbarActivity home = openHome();
        tab(home, "Favourites").performClick();
        idle(500);
        // A page pushed over the tab as the app's pushed pages open (their title posted, the page on the stack; no
        // page the seed's tabs open pushes one).
        EventBus.getDefault().post(new PageOpenEvent("Offers"));
        // The event is posted before openSpecialMenu runs, so the pushed page's title "Offers" is
        // already waiting when the page opens.
        home.openSpecialMenu(home.menuItems.get(0), null, true, null);
        idle(500);
        assertEquals("Offers", home.titleTv.getText().toString());
        // The back button shows only while a page is pushed over the tab.
        assertEquals(View.VISIBLE, home.backButtonLayout.getVisibility());
        home.backButtonLayout.performClick();
        idle(100);
        assertEquals("Favourites", home.titleTv.getText().toString());
        // One tap on the back button pops the pushed page, which restores the tab's title and
        // hides the button again.
        assertEquals(View.GONE, home.backButtonLayout.getVisibility());
        home.onBackPressed();
        // With nothing pushed, system back finishes the home instead of changing pages.
        assertTrue(home.isFinishing());
    }

    @Test
    public void changedCurrencyFetchesTheRateAndOffersTheChooser() throws Exception {
        // The stand-in serves the store with the shop-locale and multi-currency integrations on; choosing a currency
        // leaves the language as it was.
        Theme8MainTabbarActivity home = (Theme8MainTabbarActivity) BehindTheCheck.home(true, "standin.integrations",
                "shopifylocale,shopneymc");
        AppConfig.setSelectedCurrencyCode("EUR");
        // No view of the tab home starts the language and currency chooser (the drawer home's fast-action row does):
        // its result under 900 is delivered as the system delivers one.
        shadowOf(home).callOnActivityResult(900, Activity.RESULT_OK, new Intent().putExtra("shopneyMCSelectedCurrencyCode", "EUR"));
        // The latest dialog is the loading dialog that the result handling opened.
        AlertDialog loading = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Polls for up to 20 seconds of wall time, advancing the looper 100 ms per turn and
        // sleeping 10 ms so background work can post back; if the dialog still shows at the
        // deadline, the assertFalse below fails.
        long end = System.currentTimeMillis() + 20000;
        while (loading.isShowing() && System.currentTimeMillis() < end) {
            idle(100);
            Thread.sleep(10);
        }
        assertFalse(loading.isShowing());
        TextView currencyTv = home.findViewById(R.id.currencyTv);
        // The actual text is the failure message, and the expected text ends with ", EUR | "
        // followed by the change label.
        assertTrue(currencyTv.getText().toString(), currencyTv.getText().toString()
                .endsWith(", EUR | " + home.getString(R.string.multi_currency_text_change)));
        currencyTv.performClick();
        // Tapping the currency text starts the chooser with the same request code, 900, that the
        // result above used.
        assertEquals(900, shadowOf(home).getNextStartedActivityForResult().requestCode);
        CommonChooseCurrencyActivity chooser = (CommonChooseCurrencyActivity) BehindTheCheck.next();
        androidx.recyclerview.widget.RecyclerView list = chooser.recyclerView;
        // Measuring with 0 (UNSPECIFIED on both axes) and laying out at 1080 by 1920 makes the
        // RecyclerView create its holders; without this, findViewHolderForAdapterPosition returns
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.currencyRadio).performClick();
        // The language is read before Done is pressed, so the check afterwards shows that choosing
        // a currency left it unchanged.
        String language = BelritoApplication.instance.preferences.getString("languageCode", "en");
        chooser.findViewById(R.id.currencyDoneButton).performClick();
        assertTrue(chooser.isFinishing());
        assertEquals(language, BelritoApplication.instance.preferences.getString("languageCode", "en"));
        // The first row, clicked above, is USD; it comes back as a serialized Currency, and "US"
        // is stored as the country for that currency.
        assertEquals("USD", ((Currency) shadowOf(chooser).getResultIntent().getSerializableExtra("currencyCode")).code);
        assertEquals("US", BelritoApplication.instance.preferences.getString("countryCurrency", null));
        // Hands the chooser's result code and intent back to the home, the way the system would
        // return them.
        shadowOf(home).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, restart.getAction());
        // After this result the home starts an ACTION_MAIN intent through the application and
        // finishes itself.
        assertTrue(home.isFinishing());
    }
}
