package com.belrito.base.activity;

import static com.belrito.BehindTheCheck.dialogTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.model.ProductDetails;
import app.model.Session;
import com.belrito.BehindTheCheck;
import com.belrito.R;
import io.realm.Realm;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

/**
 * The address book (CommonChooseAdressActivity opened from the account as the profile opens it) of the seed
 * customer, signed in through the login screen: its list, deleting, adding and choosing an address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressJobsTest {
    private StandInServer storefront;

    @BeforeClass
    public static void server() throws Exception {
        BehindTheCheck.server();
    }

    @After
    public void sharedStorefront() throws Exception {
        sharedStore(storefront);
    }

    /** Each test gets the seed store as it is: a storefront of its own, which the app's client is pointed at. */
    static StandInServer freshStore() throws Exception {
        StandInServer fresh = StandInServer.start();
        System.setProperty("storefront.url", fresh.baseUrl());
        return fresh;
    }

    static void sharedStore(StandInServer fresh) throws Exception {
        System.setProperty("storefront.url", BehindTheCheck.server().baseUrl());
        fresh.stop();
    }

    /** The settings and account records the start stores, and the seed customer signed in on the login screen. */
    @Before
    public void signedIn() throws Exception {
        storefront = freshStore();
        ProductDetails settings = new ProductDetails();
        settings.setProductId("theme");
        Session account = new Session();
        account.key = "account";
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        clear(realm);
        realm.copyToRealmOrUpdate(settings);
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();
        signIn();
    }

    /** Empties the store the app keeps (a late task of an earlier test may have written to it). */
    static void clear(Realm realm) {
        for (io.realm.RealmObjectSchema schema : realm.getSchema().e()) {
            realm.getSchema().h(schema.getClassName()).e();
        }
    }

    /** The seed customer signs in on the login screen, which stores the customer and its token. */
    static void signIn() throws Exception {
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.emailField)).setText("anna@example.com");
        ((TextView) login.findViewById(R.id.passwordField)).setText("linen-2026");
        login.findViewById(R.id.loginButton).performClick();
        await(() -> login.loginButton.isEnabled());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CommonChooseAdressActivity open(String from) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonChooseAdressActivity.class);
        if (from != null) {
            intent.putExtra("from", from);
        }
        CommonChooseAdressActivity screen = Robolectric.buildActivity(CommonChooseAdressActivity.class, intent).setup().get();
        await(() -> screen.progressBar.getVisibility() != View.VISIBLE && screen.addressRecycler.getAdapter() != null);
        layout(screen);
        return screen;
    }

    private static void layout(CommonChooseAdressActivity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static View row(CommonChooseAdressActivity screen, int position) {
        return screen.addressRecycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    @Test
    public void addressBookListsTheCustomersAddresses() throws Exception {
        CommonChooseAdressActivity screen = open("MY_ACCOUNT");
        assertEquals(screen.getString(R.string.my_profile_action_button_title_address_book), String.valueOf(screen.titleTv.getText()));
        assertEquals(2, screen.addressRecycler.getAdapter().getItemCount());
        assertEquals("Anna Berg", text(row(screen, 0), R.id.addressNameTv));
        assertTrue(text(row(screen, 0), R.id.addressTextTv).contains("Hafenstrasse 12"));
        assertTrue(text(row(screen, 1), R.id.addressTextTv).contains("Marktplatz 3"));
        assertEquals(View.GONE, screen.nextBtn.getVisibility());
        BehindTheCheck.screenshot(screen.getWindow().getDecorView(), "CommonChooseAdressActivity");
    }

    @Test
    public void deleteAsksThenTakesTheAddressOut() throws Exception {
        CommonChooseAdressActivity screen = open("MY_ACCOUNT");
        row(screen, 1).findViewById(R.id.addressDeleteIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains(screen.getString(R.string.checkout_alert_message_address_delete)));
        clickDialogButton(screen.getString(R.string.button_title_ok).toUpperCase());
        await(() -> screen.addressRecycler.getAdapter().getItemCount() == 1 && screen.progressBar.getVisibility() != View.VISIBLE);
        layout(screen);
        assertTrue(text(row(screen, 0), R.id.addressTextTv).contains("Hafenstrasse 12"));
    }

    static void clickDialogButton(String label) {
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        assertNotNull("no button " + label, button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText()) && view.isClickable()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void addNewOpensTheAddressFormForTheAccount() throws Exception {
        CommonChooseAdressActivity screen = open("MY_ACCOUNT");
        screen.addNewLy.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonCheckoutActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromAccount", false));
    }
    /** The address form as the address book's add row opens it. */
    private static CommonShippingFragmentHost openForm() throws Exception {
        CommonChooseAdressActivity screen = open("MY_ACCOUNT");
        screen.addNewLy.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommonCheckoutActivity host = Robolectric.buildActivity(CommonCheckoutActivity.class, next).setup().get();
        await(() -> host.progressLayout.getVisibility() != View.VISIBLE);
        return new CommonShippingFragmentHost(host);
    }

    /** The form's host and its step. */
    private static final class CommonShippingFragmentHost {
        final CommonCheckoutActivity host;
        final com.belrito.base.fragment.CommonShippingFragment form;

        CommonShippingFragmentHost(CommonCheckoutActivity host) {
            this.host = host;
            this.form = (com.belrito.base.fragment.CommonShippingFragment)
                    host.getSupportFragmentManager().findFragmentById(R.id.checkoutContainer);
        }

        void fill(String country, String name, String street, String city, String zip) {
            form.countryPicker.setCountryForNameCode(country);
            shadowOf(Looper.getMainLooper()).idle();
            form.nameText.setText(name);
            form.address1Text.setText(street);
            form.cityText.setText(city);
            form.zipText.setText(zip);
        }
    }

    @Test
    public void newAddressIsAddedToTheBook() throws Exception {
        CommonShippingFragmentHost page = openForm();
        assertEquals("anna@example.com", String.valueOf(page.form.emailText.getText()));
        page.fill("NL", "Anna Berg", "Keizersgracht 1", "Amsterdam", "1015 CJ");
        page.form.continueButton.performClick();
        await(page.host::isFinishing);
        CommonChooseAdressActivity screen = open("MY_ACCOUNT");
        assertEquals(3, screen.addressRecycler.getAdapter().getItemCount());
        assertTrue(text(row(screen, 2), R.id.addressTextTv).contains("Keizersgracht 1"));
    }

    @Test
    public void addressWithoutLastNameIsRefused() throws Exception {
        CommonShippingFragmentHost page = openForm();
        page.fill("DE", "Anna", "Hafenstrasse 14", "Hamburg", "20457");
        page.form.continueButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogTexts().contains(page.host.getString(R.string.checkout_alert_message_adress_last_name_error)));
        assertTrue(!page.host.isFinishing());
        clickDialogButton(page.host.getString(R.string.button_title_ok).toUpperCase());
        assertTrue(page.form.continueButton.isEnabled());
    }

    @Test
    public void stateIsPickedFromTheStateList() throws Exception {
        CommonShippingFragmentHost page = openForm();
        page.form.countryPicker.setCountryForNameCode("US");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.form.stateEditText.getVisibility());
        page.form.stateEditText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView states = dialog.findViewById(R.id.recyclerView);
        states.measure(0, 0);
        states.layout(0, 0, 1080, 1920);
        assertEquals(3, states.getAdapter().getItemCount());
        View newYork = states.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("New York", text(newYork, R.id.stateNameTv));
        newYork.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("New York", String.valueOf(page.form.stateEditText.getText()));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void choosingAnAddressSetsItOnTheCheckout() throws Exception {
        java.util.concurrent.atomic.AtomicReference<Boolean> created = new java.util.concurrent.atomic.AtomicReference<>();
        com.belrito.BelritoApplication.instance.addToCart("gid://shopify/ProductVariant/10102", 1);
        app.callback.CheckoutService.createCheckout((success, results) -> created.set(success));
        await(() -> created.get() != null);
        // After a login in the checkout the chooser opens without extras (LoginNavigationRunnable).
        CommonChooseAdressActivity screen = open(null);
        assertEquals(View.VISIBLE, screen.nextBtn.getVisibility());
        row(screen, 1).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonCheckoutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("address", next.getStringExtra("from"));
        com.shopify.buy3.b_2.g6_2 chosen = (com.shopify.buy3.b_2.g6_2)
                com.belrito.BelritoApplication.instance.checkout.e("shippingAddress");
        assertEquals("Marktplatz 3", chosen.n());
    }
}
