package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrito.BehindTheCheck;
import com.belrito.BelritoApplication;
import com.belrito.R;

import app.checkout.DtoMapper;
import app.checkout.RealmQueries;
import app.model.KeyValue;
import app.model.MenuItem;
import app.model.ProductDetails;
import app.model.Session;
import io.realm.Realm;
import io.realm.RealmObjectSchema;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.MenuDtoV2;
import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.fragment.CommonOrderFragment;
import com.belrito.theme8.activity.Theme8MainActivity;
import com.fatboyindustrial.gsonjodatime.Converters;
import com.fatboyindustrial.gsonjodatime.DateTimeConverter;
import com.google.gson.GsonBuilder;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.FileReader;
import java.io.Reader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The account jobs (sign up, password reset, profile, orders, account deletion, logout) against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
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
            System.setProperty(setting, url);
        }
    }

    static void emptyStoredData() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (RealmObjectSchema schema : realm.getSchema().e()) {
            realm.getSchema().h(schema.getClassName()).e();
        }
        realm.commitTransaction();
    }

    /** An empty store holding only the settings and account records the start stores from the backend. */
    @Before
    public void storedSettings() {
        ProductDetails settings = new ProductDetails();
        settings.setProductId("theme");
        Session account = new Session();
        account.key = "account";
        emptyStoredData();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(settings);
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer", System.currentTimeMillis() < deadline);
            // The app's dialogs run their buttons' actions 500 ms after the tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a showing dialog other than previous and gives its texts. */
    static List<String> dialogTexts(Dialog previous) throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        return BehindTheCheck.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Taps the button of the dialog that is up showing this text. */
    static void clickInDialog(String text) {
        assertTrue(text, click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    private static CommonSignUpActivity signUp(String email, String password) {
        // As DeepLinkNavigator.openLoyaltySignUp opens it.
        CommonSignUpActivity activity = Robolectric.buildActivity(CommonSignUpActivity.class,
                new Intent().putExtra("from", "loyalty")).setup().get();
        activity.emailEditText.setText(email);
        activity.passwordEditText.setText(password);
        activity.signUpButton.performClick();
        return activity;
    }

    @Test
    public void signUpCreatesTheAccountAndHandsItBack() throws Exception {
        CommonSignUpActivity activity = signUp("new.customer@example.com", "harbour-9");
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("new.customer@example.com", result.getStringExtra("email"));
        assertEquals("harbour-9", result.getStringExtra("pass"));
        assertEquals("loyalty", result.getStringExtra("from"));
    }

    @Test
    public void signUpWithATakenEmailShowsTheStoresMessage() throws Exception {
        CommonSignUpActivity activity = signUp("anna@example.com", "harbour-9");
        assertTrue(dialogTexts(null).contains("Email has already been taken"));
        assertTrue(activity.signUpButton.isEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resetPasswordSendsTheMailAndTheNoticeLeadsBack() throws Exception {
        // As the login screen's forgot-password button (ActionClickListener kind 10) opens it.
        CommonForgotPasswordActivity activity = Robolectric.buildActivity(CommonForgotPasswordActivity.class).setup().get();
        activity.emailInput.setText("anna@example.com");
        activity.findViewById(R.id.sendButton).performClick();
        assertTrue(dialogTexts(null).contains(activity.getString(R.string.reset_password_alert_message_success)));
        clickInDialog(activity.getString(R.string.button_title_ok).toUpperCase());
        await(activity::isFinishing);
    }

    @Test
    public void resetPasswordRefusesAnInvalidEmail() throws Exception {
        CommonForgotPasswordActivity activity = Robolectric.buildActivity(CommonForgotPasswordActivity.class).setup().get();
        activity.emailInput.setText("anna.example.com");
        activity.findViewById(R.id.sendButton).performClick();
        assertTrue(dialogTexts(null).contains(activity.getString(R.string.application_alert_message_invalid_email)));
        assertFalse(activity.isFinishing());
    }

    /** The seed's menus of one kind, mapped as the start chain maps them. */
    static List<MenuItem> seedMenus(String kind) throws Exception {
        InitialDataConfigDto data;
        try (Reader in = new FileReader("stubs/data/backend/initial-data.json")) {
            data = new GsonBuilder().registerTypeAdapter(Converters.DATE_TIME_TYPE, new DateTimeConverter()).create()
                    .fromJson(in, InitialDataConfigDto.class);
        }
        List<MenuItem> menus = new ArrayList<>();
        for (MenuDtoV2 menu : data.getMenus()) {
            if (kind.equals(menu.getKind())) {
                menus.add(DtoMapper.mapMenu(menu));
            }
        }
        return menus;
    }

    private static ActivityController<Theme8MainActivity> homeController;

    /** The seed customer logged in on the login screen. */
    private static void logIn() throws Exception {
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class).setup().get();
        login.emailField.setText("anna@example.com");
        login.passwordField.setText("linen-2026");
        login.loginButton.performClick();
        await(() -> login.isFinishing() || login.loginButton.isEnabled());
        assertTrue(BelritoApplication.instance.loggedIn);
    }

    private static MenuItem accountTab() throws Exception {
        for (MenuItem tab : seedMenus("TAB")) {
            if ("MY_ACCOUNT".equals(tab.getType())) {
                return tab;
            }
        }
        throw new AssertionError("no account tab");
    }

    /** The seed customer logged in, then the drawer home over the seed's drawer menus. */
    private static Theme8MainActivity loggedInHome() throws Exception {
        logIn();
        BelritoApplication.instance.setThemeName("theme8");
        RealmQueries.saveMenuEntries(seedMenus("DRAWER"));
        homeController = Robolectric.buildActivity(Theme8MainActivity.class).setup();
        Theme8MainActivity home = homeController.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        shadowOf(BelritoApplication.instance).clearNextStartedActivities();
        return home;
    }

    /** Taps the drawer entry with this title, as the drawer list's click does. */
    private static void tapDrawer(Theme8MainActivity home, String title) {
        ListView list = home.findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            String text = item instanceof MenuItem ? ((MenuItem) item).getTitle()
                    : item instanceof KeyValue ? ((KeyValue) item).value : null;
            if (title.equals(text)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return;
            }
        }
        throw new AssertionError("no drawer entry " + title);
    }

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
        Theme8MainActivity home = loggedInHome();
        tapDrawer(home, "My orders");
        CommonOrderFragment orders = (CommonOrderFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        await(() -> orders.recyclerView.getAdapter() != null && orders.recyclerView.getAdapter().getItemCount() > 0);
        RecyclerView list = orders.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        OrderShopifyAdapter.OrderHolder row = (OrderShopifyAdapter.OrderHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("#1001", row.nameText.getText().toString());
        assertEquals("2026-06-01", row.dateText.getText().toString());
        row.itemView.performClick();
        Intent next = shadowOf(BelritoApplication.instance).getNextStartedActivity();
        assertEquals(CommonOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        CommonOrderDetailActivity detail = Robolectric.buildActivity(CommonOrderDetailActivity.class, next).setup().get();
        assertEquals("#1001", ((TextView) detail.findViewById(R.id.orderNameText)).getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.lineItemRecycler)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.trackButton).getVisibility());
    }

    /** A customer token the store no longer knows: the orders section warns instead of listing. */
    @Test
    public void ordersWithAnExpiredTokenShowTheWarning() throws Exception {
        BelritoApplication.instance.preferences.edit().putString("shopifyToken", "expired-token").commit();
        CommonProfileDetailActivity section = Robolectric.buildActivity(CommonProfileDetailActivity.class,
                new Intent().putExtra("from", "TYPE_ORDER")).setup().get();
        assertTrue(dialogTexts(null).contains(section.getString(R.string.ann_error_has_occured)));
        CommonOrderFragment orders = (CommonOrderFragment) section.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(View.GONE, orders.progressBar.getVisibility());
        assertEquals(null, orders.recyclerView.getAdapter());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    public void profileMenuOpensTheOrdersSection() throws Exception {
        Theme8MainActivity home = loggedInHome();
        home.handleMenuItem(accountTab());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment profile = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("CommonProfileFragment", profile.getClass().getSimpleName());
        BehindTheCheck.screenshot(home.getWindow().getDecorView(), "CommonProfileFragment");
        profile.getView().findViewById(R.id.ordersRow).performClick();
        Intent next = shadowOf(BelritoApplication.instance).getNextStartedActivity();
        assertEquals(CommonProfileDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TYPE_ORDER", next.getStringExtra("from"));
        CommonProfileDetailActivity section = Robolectric.buildActivity(CommonProfileDetailActivity.class, next).setup().get();
        assertTrue(section.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonOrderFragment);

        // Account deletion, not switched on for this store, opens the message screen with the deletion mail.
        profile.getView().findViewById(R.id.deleteAccountRow).performClick();
        Intent mail = shadowOf(BelritoApplication.instance).getNextStartedActivity();
        assertEquals(com.belrito.base.activity.chat.MessageScreenActivity.class.getName(), mail.getComponent().getClassName());
        assertEquals(home.getString(R.string.message_account_delete_subject), mail.getStringExtra("subject"));
        assertEquals(home.getString(R.string.message_account_delete_body), mail.getStringExtra("content"));
    }

    @Test
    public void logoutForgetsTheCustomerAndLeavesTheMenu() throws Exception {
        Theme8MainActivity home = loggedInHome();
        String logout = home.getString(R.string.menu_title_logout);
        assertTrue(drawerTitles(home).contains(logout));
        tapDrawer(home, logout);
        assertFalse(BelritoApplication.instance.loggedIn);
        assertEquals("", BelritoApplication.instance.preferences.getString("shopifyToken", ""));
        // The home goes back to its first page; the drawer is rebuilt without the entry when the home resumes.
        assertEquals("Home", home.getSupportFragmentManager().findFragmentById(R.id.container).getArguments().getString("menuName"));
        homeController.pause().resume();
        assertFalse(drawerTitles(home).contains(logout));
    }

    @Test
    public void loyaltyPageSignsTheCustomerInAtTheProvider() throws Exception {
        // Behind the check: the backend session and the listed integrations (LoyaltyLion) as the start stores them.
        Theme8MainActivity home = (Theme8MainActivity) BehindTheCheck.home(false);
        logIn();
        home.handleMenuItem(accountTab());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(BelritoApplication.instance).clearNextStartedActivities();
        home.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.loyaltyRow).performClick();
        Intent next = shadowOf(BelritoApplication.instance).getNextStartedActivity();
        assertEquals(CommonLoyaltyActivity.class.getName(), next.getComponent().getClassName());
        CommonLoyaltyActivity loyalty = Robolectric.buildActivity(CommonLoyaltyActivity.class, next).setup().get();
        com.belrito.base.fragment.loyalty.LoyaltyLionFragment page = (com.belrito.base.fragment.loyalty.LoyaltyLionFragment)
                loyalty.getSupportFragmentManager().findFragmentById(R.id.container);
        await(() -> shadowOf(page.webView).getLastLoadDataWithBaseURL() != null);
        assertNotNull(BelritoApplication.instance.loyaltyToken);
        assertTrue(shadowOf(page.webView).getLastLoadDataWithBaseURL().data.contains(BelritoApplication.instance.loyaltyToken));
    }
}
