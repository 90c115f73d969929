/*
 * Robolectric tests that drive the account flows from the app's launch against the local
 * StandInServer: sign-up, password reset, the order list and order detail, an expired customer
 * token, the profile menu, logout in both the drawer and tab layouts, and the loyalty page. Before
 * the class runs, pointAtStandIn sets each service URL system property to the server's base URL.
 * await waits for network answers by advancing the main looper and sleeping until a condition
 * holds or 20 seconds pass. The dialog helpers read the latest ShadowDialog and search its view
 * tree for an exact text. logIn has a fixed order: tap, fill in, wait for the login to finish,
 * hand its result to the home, leave the address chooser, then restart the home. The assertions
 * read global state on BelritoApplication.instance, such as loggedIn and preferences.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BehindTheCheck;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.fragment.CommonOrderFragment;
import com.belrito.base.fragment.CommonUrlFragment;
import com.belrito.theme8.activity.TabHomeJobsTest;
import com.belrito.theme8.activity.Theme8MainActivity;
import com.belrito.theme8.activity.Theme8MainTabbarActivity;
import com.belrito.theme8.fragment.ListJobsTest;

import app.model.KeyValue;
import app.model.MenuItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The account jobs (sign up, password reset, profile, orders, account deletion, logout) against the stand-ins, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Runs once before any test, so the properties are set before any screen starts and reads
     * them.
     */
    @BeforeClass
    public static void server() throws Exception {
        pointAtStandIn();
    }

    /** The stand-in server, with every setting the app reads pointed at it again (other test classes repoint or clear them). */
    static void pointAtStandIn() throws Exception {
        String url = BehindTheCheck.server().baseUrl();
        for (String setting : new String[]{io.swagger.client.ApiClient.BASE_PATH_PROPERTY, "storefront.url", "weglot.cdn.url",
                "weglot.api.url", "langshop.url", "searchspring.api.url", "searchspring.suggest.url", "boost.url",
                "searchanise.url", "sizechart.url", "klaviyo.url"}) {
            // System properties are JVM-wide, so they stay in force for later test classes in the
            // same JVM until something changes or clears them.
            System.setProperty(setting, url);
        }
    }

    /**
     * Polls done until it holds, and each round moves both kinds of work forward: idleFor runs
     * main-thread tasks due in the next 20 ms of simulated time, and the real sleep lets
     * background threads such as HTTP calls progress.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            // The deadline is wall-clock time, not looper time, and it is checked before each
            // round; with at least 20 ms of sleep per round, no more than about 1000 rounds fit.
            assertTrue("no answer", System.currentTimeMillis() < deadline);
            // The app's dialogs run their buttons' actions 500 ms after the tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // idleFor only moves the simulated clock, so without a real sleep an answer computed
            // on another thread might never arrive in time.
            Thread.sleep(20);
        }
        // One more idle runs whatever the step that made done true posted, so callers see its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a showing dialog other than previous and gives its texts. */
    static List<String> dialogTexts(Dialog previous) throws InterruptedException {
        // ShadowDialog keeps returning the latest dialog after it is dismissed, so the identity
        // check against previous and the isShowing check stop the wait from ending at once on an
        // old dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        return BehindTheCheck.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Taps the button of the dialog that is up showing this text. */
    static void clickInDialog(String text) {
        // Only the latest dialog's view tree is searched, and the assertion message is the text
        // that could not be found.
        assertTrue(text, click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /**
     * Depth-first search in child-index order for a TextView whose text equals the given text
     * exactly; Button extends TextView, so buttons match too.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // If the matching view has no click listener, performClick returns false, and the
            // parent's loop goes on to the next sibling.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A link tapped in a web page, as the WebView hands it to the page's client. */
    static WebResourceRequest link(String url) {
        // A plain user tap: a main-frame GET with a gesture, no redirect and no headers, built so
        // the page client can be tested without loading a real page.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }

    /** Taps the button and gives the texts of the dialog it brings up. */
    private static List<String> dialogAfterTapping(View button) throws InterruptedException {
        // The dialog showing before the tap is recorded so that dialogTexts waits for a newer one.
        Dialog before = ShadowDialog.getLatestDialog();
        button.performClick();
        return dialogTexts(before);
    }

    /** The sign-up screen from the start: the drawer's help centre page, its "create account" link tapped. */
    private static CommonSignUpActivity signUp(String email, String password) throws Exception {
        // false asks for the drawer home as a guest; the help centre entry opens a web page
        // fragment.
        CommonUrlFragment help = ListJobsTest.tapDrawer(BehindTheCheck.home(false), "Help centre");
        // true from shouldOverrideUrlLoading means the app's client handles the register link
        // itself instead of loading it, and here it starts the sign-up screen.
        assertTrue(help.webView.getWebViewClient().shouldOverrideUrlLoading(help.webView,
                link("https://help.belrito.example/account/register")));
        // next() gives the activity started next, so the cast fails if the link opened a different
        // screen.
        CommonSignUpActivity activity = (CommonSignUpActivity) BehindTheCheck.next();
        activity.emailEditText.setText(email);
        activity.passwordEditText.setText(password);
        return activity;
    }

    @Test
    public void signUpCreatesTheAccountAndHandsItBack() throws Exception {
        CommonSignUpActivity activity = signUp("new.customer@example.com", "harbour-9");
        activity.signUpButton.performClick();
        // Sign-up makes a network call, so the test waits for the screen to finish instead of
        // checking at once.
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("new.customer@example.com", result.getStringExtra("email"));
        assertEquals("harbour-9", result.getStringExtra("pass"));
        // The result hands back the entered credentials with a from value of loyalty, and the
        // assertions fix all three extras.
        assertEquals("loyalty", result.getStringExtra("from"));
    }

    @Test
    public void signUpWithATakenEmailShowsTheStoresMessage() throws Exception {
        CommonSignUpActivity activity = signUp("anna@example.com", "harbour-9");
        // The dialog shows the server's own error message for the taken e-mail.
        assertTrue(dialogAfterTapping(activity.signUpButton).contains("Email has already been taken"));
        // After the failure the button is enabled again and the screen stays open, so the customer
        // can correct the address and retry.
        assertTrue(activity.signUpButton.isEnabled());
        assertFalse(activity.isFinishing());
    }

    /** The login screen the drawer's "My orders" opens for a guest, from the start. */
    private static CommonLoginActivity loginScreen() throws Exception {
        // For a guest, "My orders" opens the login screen rather than the order list.
        ListJobsTest.tapDrawer(BehindTheCheck.home(false), "My orders");
        return (CommonLoginActivity) BehindTheCheck.next();
    }

    /** The forgot-password screen from the login screen's button, an e-mail entered. */
    private static CommonForgotPasswordActivity resetPassword(String email) throws Exception {
        loginScreen().findViewById(R.id.forgotPasswordButton).performClick();
        CommonForgotPasswordActivity activity = (CommonForgotPasswordActivity) BehindTheCheck.next();
        activity.emailInput.setText(email);
        return activity;
    }

    @Test
    public void resetPasswordSendsTheMailAndTheNoticeLeadsBack() throws Exception {
        CommonForgotPasswordActivity activity = resetPassword("anna@example.com");
        assertTrue(dialogAfterTapping(activity.findViewById(R.id.sendButton))
                .contains(activity.getString(R.string.reset_password_alert_message_success)));
        // The match is exact, so the OK label is searched upper-cased, as the dialog shows it.
        clickInDialog(activity.getString(R.string.button_title_ok).toUpperCase());
        // The OK action runs 500 ms after the tap, and await's looper steps let it run.
        await(activity::isFinishing);
    }

    @Test
    public void resetPasswordRefusesAnInvalidEmail() throws Exception {
        // Without an @ the address counts as invalid: the invalid-email message appears and the
        // screen does not finish.
        CommonForgotPasswordActivity activity = resetPassword("anna.example.com");
        assertTrue(dialogAfterTapping(activity.findViewById(R.id.sendButton))
                .contains(activity.getString(R.string.application_alert_message_invalid_email)));
        assertFalse(activity.isFinishing());
    }

    /** The home the start opens (true: the store served as a tab app), with its controller to take it through its lifecycle. */
    private static ActivityController<? extends Activity> startHome(boolean tabs) throws Exception {
        if (tabs) {
            // This property makes the server describe the store as a tab app; it is cleared in
            // finally so later launches get the default layout even if the launch throws.
            System.setProperty("standin.appLayout", "TAB_MENU");
        }
        ScanActivity launcher;
        try {
            launcher = BehindTheCheck.launchToCheck();
        } finally {
            System.clearProperty("standin.appLayout");
        }
        // The controller of the home that the launch opens is returned so callers can drive its
        // lifecycle through pause, stop, restart and resume.
        BehindTheCheck.begin(launcher);
        return BehindTheCheck.nextController();
    }

    /**
     * The seed customer logged in on the login screen the tap opens (a guest's "My orders" or Account), the home
     * covered meanwhile and back on top when the screens above it have closed, as the system takes it.
     */
    private static void logIn(ActivityController<? extends Activity> home, Runnable tap) throws Exception {
        tap.run();
        CommonLoginActivity login = (CommonLoginActivity) BehindTheCheck.next();
        // The home is paused and stopped as the system would do once the login screen covers it;
        // restart() further down needs it in the stopped state.
        home.pause().stop();
        login.emailField.setText("anna@example.com");
        login.passwordField.setText("linen-2026");
        login.loginButton.performClick();
        // The login makes a network call, and the screen finishes only once the customer is
        // stored.
        await(login::isFinishing);
        assertTrue(BelritoApplication.instance.loggedIn);
        // Robolectric does not pass results between activities by itself, so the login's result
        // code and intent are given to the home by hand, as onActivityResult would get them.
        shadowOf(home.get()).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // The login goes on to the address chooser (LoginNavigationRunnable); the customer goes back from it.
        Activity chooser = BehindTheCheck.next();
        // Fails if the login took any path other than the address chooser.
        assertEquals(CommonChooseAdressActivity.class, chooser.getClass());
        chooser.onBackPressed();
        assertTrue(chooser.isFinishing());
        // Restart then resume brings the home back on top, and the one-second idle lets the
        // refreshes it posts run.
        home.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The drawer home from the start, the seed customer logged in through its "My orders". */
    private static ActivityController<? extends Activity> loggedInHome() throws Exception {
        ActivityController<? extends Activity> home = startHome(false);
        // The lambda reads home.get() only when logIn runs it.
        logIn(home, () -> ListJobsTest.tapDrawer(home.get(), "My orders"));
        return home;
    }

    /** The tab home from the start, the seed customer logged in through its Account tab. */
    private static Theme8MainTabbarActivity loggedInTabHome() throws Exception {
        ActivityController<? extends Activity> home = startHome(true);
        // The cast holds only because startHome(true) served the tab layout.
        logIn(home, () -> TabHomeJobsTest.tab((Theme8MainTabbarActivity) home.get(), "Account").performClick());
        return (Theme8MainTabbarActivity) home.get();
    }

    /**
     * Drawer rows are either MenuItem or KeyValue; any other row gives null, which keeps the
     * list's indexes equal to adapter positions.
     */
    private static List<String> drawerTitles(Theme8MainActivity home) {
        ListView list = home.findViewById(R.id.listview);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            titles.add(item instanceof MenuItem ? ((MenuItem) item).getTitle() : item instanceof KeyValue ? ((KeyValue) item).value : null);
        }
        return titles;
    }

    @Test
    public void ordersListTheCustomersOrderAndATapOpensItsDetail() throws Exception {
        Theme8MainActivity home = (Theme8MainActivity) loggedInHome().get();
        CommonOrderFragment orders = ListJobsTest.tapDrawer(home, "My orders");
        // Waits until the adapter is set and holds at least one order, since the list arrives over
        // the network.
        await(() -> orders.recyclerView.getAdapter() != null && orders.recyclerView.getAdapter().getItemCount() > 0);
        RecyclerView list = orders.recyclerView;
        // RecyclerView creates view holders only during layout, so measuring and laying it out at
        // an exact 1080 by 1920 px binds the first row; otherwise
        // findViewHolderForAdapterPosition(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        OrderShopifyAdapter.OrderHolder row = (OrderShopifyAdapter.OrderHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("#1001", row.nameText.getText().toString());
        assertEquals("2026-06-01", row.dateText.getText().toString());
        row.itemView.performClick();
        CommonOrderDetailActivity detail = (CommonOrderDetailActivity) BehindTheCheck.next();
        assertEquals("#1001", ((TextView) detail.findViewById(R.id.orderNameText)).getText().toString());
        // The seeded order has two line items, and its detail shows the track button.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.lineItemRecycler)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.trackButton).getVisibility());
    }

    /** A customer token the store no longer knows: the orders page warns instead of listing. */
    @Test
    public void ordersWithAnExpiredTokenShowTheWarning() throws Exception {
        Theme8MainActivity home = (Theme8MainActivity) loggedInHome().get();
        // The stand-in's tokens last 30 days: the stored one replaced by one the store does not know.
        BelritoApplication.instance.preferences.edit().putString("shopifyToken", "expired-token").commit();
        // Recorded before the tap so that dialogTexts waits for the warning that the tap brings
        // up.
        Dialog before = ShadowDialog.getLatestDialog();
        CommonOrderFragment orders = ListJobsTest.tapDrawer(home, "My orders");
        assertTrue(dialogTexts(before).contains(home.getString(R.string.ann_error_has_occured)));
        assertEquals(View.GONE, orders.progressBar.getVisibility());
        // After the failure the spinner is hidden and no adapter is ever set.
        assertEquals(null, orders.recyclerView.getAdapter());
    }

    /**
     * Native graphics and a 360 by 800 dp screen are set so the screenshot of the profile comes
     * out at that size.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    public void profileMenuOpensTheOrdersSection() throws Exception {
        Theme8MainTabbarActivity home = loggedInTabHome();
        // The first Account tap went to the login; after the login the same tab opens the profile,
        // and the idle lets its fragment transaction finish.
        TabHomeJobsTest.tab(home, "Account").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment profile = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("CommonProfileFragment", profile.getClass().getSimpleName());
        BehindTheCheck.screenshot(home.getWindow().getDecorView(), "CommonProfileFragment");
        profile.getView().findViewById(R.id.ordersRow).performClick();
        CommonProfileDetailActivity section = (CommonProfileDetailActivity) BehindTheCheck.next();
        // The orders row opens the section screen with from set to TYPE_ORDER, and that screen
        // hosts the order fragment.
        assertEquals("TYPE_ORDER", section.getIntent().getStringExtra("from"));
        assertTrue(section.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonOrderFragment);

        // Account deletion, switched on for this store, asks first.
        profile.getView().findViewById(R.id.deleteAccountRow).performClick();
        // No wait is needed here: the dialog is expected to be showing directly after the tap.
        assertTrue(BehindTheCheck.dialogTexts().contains(home.getString(R.string.chat_alert_message_warning_account_deletion)));
    }

    @Test
    public void logoutForgetsTheCustomerAndLeavesTheMenu() throws Exception {
        ActivityController<? extends Activity> controller = loggedInHome();
        Theme8MainActivity home = (Theme8MainActivity) controller.get();
        // The label comes from resources, so the lookup keeps working when the string's text
        // changes.
        String logout = home.getString(R.string.menu_title_logout);
        assertTrue(drawerTitles(home).contains(logout));
        ListView list = home.findViewById(R.id.listview);
        int row = drawerTitles(home).indexOf(logout);
        // Calls the list's item click the way a tap would, passing a row view freshly built by the
        // adapter, its position and its id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(BelritoApplication.instance.loggedIn);
        // The default is also "", so the check passes whether the token was removed or overwritten
        // with an empty string.
        assertEquals("", BelritoApplication.instance.preferences.getString("shopifyToken", ""));
        // The home goes back to its first page; the drawer is rebuilt at once without the entry.
        assertEquals("Home", home.getSupportFragmentManager().findFragmentById(R.id.container).getArguments().getString("menuName"));
        assertFalse(drawerTitles(home).contains(logout));
    }

    @Test
    public void theTabAppsLogoutTabLogsTheCustomerOut() throws Exception {
        Theme8MainTabbarActivity home = loggedInTabHome();
        String logout = home.getString(R.string.menu_title_logout);
        // The logout runs inside the click, so the assertions below need no looper idle.
        TabHomeJobsTest.tab(home, logout).performClick();
        assertFalse(BelritoApplication.instance.loggedIn);
        assertEquals("", BelritoApplication.instance.preferences.getString("shopifyToken", ""));
        // The tab bar is rebuilt at once without the entry, and Home opens.
        for (int i = 0; i < home.tabbar.getChildCount(); i++) {
            assertNotEquals(logout, String.valueOf(((TextView) home.tabbar.getChildAt(i)).getText()));
        }
        // The switch to the Home fragment is posted, so it only shows after the idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Home", home.getSupportFragmentManager().findFragmentById(R.id.container).getArguments().getString("menuName"));
    }

    @Test
    public void loyaltyPageSignsTheCustomerInAtTheProvider() throws Exception {
        Theme8MainTabbarActivity home = loggedInTabHome();
        TabHomeJobsTest.tab(home, "Account").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The profile's loyalty row opens the loyalty screen, whose container holds the
        // LoyaltyLion page.
        home.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.loyaltyRow).performClick();
        CommonLoyaltyActivity loyalty = (CommonLoyaltyActivity) BehindTheCheck.next();
        com.belrito.base.fragment.loyalty.LoyaltyLionFragment page = (com.belrito.base.fragment.loyalty.LoyaltyLionFragment)
                loyalty.getSupportFragmentManager().findFragmentById(R.id.container);
        // The page is written only after the loyalty token comes back from the network, so the
        // test waits for the first loadDataWithBaseURL.
        await(() -> shadowOf(page.webView).getLastLoadDataWithBaseURL() != null);
        assertNotNull(BelritoApplication.instance.loyaltyToken);
        // The token the app stored is embedded in the HTML that the web view loads.
        assertTrue(shadowOf(page.webView).getLastLoadDataWithBaseURL().data.contains(BelritoApplication.instance.loyaltyToken));
        // The page resolves against the shop's own address.
        assertEquals("https://belrito.myshopify.com", shadowOf(page.webView).getLastLoadDataWithBaseURL().baseUrl);
    }
}
