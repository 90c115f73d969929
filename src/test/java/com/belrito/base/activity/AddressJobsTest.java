/*
 * Robolectric tests for the logged-in customer's address book in the tab layout: listing, deleting
 * and adding addresses, the validation of the add form, the state picker, and choosing an address
 * during checkout. The tests change the customer's addresses on the server, so before each test,
 * and once after the class, the StandInServer is stopped and started fresh on the same port. This
 * resets the data while every URL setting still points at that port. profile() follows the login
 * path to the profile fragment; open() waits for the book to load and lays it out so its rows
 * exist; the form helpers wrap the checkout activity and its shipping fragment.
 */
package com.belrito.base.activity;

import static com.belrito.BehindTheCheck.dialogTexts;
import static org.junit.Assert.assertEquals;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.belrito.BehindTheCheck;
import com.belrito.R;
import com.belrito.theme8.activity.TabHomeJobsTest;
import com.belrito.theme8.activity.Theme8MainTabbarActivity;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

/**
 * The address book of the seed customer, each from the app's start (the store served as a tab app): the Account tab
 * asks a guest to log in, the seed customer logs in, and the profile's address row opens the book
 * (CommonChooseAdressActivity, "from" MY_ACCOUNT): its list, deleting, adding; and choosing an address on the checkout.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressJobsTest {
    /** The stand-in as this class left it last, and the port every setting points at. */
    private static StandInServer store;
    /**
     * The port of the first server is kept, so each restart binds the same port that the system
     * properties already name.
     */
    private static int port;

    @BeforeClass
    public static void server() throws Exception {
        // Fetches the shared server from BehindTheCheck before the first restart needs it.
        BehindTheCheck.server();
    }

    /**
     * Each test begins on the seed store as it is (the tests change the customer's addresses): the stand-in started
     * afresh on the port the settings point at.
     */
    @Before
    public void seedStore() throws Exception {
        restartStore();
    }

    /** The others' tests go on over the seed store too. */
    @AfterClass
    public static void seedStoreForTheOthers() throws Exception {
        restartStore();
    }

    private static void restartStore() throws Exception {
        // Only the first call takes the shared server and reads its port from the base URL; later
        // calls reuse both.
        if (store == null) {
            store = BehindTheCheck.server();
            port = java.net.URI.create(store.baseUrl()).getPort();
        }
        // The old server is stopped first so the port is free for the new one.
        store.stop();
        // store now holds the new instance, so the next restart stops this one.
        store = StandInServer.start(port);
    }

    /** The seed customer logs in on the login screen the app opened, which closes once the customer is stored. */
    static void logIn(Activity login) throws Exception {
        ((TextView) login.findViewById(R.id.emailField)).setText("anna@example.com");
        ((TextView) login.findViewById(R.id.passwordField)).setText("linen-2026");
        // The fields are found by id, so the helper works on any Activity that has these views.
        login.findViewById(R.id.loginButton).performClick();
        await(login::isFinishing);
    }

    /**
     * Same polling as the account tests, but each round moves the simulated clock 100 ms; the
     * limit is still 20 seconds of real time.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * From the start: the tab home's Account tab asks a guest to log in; after the login (the app then opens its
     * address chooser, left with back) the Account tab opens the customer's profile.
     */
    private static Fragment profile() throws Exception {
        // true asks for the tab layout home.
        Theme8MainTabbarActivity home = (Theme8MainTabbarActivity) BehindTheCheck.home(true);
        TabHomeJobsTest.tab(home, "Account").performClick();
        // The first screen the Account tab opens for a guest is the login.
        logIn(BehindTheCheck.next());
        // The second is the address chooser that opens after the login; pressing back leaves it.
        BehindTheCheck.next().onBackPressed();
        // Now that the customer is logged in, Account opens the profile, and the idle lets the
        // fragment transaction finish.
        TabHomeJobsTest.tab(home, "Account").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The profile's address row opens the address book. */
    private static CommonChooseAdressActivity open(Fragment profile) throws Exception {
        profile.requireView().findViewById(R.id.addressRow).performClick();
        CommonChooseAdressActivity screen = (CommonChooseAdressActivity) BehindTheCheck.next();
        // from set to MY_ACCOUNT is what the assertions use to tell the book apart from the
        // checkout's address step.
        assertEquals("MY_ACCOUNT", screen.getIntent().getStringExtra("from"));
        // The addresses have loaded once the spinner is hidden and an adapter is set.
        await(() -> screen.progressBar.getVisibility() != View.VISIBLE && screen.addressRecycler.getAdapter() != null);
        layout(screen);
        return screen;
    }

    /**
     * Measuring the decor view at an exact 1080 by 1920 px lays out the whole screen, so the
     * recycler binds the rows that fit in that size.
     */
    private static void layout(CommonChooseAdressActivity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static View row(CommonChooseAdressActivity screen, int position) {
        // Callers lay the screen out first; a row that is not bound has no holder, and this line
        // would then throw.
        return screen.addressRecycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    @Test
    public void addressBookListsTheCustomersAddresses() throws Exception {
        CommonChooseAdressActivity screen = open(profile());
        assertEquals(screen.getString(R.string.my_profile_action_button_title_address_book), String.valueOf(screen.titleTv.getText()));
        assertEquals(2, screen.addressRecycler.getAdapter().getItemCount());
        assertEquals("Anna Berg", text(row(screen, 0), R.id.addressNameTv));
        assertTrue(text(row(screen, 0), R.id.addressTextTv).contains("Hafenstrasse 12"));
        assertTrue(text(row(screen, 1), R.id.addressTextTv).contains("Marktplatz 3"));
        // The next button stays hidden in account mode; during checkout it is visible, as
        // choosingAnAddressSetsItOnTheCheckout asserts.
        assertEquals(View.GONE, screen.nextBtn.getVisibility());
        BehindTheCheck.screenshot(screen.getWindow().getDecorView(), "CommonChooseAdressActivity");
    }

    @Test
    public void deleteAsksThenTakesTheAddressOut() throws Exception {
        CommonChooseAdressActivity screen = open(profile());
        row(screen, 1).findViewById(R.id.addressDeleteIv).performClick();
        // The idle lets the confirmation dialog show.
        shadowOf(Looper.getMainLooper()).idle();
        // If the message is missing, the assertion's failure text lists the dialog's texts.
        assertTrue(dialogTexts().toString(), dialogTexts().contains(screen.getString(R.string.checkout_alert_message_address_delete)));
        clickDialogButton(screen.getString(R.string.button_title_ok).toUpperCase());
        // The delete goes over the network, so the wait ends when one row is left and the spinner
        // is hidden; the screen is then laid out again because the rows were rebound.
        await(() -> screen.addressRecycler.getAdapter().getItemCount() == 1 && screen.progressBar.getVisibility() != View.VISIBLE);
        layout(screen);
        // The first address stays and the second is gone.
        assertTrue(text(row(screen, 0), R.id.addressTextTv).contains("Hafenstrasse 12"));
    }

    static void clickDialogButton(String label) {
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        assertNotNull("no button " + label, button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String label) {
        // Unlike the click helper in the account tests, only clickable views match, which skips a
        // title or message whose text equals the label.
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

    /** The address form as the address book's add row opens it, marked as from the account. */
    private static CommonShippingFragmentHost openForm(Fragment profile) throws Exception {
        // The add row opens the checkout activity in account mode, marked by fromAccount.
        open(profile).addNewLy.performClick();
        CommonCheckoutActivity host = (CommonCheckoutActivity) BehindTheCheck.next();
        assertTrue(host.getIntent().getBooleanExtra("fromAccount", false));
        // The form is ready to fill once the checkout's progress layout is hidden.
        await(() -> host.progressLayout.getVisibility() != View.VISIBLE);
        return new CommonShippingFragmentHost(host);
    }

    /** The form's host and its step. */
    private static final class CommonShippingFragmentHost {
        final CommonCheckoutActivity host;
        final com.belrito.base.fragment.CommonShippingFragment form;

        CommonShippingFragmentHost(CommonCheckoutActivity host) {
            this.host = host;
            // The form is the fragment that sits in the checkout container when the host is
            // wrapped.
            this.form = (com.belrito.base.fragment.CommonShippingFragment)
                    host.getSupportFragmentManager().findFragmentById(R.id.checkoutContainer);
        }

        void fill(String country, String name, String street, String city, String zip) {
            // The country is set first and the looper idled, so the changes it posts land before
            // the text fields are filled.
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
        Fragment profile = profile();
        CommonShippingFragmentHost page = openForm(profile);
        // The e-mail field starts filled with the logged-in customer's address.
        assertEquals("anna@example.com", String.valueOf(page.form.emailText.getText()));
        page.fill("NL", "Anna Berg", "Keizersgracht 1", "Amsterdam", "1015 CJ");
        page.form.continueButton.performClick();
        // Saving the address finishes the form's host.
        await(page.host::isFinishing);
        // The book opened again from the profile lists it.
        CommonChooseAdressActivity screen = open(profile);
        // Three rows are the two seeded addresses plus the new one, which is appended as the last
        // row, at index 2.
        assertEquals(3, screen.addressRecycler.getAdapter().getItemCount());
        assertTrue(text(row(screen, 2), R.id.addressTextTv).contains("Keizersgracht 1"));
    }

    @Test
    public void addressWithoutLastNameIsRefused() throws Exception {
        CommonShippingFragmentHost page = openForm(profile());
        // The name is a single word, so it has no last name, and the form refuses it.
        page.fill("DE", "Anna", "Hafenstrasse 14", "Hamburg", "20457");
        page.form.continueButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogTexts().contains(page.host.getString(R.string.checkout_alert_message_adress_last_name_error)));
        // The form stays open, and after OK the continue button can be used again.
        assertTrue(!page.host.isFinishing());
        clickDialogButton(page.host.getString(R.string.button_title_ok).toUpperCase());
        assertTrue(page.form.continueButton.isEnabled());
    }

    @Test
    public void stateIsPickedFromTheStateList() throws Exception {
        CommonShippingFragmentHost page = openForm(profile());
        // Choosing US makes the state field visible.
        page.form.countryPicker.setCountryForNameCode("US");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.form.stateEditText.getVisibility());
        page.form.stateEditText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView states = dialog.findViewById(R.id.recyclerView);
        // measure(0, 0) gives both dimensions as UNSPECIFIED, so the list sizes to its content;
        // the large layout then binds all three state rows.
        states.measure(0, 0);
        states.layout(0, 0, 1080, 1920);
        // The state list has three entries, and New York is at index 1.
        assertEquals(3, states.getAdapter().getItemCount());
        View newYork = states.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("New York", text(newYork, R.id.stateNameTv));
        newYork.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("New York", String.valueOf(page.form.stateEditText.getText()));
        // Picking a state fills the field and closes the dialog.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void choosingAnAddressSetsItOnTheCheckout() throws Exception {
        // From the start: the shirt in the basket, which builds its checkout; the login then opens the address step.
        com.belrito.theme8.activity.Theme8MainActivity home = CheckoutScreenJobsTest.startHome();
        // The basket and the address step come from CheckoutScreenJobsTest helpers, so this test
        // starts with the checkout screen's own setup.
        CommonChooseAdressActivity screen = CheckoutScreenJobsTest.addressStep(home, CheckoutScreenJobsTest.basket(home));
        layout(screen);
        // The next button shows in checkout mode.
        assertEquals(View.VISIBLE, screen.nextBtn.getVisibility());
        row(screen, 1).performClick();
        // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity call
        // below still finds it.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonCheckoutActivity.class.getName(), next.getComponent().getClassName());
        // The chosen address sends the customer back to the checkout with from set to address.
        assertEquals("address", next.getStringExtra("from"));
        com.shopify.buy3.b_2.g6_2 chosen = (com.shopify.buy3.b_2.g6_2)
                com.belrito.BelritoApplication.instance.checkout.e("shippingAddress");
        assertEquals("Marktplatz 3", chosen.n());
    }
}
