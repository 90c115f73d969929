package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.model.ProductDetails;
import app.model.Session;
import com.belrito.BehindTheCheck;
import com.belrito.R;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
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
 * The address book (CommonChooseAdressActivity opened from the account as the profile opens it) of the seed
 * customer, signed in through the login screen: its list, deleting, adding and choosing an address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressJobsTest {
    @BeforeClass
    public static void server() throws Exception {
        BehindTheCheck.server();
    }

    /** The settings and account records the start stores, and the seed customer signed in on the login screen. */
    @Before
    public void signedIn() throws Exception {
        ProductDetails settings = new ProductDetails();
        settings.setProductId("theme");
        Session account = new Session();
        account.key = "account";
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(settings);
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();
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

    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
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
}
