/*
 * Drives the login screen from the app's start. loginScreen reaches it by tapping the drawer's "My
 * orders" while no one is logged in, and fill types in the credentials. A login counts as
 * successful when the activity finishes, the loggedIn flag is set, and the shopifyToken preference
 * and the stored Customer hold the same token. A failure is judged by the error dialog's text and
 * the absence of a Customer row. A disabled button marks a request in flight, so the failing tests
 * wait for it to become enabled again before reading the dialog.
 */
package app.callback;

import static com.belrito.BehindTheCheck.dialogTexts;
import static com.belrito.BehindTheCheck.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belrito.BehindTheCheck;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.theme8.fragment.ListJobsTest;

import app.checkout.RealmQueries;
import app.model.Customer;
import io.realm.Realm;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login screen's jobs against the stand-in storefront (seed customer anna@example.com), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    @BeforeClass
    public static void server() throws Exception {
        BehindTheCheck.server();
    }

    /** The login screen as a guest reaches it from the start: the drawer's "My orders" asks to log in first. */
    private static CommonLoginActivity loginScreen() throws Exception {
        ListJobsTest.tapDrawer(BehindTheCheck.home(false), "My orders");
        // BehindTheCheck.next returns the activity started by the tap, which is cast to the login
        // screen.
        return (CommonLoginActivity) BehindTheCheck.next();
    }

    private static CommonLoginActivity fill(String email, String password) throws Exception {
        CommonLoginActivity activity = loginScreen();
        activity.emailField.setText(email);
        activity.passwordField.setText(password);
        return activity;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    public void seedCustomerLogsInAndIsStored() throws Exception {
        CommonLoginActivity activity = fill("anna@example.com", "linen-2026");
        // Renders the filled screen to an image under the given name; the NATIVE graphics mode and
        // the 360×800 dp qualifiers above give it a fixed size.
        BehindTheCheck.screenshot(activity.getWindow().getDecorView(), "CommonLoginActivity");
        activity.loginButton.performClick();
        // The screen finishes itself on success, and that is the signal to start asserting.
        await(activity::isFinishing);
        assertTrue(BelritoApplication.instance.loggedIn);
        assertTrue(BelritoApplication.instance.preferences.getString("shopifyToken", "").length() > 0);
        Customer customer = RealmQueries.getCustomer(Realm.getDefaultInstance());
        assertEquals("anna@example.com", customer.getEmail());
        // The token saved in the preferences and the one on the stored Customer must be the same
        // value.
        assertEquals(BelritoApplication.instance.preferences.getString("shopifyToken", ""), customer.token);
    }

    @Test
    public void wrongPasswordShowsTheLoginError() throws Exception {
        CommonLoginActivity activity = fill("anna@example.com", "wrong");
        activity.loginButton.performClick();
        // The button stays disabled while the request runs, so its return to enabled marks the
        // answer.
        await(() -> activity.loginButton.isEnabled());
        assertTrue(dialogTexts().contains(activity.getString(R.string.login_alert_message_error)));
        assertNull(RealmQueries.getCustomer(Realm.getDefaultInstance()));
    }

    @Test
    public void mobileLoginTheBackendRefusesShowsTheLoginError() throws Exception {
        CommonLoginActivity activity = loginScreen();
        activity.alternateLoginButton.performClick();
        // Checked straight after the click, before any answer can arrive.
        assertTrue(!activity.alternateLoginButton.isEnabled());
        await(() -> activity.alternateLoginButton.isEnabled());
        assertTrue(dialogTexts().contains(activity.getString(R.string.login_alert_message_error)));
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        assertNull(RealmQueries.getCustomer(Realm.getDefaultInstance()));
    }

    @Test
    public void aLoginRequiredShopOpensTheLoginScreenAtTheStart() throws Exception {
        // The stand-in serves the seed shop as one that requires a login.
        android.app.Activity login = BehindTheCheck.home("standin.loginRequired", "true");
        // With login required, the first activity reached from the start is the login screen
        // rather than a home.
        assertEquals(CommonLoginActivity.class, login.getClass());
        assertEquals("serviceManager", login.getIntent().getStringExtra("from"));
    }

    @Test
    public void missingEmailIsRefusedBeforeAnyRequest() throws Exception {
        CommonLoginActivity activity = fill("", "linen-2026");
        // No await is needed: the dialog is already showing after the click, the progress layout
        // is gone and the button stays enabled, so no request was started.
        activity.loginButton.performClick();
        assertTrue(dialogTexts().contains(activity.getString(R.string.login_alert_message_email_cannot_empty)));
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        assertTrue(activity.loginButton.isEnabled());
    }
}
